/*
 * Holds the message text and the cancel button's visibility for BasicMessageDialog, and handles
 * its two buttons. Each button command first fires dismissEvent, which the dialog observes to
 * close itself, then calls its listener if one was set.
 */
package com.elsadex.airdefender.ui.dialog.basic;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elsadex.airdefender.model.service.near.callback.OnNegativeListener;
import com.elsadex.airdefender.ui.dialog.callback.OnPositiveListener;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BasicMessageViewModel extends BaseViewModel {

    /**
     * 关闭对话框事件
     */
    public SingleLiveEvent dismissEvent = new SingleLiveEvent();

    public final ObservableField<String> content = new ObservableField<>("");
    /**
     * Starts as VISIBLE, so the cancel button shows until init is called with showCancel set to
     * false.
     */
    public final ObservableInt negativeVisibility = new ObservableInt(View.VISIBLE);

    private OnNegativeListener negativeListener;
    private OnPositiveListener positiveListener;

    public void setNegativeListener(OnNegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnPositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public BasicMessageViewModel(Application application) {
        super(application);
    }

    /**
     * For example, init("text", false) sets content to text and sets the negative button to GONE,
     * which hides it and removes its layout space.
     */
    public void init(String message, boolean showCancel) {
        content.set(message);
        negativeVisibility.set(showCancel ? View.VISIBLE : View.GONE);
    }

    /**
     * Dismisses before notifying. With no listener set, the button only closes the dialog.
     */
    public final BindingCommand onNegativeCommand = new BindingCommand<>(() -> {
        dismissEvent.call();
        if (negativeListener != null) {
            negativeListener.onNegative();
        }
    });

    public final BindingCommand onPositiveCommand = new BindingCommand<>(() -> {
        dismissEvent.call();
        if (positiveListener != null) {
            // The positive listener always receives null here, so callers such as the
            // remove-confirm dialog ignore the argument.
            positiveListener.onPositive(null);
        }
    });
}
