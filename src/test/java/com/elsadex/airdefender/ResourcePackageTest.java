package com.elsadex.airdefender;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePackageTest {
    @Test
    public void programResourceIdsNameTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("空气卫士", app.getString(R.string.app_name));
        assertEquals("app_name", app.getResources().getResourceEntryName(R.string.app_name));
    }
}
