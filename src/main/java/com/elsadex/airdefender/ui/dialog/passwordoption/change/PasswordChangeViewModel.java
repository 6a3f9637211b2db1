/*
 * Validates a password change typed into two bound fields. The old entry must equal the password
 * given by setOldPassword, and the new entry must be six characters long and differ from it. Each
 * check sets textError to the first rule that fails and then throws, so the stream ends in the log
 * handler and the dialog stays open. Once both checks pass, the dialog is dismissed and the
 * listener receives the new text.
 */
package com.elsadex.airdefender.ui.dialog.passwordoption.change;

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

public class PasswordChangeViewModel extends BaseViewModel {

    public SingleLiveEvent dismissEvent = new SingleLiveEvent<>();

    /**
     * Set by the dialog from its arguments. If it stays null, equals returns false and every old
     * entry is rejected.
     */
    private String oldPassword;

    private OnPositiveListener<String> listener;

    public final ObservableField<String> editTextOld = new ObservableField<String>("");
    public final ObservableField<String> editTextNew = new ObservableField<String>("");
    public final ObservableField<String> textError = new ObservableField<String>("");

    public final BindingCommand onNegativeCommand = new BindingCommand(() ->
            dismissEvent.call()
    );

    public final BindingCommand onPositiveCommand = new BindingCommand(this::onPositive);


    public PasswordChangeViewModel(@NonNull Application application) {
        super(application);
    }

    private void onPositive() {
        // concat runs the checks in order, so the new password is only checked after the old one
        // passes; any thrown check ends the stream in the error handler and skips the subscriber.
        // takeLast(1) lets through only the new password check's result, once both have passed.
        Observable.concat(checkOldPassword(), checkNewPassword()).takeLast(1)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(isOldPasswordEqual -> {
                    // Runs once, after both checks have passed.
                    dismissEvent.call();
                    // Both checks emit only true or throw. So with oldPassword "123456", an old
                    // entry of "123456" and a new entry of "654321", this branch passes "654321"
                    // to the listener.
                    if (isOldPasswordEqual) {
                        KLog.d("新密码格式正确");
                        if (null != listener) listener.onPositive(editTextNew.get());
                    } else {
                        KLog.e("新密码格式不正确");
                    }
                }, KLog::e);
    }

    /**
     * 检查是否为原始密码
     */
    private Observable<Boolean> checkOldPassword() {
        // Wraps the field rather than its text, so get() reads the entry when the chain runs, not
        // when it is built.
        return Observable.just(editTextOld)
                .map(editTextOld -> StringUtils.null2Length0(editTextOld.get()))
                .map(value -> {
                    if (TextUtils.isEmpty(value)) {
                        textError.set("请输入原始密码！");
                        // The exception's message only reaches the KLog handler; the user sees
                        // textError.
                        throw new RuntimeException("请输入原始密码！");
                    }

                    // With oldPassword "123456", an old entry of "12345" fails here and the new
                    // password is never checked.
                    if (!value.equals(oldPassword)) {
                        textError.set("请输入正确的原始密码！");
                        throw new RuntimeException("原始密码不正确！");
                    }

                    return true;
                });
    }

    /**
     * 检查是否为新密码
     */
    private Observable<Boolean> checkNewPassword() {
        return Observable.just(editTextNew)
                .map(editTextNew -> StringUtils.null2Length0(editTextNew.get()))
                .map(value -> {
                    if (TextUtils.isEmpty(value)) {
                        textError.set("请输入新密码！");
                        throw new RuntimeException("请输入新密码！");
                    }
                    // The length must be exactly six, so "12345" and "1234567" both fail here.
                    if (value.length() != 6) {
                        textError.set("新密码长度必须为6位！");
                        throw new RuntimeException("新密码长度必须为6位！");
                    }

                    // Reached only by six-character entries, so a new "123456" against an old
                    // "123456" is rejected here.
                    if (value.equals(oldPassword)) {
                        textError.set("新密码不能和原始密码相同！");
                        throw new RuntimeException("新密码不能和原始密码相同！");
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
