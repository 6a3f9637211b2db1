// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;

/**
 * Crash-screen settings. The builder records them and apply() makes them the current ones; no
 * crash screen is shown here.
 */
public class CaocConfig {
    public static final int BACKGROUND_MODE_SILENT = 0;

    private static CaocConfig current = new CaocConfig();

    /**
     * Defaults to silent in this stub, while the crash library's config defaults to showing its
     * custom error activity.
     */
    private int backgroundMode = BACKGROUND_MODE_SILENT;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities = false;
    private int minTimeBetweenCrashesMs = 3000;
    private Integer errorDrawable;
    private Class<? extends Activity> restartActivityClass;

    public static CaocConfig getConfig() {
        return current;
    }

    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public void apply() {
            current = config;
        }
    }
}
