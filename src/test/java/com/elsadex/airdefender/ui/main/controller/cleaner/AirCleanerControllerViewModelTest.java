/*
 * Checks that the air cleaner panel's filter-1 warning follows the server's answer for each
 * device. The test starts ApiServer on the example data under the RequestsRunWhereTheyAreMade
 * rule. For each device, warns builds a fresh view model, gives it a lifecycle provider and the
 * entity, and then sends it a real-time state whose first filter needs cleaning. The same state
 * raises the warning for one device and not for the other, so only the server's per-device answer
 * differs.
 */
package com.elsadex.airdefender.ui.main.controller.cleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsadex.airdefender.RequestsRunWhereTheyAreMade;
import com.elsadex.airdefender.Screen;
import com.elsadex.airdefender.host.api.ApiServer;
import com.elsadex.airdefender.model.bean.CleanerRealTimeState;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.bus.Messenger;

/**
 * J17: /airdefender/filterDisplay decides whether the cleaner panel shows a filter warning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AirCleanerControllerViewModelTest {

    @Rule
    public RequestsRunWhereTheyAreMade requests = new RequestsRunWhereTheyAreMade();

    @Test
    public void aFilterNeedingCleaningWarnsOnlyWhereTheServerSaysSo() throws Exception {
        ApiServer.start(new File("start/example"));
        assertTrue(warns("1001180600000001", "ac1001000000000000000001"));
        assertFalse(warns("1003180600000003", "ac1003000000000000000001"));
    }

    /** The panel of this device gets a state whose first filter needs cleaning. */
    private static boolean warns(String sn, String pn) {
        AirCleanerEntity entity = new AirCleanerEntity();
        entity.sn = sn;
        entity.pn = pn;
        AirCleanerControllerViewModel vm = new AirCleanerControllerViewModel(RuntimeEnvironment.getApplication());
        // A set-up Screen activity serves as the lifecycle provider the view model needs before
        // setEntity is called.
        vm.injectLifecycleProvider(Robolectric.buildActivity(Screen.class).setup().get());
        vm.setEntity(entity);
        // Runs anything that setEntity posted to the main thread before the state message is sent.
        shadowOf(Looper.getMainLooper()).idle();
        CleanerRealTimeState state = new CleanerRealTimeState();
        state.setPowerState(1);
        state.setFilter1Display(1);
        // The token is the prefix followed by this device's pn, so only a view model registered
        // for that pn receives the state.
        Messenger.getDefault().send(state, "token_real_time_state_prefix_" + pn);
        // Drops this view model's Messenger registrations so they do not outlive the call.
        Messenger.getDefault().unregister(vm);
        // Read straight after send, with no looper idle in between, so the result depends on the
        // message being handled during send itself.
        return vm.filter1Error.get();
    }
}
