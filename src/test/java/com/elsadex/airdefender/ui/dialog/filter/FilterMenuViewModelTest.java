/*
 * Checks that button 2 of the filter menu view model opens the link that matches the filter's
 * display value, with links served by the ApiServer from start/example. linkOf sets the serial,
 * device id, filter index, display and state, then drains the main looper so the server's answer
 * has arrived. It then runs button2Command and returns the data URI of the intent posted on
 * ucStartActivity.
 */
package com.elsadex.airdefender.ui.dialog.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsadex.airdefender.RequestsRunWhereTheyAreMade;
import com.elsadex.airdefender.Screen;
import com.elsadex.airdefender.host.api.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * J17: the filter menu's buy and video buttons open the links that /airdefender/OnlineParam gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FilterMenuViewModelTest {

    @Rule
    public RequestsRunWhereTheyAreMade requests = new RequestsRunWhereTheyAreMade();

    @Test
    public void replaceOpensTheBuyLinkAndCleanTheVideoLink() throws Exception {
        ApiServer.start(new File("start/example"));
        // Same device and filter index 1 in both calls: display 2 expects the buy link, display 1
        // the cleaning video link.
        assertEquals("http://shop.example/filter/kjfa500", linkOf("1001180600000001", 2));
        assertEquals("http://video.example/clean_filter3", linkOf("1001180600000001", 1));
    }

    /** Sets the menu up the way FilterMenuDialog does, then presses button 2. */
    private static String linkOf(String sn, int display) {
        FilterMenuViewModel vm = new FilterMenuViewModel(RuntimeEnvironment.getApplication());
        vm.injectLifecycleProvider(Robolectric.buildActivity(Screen.class).setup().get());
        vm.setSn(sn);
        vm.setDeviceID("ac1001000000000000000001");
        vm.setFilterIndex(1);
        vm.setFilterDisplay(display);
        // The state is set to the same value as the display in both cases.
        vm.setFilterState(display);
        shadowOf(Looper.getMainLooper()).idle();
        vm.button2Command.execute();
        // Reads the last intent posted; if none was posted, getValue gives null and the test fails
        // here.
        return vm.ucStartActivity.getValue().getDataString();
    }
}
