// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Logging to logcat under one tag, on only after init(true); errors are always logged.
 */
public final class KLog {
    private static final String TAG = "KLog";
    private static boolean enabled = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void d(Object msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(Object msg) {
        if (enabled) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    /**
     * Unlike the real KLog, this logs even after init(false), and it puts the tag in front of the
     * message under the fixed KLog tag instead of using it as the logcat tag.
     */
    public static void e(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, tag, (Throwable) msg);
        } else {
            Log.e(TAG, tag.equals(TAG) ? String.valueOf(msg) : tag + " " + msg);
        }
    }
}
