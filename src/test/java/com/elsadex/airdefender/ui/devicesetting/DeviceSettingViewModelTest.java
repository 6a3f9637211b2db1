package com.elsadex.airdefender.ui.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.host.api.ApiServer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * J12: the model of a serial prefix that the strings don't know comes from /airdefender/model.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingViewModelTest {

    public static class Screen extends RxAppCompatActivity {
    }

    @Before
    public void requestsRunWhereTheyAreMade() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void anUnlistedPrefixIsNamedByTheServerOrShownAsUnknown() throws Exception {
        ApiServer.start(new File("start/example"));
        assertEquals("JSQ-100 加湿器", modelOf("1101180600000009"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_model_unknown), modelOf("9999180600000009"));
    }

    private static String modelOf(String sn) {
        DeviceSettingViewModel vm = new DeviceSettingViewModel(RuntimeEnvironment.getApplication());
        vm.injectLifecycleProvider(Robolectric.buildActivity(Screen.class).setup().get());
        vm.init(sn, "ac0000000000000000000009", "加湿器");
        shadowOf(Looper.getMainLooper()).idle();
        return vm.modelValue.get();
    }
}
