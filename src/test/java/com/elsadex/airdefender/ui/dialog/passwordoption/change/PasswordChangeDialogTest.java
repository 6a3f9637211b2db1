/*
 * Shows PasswordChangeDialog for a known old password and checks that its listener receives the
 * new password only when both checks pass. confirm() fills both fields, presses the confirm
 * button, then alternates short sleeps with main-looper drains so results posted from the io
 * thread are delivered. The first attempt uses a four-digit new password and must hand nothing on;
 * the second uses six digits and must be handed on exactly once.
 */
package com.elsadex.airdefender.ui.dialog.passwordoption.change;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.elsadex.airdefender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordChangeDialogTest {

    private static void confirm(View dialog, String old, String neu) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.editTextOldPasswordInput)).setText(old);
        ((EditText) dialog.findViewById(R.id.editTextNewPasswordInput)).setText(neu);
        dialog.findViewById(R.id.button).performClick();
        // 50 rounds of 10 ms allow about half a second: the sleep lets the background check run,
        // and the idle delivers what it posted.
        for (int i = 0; i < 50; i++) { // the checks run on an io thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theNewPasswordIsHandedOnOnceAndOnlyWhenBothChecksPass() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> handedOn = new ArrayList<>();
        PasswordChangeDialog dialog = PasswordChangeDialog.newInstance("246810").setListener(handedOn::add);
        dialog.show(activity.getSupportFragmentManager(), "ChangePasswordDialog");
        shadowOf(Looper.getMainLooper()).idle();
        // The fields are looked up from the dialog window's decor view, the window the dialog's
        // content is shown in.
        View view = dialog.getDialog().getWindow().getDecorView();

        confirm(view, "246810", "1357");
        // The correct old password with "1357" as the new one must not reach the listener.
        assertEquals(0, handedOn.size());
        confirm(view, "246810", "135790");
        assertEquals(List.of("135790"), handedOn);
    }
}
