/*
 * Opens PrivacyActivity and checks that the toolbar include shows the page title and that the
 * WebView in webView_container loaded the bundled privacy HTML from android_asset.
 */
package com.elsadex.airdefender.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsadex.airdefender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void opensWithItsBindingApplied() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Runs work posted during setup, such as a deferred rebind, before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The title is set on the toolbar view model after the binding's variable, so it shows
        // only if the binding rebinds later and hands the toolbar model to the include.
        TextView title = activity.findViewById(R.id.tv_toolbar_title);
        assertEquals("隐私政策", title.getText().toString());
        // The WebView is found as the container's first child, not by an id of its own.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.webView_container)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_kqws.html", shadowOf(webView).getLastLoadedUrl());
    }
}
