/*
 * Backs the password options dialog: three flags enable the set, change and clear choices, and
 * each of the three commands broadcasts its own Messenger token with no payload and then fires
 * dismissEvent, which the dialog observes to close itself.
 */
package com.elsadex.airdefender.ui.dialog.passwordsetting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class PasswordSettingViewModel extends BaseViewModel {

    public SingleLiveEvent dismissEvent = new SingleLiveEvent();

    public final ObservableBoolean setPskEnable = new ObservableBoolean(false);
    public final ObservableBoolean changePskEnable = new ObservableBoolean(false);
    public final ObservableBoolean clearPskEnable = new ObservableBoolean(false);

    public final BindingCommand passwordSetCommand = new BindingCommand<>(() -> {
        Messenger.getDefault().sendNoMsg("token_password_set");
        dismissEvent.call();
    });

    public final BindingCommand passwordChangeCommand = new BindingCommand<>(() -> {
        Messenger.getDefault().sendNoMsg("token_password_change");
        dismissEvent.call();
    });

    public final BindingCommand passwordClearCommand = new BindingCommand<>(() -> {
        Messenger.getDefault().sendNoMsg("token_password_clear");
        dismissEvent.call();
    });

    public PasswordSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only ever switches flags on, starting from all false: true enables change and clear and
     * leaves set off, while false enables set alone, so on a fresh view model either the set
     * choice or the change and clear choices are offered.
     */
    public void setExistPassword(boolean exist){
        if(exist){
            changePskEnable.set(true);
            clearPskEnable.set(true);
        }
        else{
            setPskEnable.set(true);
        }
    }
}
