/*
 * Confirms that the bound entry matches the password set by the dialog. Unlike the change flow, a
 * failed check emits false instead of throwing. The subscriber therefore runs either way and does
 * nothing on false, which leaves the dialog open with textError shown. On a match the listener is
 * called with null and the dialog closes.
 */
package com.elsadex.airdefender.ui.dialog.passwordoption.clear;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.elsadex.airdefender.ui.dialog.callback.OnPositiveListener;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

public class PasswordClearViewModel extends BaseViewModel {
    public SingleLiveEvent dismissEvent = new SingleLiveEvent<>();

    private String oldPassword;

    private OnPositiveListener listener;

    public final ObservableField<String> editText = new ObservableField<String>("");
    public final ObservableField<String> textError = new ObservableField<String>("");

    public final BindingCommand onNegativeCommand = new BindingCommand(() ->
            dismissEvent.call()
    );

    public final BindingCommand onPositiveCommand = new BindingCommand(this::onPositive);


    public PasswordClearViewModel(@NonNull Application application) {
        super(application);
    }

    private void onPositive() {
        // Dismissal sits inside the listener check, so a correct entry with no listener set leaves
        // the dialog open.
        checkOldPassword()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(isOldPasswordEqual -> {
                    if (isOldPasswordEqual) {
                        if (null != listener) {
                            // Passes null, so the listener learns only that the entry matched.
                            listener.onPositive(null);
                            dismissEvent.call();
                        }
                    }
                }, KLog::e);
    }

    private Observable<Boolean> checkOldPassword() {
        // Wraps the field itself, so the entry is read when onPositive subscribes.
        return Observable.just(editText)
                .map(editTextOld -> StringUtils.null2Length0(editTextOld.get()))
                .map(value -> {
                    if (TextUtils.isEmpty(value)) {
                        textError.set("请输入原始密码！");
                        return false;
                    }

                    // A null oldPassword, as when the dialog had no arguments, makes this
                    // comparison false for every entry.
                    if (!value.equals(oldPassword)) {
                        textError.set("请输入原始密码！");
                        return false;
                    }

                    return true;
                });
    }

    public void setListener(OnPositiveListener listener) {
        this.listener = listener;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
