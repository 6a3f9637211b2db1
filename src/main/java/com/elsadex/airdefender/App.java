/*
 * Application class that sets up logging, the crash handler and a shared Gson in onCreate. Local
 * storage and the weather SDK are set up only when some caller invokes init, which onCreate does
 * not do. Until then getBoxStore returns null.
 */
package com.elsadex.airdefender;

import com.elsadex.airdefender.model.entity.MyObjectBox;
import com.elsadex.airdefender.ui.splash.SplashActivity;
import com.google.gson.Gson;
import com.qweather.sdk.view.HeConfig;

import io.objectbox.BoxStore;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;

public class App extends BaseApplication {
    /**
     * Shared JSON converter; it stays null until onCreate has run.
     */
    public static Gson gson;

    private BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        initMvvmHabit();

        gson = new Gson();
    }

    /**
     * Repeated calls keep the first store because of the null check, but they run the weather SDK
     * setup again each time.
     */
    public void init() {
        initObjectBox();
        initHeFengSDK();
    }

    /**
     * MVVMHabit
     */
    private void initMvvmHabit() {
        KLog.init(BuildConfig.DEBUG);
        // The crash handler stays silent in the background and shows no details or restart button.
        // It relaunches SplashActivity and reacts to crashes only when they are at least 2000 ms
        // apart.
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .enabled(true)
                .showErrorDetails(false)
                .showRestartButton(false)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.ic_launcher)
                .restartActivity(SplashActivity.class)
                .apply();
    }

    /**
     * ObjectBox
     */
    private void initObjectBox() {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(this).build();
        }
    }

    /**
     * 和风天气
     */
    private void initHeFengSDK() {
        HeConfig.init("YOUR_PUBLIC_ID", "YOUR_KEY");
        HeConfig.switchToDevService();
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }
}
