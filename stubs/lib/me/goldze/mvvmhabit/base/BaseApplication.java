// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.base;

import android.app.Application;

/**
 * Application base that keeps the running instance for static access.
 */
public class BaseApplication extends Application {
    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Returns null until onCreate has run, whereas MVVMHabit's getInstance throws a
     * NullPointerException in that case.
     */
    public static Application getInstance() {
        return sInstance;
    }
}
