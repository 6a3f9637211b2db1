/*
 * Shows BasicMessageDialog over a PrivacyActivity host and records in calls which listener each
 * button reaches. show() builds the dialog with or without its cancel button, attaches both
 * listeners and drains the main looper so the dialog's view exists. Each test clicks one button
 * and drains again before checking the recorded calls and whether the dialog has gone.
 */
package com.elsadex.airdefender.ui.dialog.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.privacy.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasicMessageDialogTest {

    /**
     * One entry per listener call; JUnit makes a new instance for each test, so each test starts
     * with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private BasicMessageDialog show(boolean showCancel) {
        PrivacyActivity host = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // showCancel decides whether button2 is shown: GONE when false, VISIBLE when true.
        BasicMessageDialog dialog = BasicMessageDialog.newInstance("确认删除城市北京?", showCancel)
                .setPositiveListener(o -> calls.add("positive " + o))
                .setNegativeListener(() -> calls.add("negative"));
        dialog.show(host.getSupportFragmentManager(), "RemoveCity");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void okButtonReachesThePositiveListenerAndCloses() {
        BasicMessageDialog dialog = show(false);
        View root = dialog.getView();
        assertEquals("确认删除城市北京?", ((TextView) root.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.button2).getVisibility());

        root.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive listener receives null here, so "positive " + null gives "positive null";
        // the dialog is no longer added afterwards.
        assertEquals(List.of("positive null"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelButtonReachesTheNegativeListener() {
        BasicMessageDialog dialog = show(true);
        View cancel = dialog.getView().findViewById(R.id.button2);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("negative"), calls);
        // A null dialog shows the cancel click dismissed the dialog as well as reaching the
        // listener.
        assertNull(dialog.getDialog());
    }
}
