/*
 * Drives the manual-add page through three binds against the ApiServer loaded from start/example:
 * a serial the server refuses, a new serial, and the same serial again on a fresh page. Every add
 * and remove air-cleaner message sent through Messenger is recorded in tokens, so the order of
 * changes to the store can be asserted. The bind helper types both fields, clicks bind and drains
 * the main looper, so the toast, dialog or finish each step causes is in place before the
 * assertions run.
 */
package com.elsadex.airdefender.ui.add.device.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.RequestsRunWhereTheyAreMade;
import com.elsadex.airdefender.host.api.ApiServer;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.bus.Messenger;

/**
 * J10: adding a device by its serial number on the manual-add page, checked against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualAddDeviceActivityTest {

    /**
     * The pn the server gives serial 1001180600000001; the stored cleaner is read back by it after
     * the first successful bind.
     */
    private static final String PN = "ac1001000000000000000001";

    /**
     * Messages seen in arrival order, as "add <id>" or "remove <id>"; one list spans all three
     * binds so the order of a replace can be checked.
     */
    private final List<String> tokens = new ArrayList<>();

    @Rule
    public RequestsRunWhereTheyAreMade requests = new RequestsRunWhereTheyAreMade();

    @After
    public void reset() {
        // Drops the two registrations made by the test so they don't outlive it.
        Messenger.getDefault().unregister(this);
    }

    @Test
    public void aNewSerialIsAddedAnUnknownOneRefusedAndAnExistingOneReplacedOnceConfirmed() throws Exception {
        // The server is started and the app initialised before any page is built.
        ApiServer.start(new File("start/example"));
        ((App) RuntimeEnvironment.getApplication()).init();
        // Registered before the first bind so no add message can be missed.
        Messenger.getDefault().register(this, "token_add_air_cleaner", Long.class, id -> tokens.add("add " + id));
        Messenger.getDefault().register(this, "token_remove_air_cleaner", Long.class, id -> tokens.add("remove " + id));

        ManualAddDeviceActivity page = bind(Robolectric.buildActivity(ManualAddDeviceActivity.class).setup().get(),
                "9999180600000001", "书房");
        // The refused serial leaves a toast, keeps the page open and leaves no progress dialog
        // showing.
        assertEquals("序列号输入有误，请检查序列号是否正确！", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));

        bind(page, "1001180600000001", "客厅");
        // Id of the cleaner the first bind stored; exactly one add message is expected for it, and
        // the page closes with RESULT_OK.
        long first = AirCleanerEntityDao.getByPn(PN).id;
        assertEquals(List.of("add " + first), tokens);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        // A fresh page binding the same serial sends no message yet (size stays 1), because it
        // asks with a MessageDialog first.
        page = bind(Robolectric.buildActivity(ManualAddDeviceActivity.class).setup().get(), "1001180600000001", "卧室");
        assertEquals(1, tokens.size());
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        // Confirming the dialog is what triggers the replace.
        confirm.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new id is read from the third token by skipping "add " (four characters): "add 7"
        // gives 7. The expected list then shows the old entry removed before the new one is added.
        long second = Long.parseLong(tokens.get(2).substring(4));
        assertEquals(List.of("add " + first, "remove " + first, "add " + second), tokens);
        // The replacement carries the name typed on this second page, not the first one.
        assertEquals("卧室", AirCleanerEntityDao.get(second).name);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    /** Types the serial number and name and presses the bind button. */
    private static ManualAddDeviceActivity bind(ManualAddDeviceActivity page, String sn, String name) {
        ((EditText) page.findViewById(R.id.et_activity_bind_manual_sn)).setText(sn);
        ((EditText) page.findViewById(R.id.editText)).setText(name);
        // Idling runs whatever the click posted to the main looper, so each caller sees the
        // finished result on return.
        page.findViewById(R.id.btn_activity_add_device_edit_bind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
