/*
 * Checks a new password typed into the bound field. If it is long enough, the password is passed
 * to the listener and the dialog closes; otherwise textError is set and the dialog stays open.
 */
package com.elsadex.airdefender.ui.dialog.passwordoption.set;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.elsadex.airdefender.ui.dialog.callback.OnPositiveListener;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.StringUtils;

public class PasswordSetViewModel extends BaseViewModel {
    public SingleLiveEvent dismissEvent = new SingleLiveEvent<>();

    private OnPositiveListener<String> listener;

    public final ObservableField<String> editText = new ObservableField<String>("");
    public final ObservableField<String> textError = new ObservableField<String>("");

    public final BindingCommand onNegativeCommand = new BindingCommand(() ->
            dismissEvent.call()
    );

    public final BindingCommand onPositiveCommand = new BindingCommand(this::onPositive);


    public PasswordSetViewModel(@NonNull Application application) {
        super(application);
    }


    private void onPositive() {
        String password = editText.get();

        // Only a lower bound applies: "12345" fails, "123456" and "1234567" both pass, and a blank
        // entry fails before its length is read.
        if (StringUtils.isTrimEmpty(password) || password.length() < 6) {
            textError.set("密码长度不足，请输入6位数字密码！");
            return;
        }

        if (null != listener) {
            // The listener gets the text as typed, before the dialog is dismissed.
            listener.onPositive(password);
        }

        dismissEvent.call();

    }

    public void setListener(OnPositiveListener<String> listener) {
        this.listener = listener;
    }
}
