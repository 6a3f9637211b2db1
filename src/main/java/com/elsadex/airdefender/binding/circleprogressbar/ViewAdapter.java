/*
 * Connects a CircleProgressBar to data-binding layout attributes. One adapter forwards the bar's
 * progress and touch-tracking callbacks to optional view-model commands. Two others push a bound
 * progress value and a tracking flag into the bar.
 */
package com.elsadex.airdefender.binding.circleprogressbar;

import androidx.databinding.BindingAdapter;

import com.elsadex.airdefender.ui.widget.CircleProgressBar;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Title · DataBinding适配
 */

public class ViewAdapter {
    /**
     * With requireAll false, any subset of the three attributes may be set and the missing
     * commands arrive as null. Each binding pass installs a fresh listener object.
     */
    @BindingAdapter(value = {"progressChangedListener", "startTouchCommand", "stopTouchCommand"}, requireAll = false)
    public static void setOnProgressChangedListener(final CircleProgressBar progressBar,
                                                    final BindingCommand<Integer> onProgressChangedCommand,
                                                    final BindingCommand onStartTrackingTouchCommand,
                                                    final BindingCommand onStopTrackingTouchCommand) {
        progressBar.setProgressChangedListener(new CircleProgressBar.OnCircleProgressChangedListener() {
            @Override
            public void onProgressChanged(CircleProgressBar progressBar, int progress) {
                // Null checks let a layout bind only some of the commands, so an unbound callback
                // is simply ignored.
                if (onProgressChangedCommand != null) {
                    onProgressChangedCommand.execute(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(CircleProgressBar progressBar) {
                if (onStartTrackingTouchCommand != null) {
                    onStartTrackingTouchCommand.execute();
                }
            }

            @Override
            public void onStopTrackingTouch(CircleProgressBar progressBar) {
                if (onStopTrackingTouchCommand != null) {
                    onStopTrackingTouchCommand.execute();
                }
            }
        });
    }

    /**
     * Passes the bound value straight through, with no range checking done here.
     */
    @BindingAdapter("progress")
    public static void setProgress(CircleProgressBar progressBar, int progress) {
        progressBar.setProgress(progress);
    }

    @BindingAdapter("trackEnable")
    public static void setTrackEnable(CircleProgressBar progressBar, boolean trackEnable) {
        progressBar.setTrackEnable(trackEnable);
    }
}
