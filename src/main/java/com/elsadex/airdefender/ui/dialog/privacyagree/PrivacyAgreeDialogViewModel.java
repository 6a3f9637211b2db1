/*
 * Holds the privacy dialog's result: the agree and disagree commands post true or false to the
 * single-shot eventAgree, which the dialog observes to close itself and pass the choice on.
 */
package com.elsadex.airdefender.ui.dialog.privacyagree;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class PrivacyAgreeDialogViewModel extends BaseViewModel<BaseModel> {

    /**
     * setValue delivers synchronously, so the commands must be invoked on the main thread.
     */
    public final SingleLiveEvent<Boolean> eventAgree = new SingleLiveEvent<>();

    public final BindingCommand<Void> agreeCommand = new BindingCommand<>(() -> {
        eventAgree.setValue(true);
    });

    public final BindingCommand<Void> disagreeCommand = new BindingCommand<>(() -> {
        eventAgree.setValue(false);
    });

    public PrivacyAgreeDialogViewModel(@NonNull Application application) {
        super(application);
    }
}
