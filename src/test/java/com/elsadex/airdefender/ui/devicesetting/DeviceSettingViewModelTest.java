/*
 * modelOf builds a fresh view model for each serial and ties it to a bare Screen activity. It
 * calls init and drains the main looper before reading modelValue, so the server's answer has
 * arrived by then. The second test rebuilds the activity through its controller, clicks unbind on
 * the new instance and closes the controller by hand, since the class has no teardown.
 */
package com.elsadex.airdefender.ui.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.RequestsRunWhereTheyAreMade;
import com.elsadex.airdefender.Screen;
import com.elsadex.airdefender.host.api.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * J12: the model of a serial prefix that the strings don't know comes from /airdefender/model, and the page
 * still asks before unbinding once it has been turned.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingViewModelTest {

    @Rule
    public RequestsRunWhereTheyAreMade requests = new RequestsRunWhereTheyAreMade();

    @Test
    public void anUnlistedPrefixIsNamedByTheServerOrShownAsUnknown() throws Exception {
        ApiServer.start(new File("start/example"));
        // The two serials differ only in their prefix: 1101 is named by the server, while 9999
        // falls back to the unknown-model string resource.
        assertEquals("JSQ-100 加湿器", modelOf("1101180600000009"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_model_unknown), modelOf("9999180600000009"));
    }

    private static String modelOf(String sn) {
        DeviceSettingViewModel vm = new DeviceSettingViewModel(RuntimeEnvironment.getApplication());
        vm.injectLifecycleProvider(Robolectric.buildActivity(Screen.class).setup().get());
        // The pn and name are the same for every call; only the serial varies.
        vm.init(sn, "ac0000000000000000000009", "加湿器");
        shadowOf(Looper.getMainLooper()).idle();
        return vm.modelValue.get();
    }

    @Test
    public void aTurnedPageStillAsksBeforeUnbinding() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class)
                .putExtra("sn", "1001180600000001").putExtra("pn", "ac1001000000000000000001").putExtra("custom", "卧室");
        ActivityController<DeviceSettingActivity> page = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity as a configuration change does; get()
        // returns the new instance, which receives the click.
        DeviceSettingActivity turned = page.recreate().get();
        turned.findViewById(R.id.tv_activity_device_info_detail_unbind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The DeleteItem fragment is the confirmation, so finding it shows the unbind click is
        // still wired after recreation.
        assertNotNull(turned.getSupportFragmentManager().findFragmentByTag("DeleteItem"));
        // Closed here because nothing else destroys this controller.
        page.pause().stop().destroy();
    }
}
