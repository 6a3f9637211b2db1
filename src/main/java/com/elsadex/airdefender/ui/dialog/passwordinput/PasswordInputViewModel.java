/*
 * Holds the password dialog's state, with the title, hint, maximum length, entered text, error
 * text and show-password flag bound to the layout. okCommand checks the text and passes it to the
 * listener before asking the dialog to close through dismissEvent; cancelCommand only closes.
 */
package com.elsadex.airdefender.ui.dialog.passwordinput;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.StringUtils;

public class PasswordInputViewModel extends BaseViewModel{

	public interface OnPasswordConfirmListener {
		void onPasswordConfirm(String password);
	}

	public SingleLiveEvent dismissEvent = new SingleLiveEvent();

	/**
	 * Zero until init is called, and in that case any non-blank text is accepted.
	 */
	private int minLength;
	private OnPasswordConfirmListener listener;

	public final ObservableField<String> content = new ObservableField<>();
	public final ObservableField<String> editText = new ObservableField<>("");
	public final ObservableField<String> editHint = new ObservableField<>();
	public final ObservableInt editMaxLength = new ObservableInt(64);
	public final ObservableField<String> textError = new ObservableField<>("");
	public final ObservableBoolean showPasswordChecked = new ObservableBoolean(false);

	public final BindingCommand cancelCommand = new BindingCommand(() -> {
		dismissEvent.call();
	});

	public final BindingCommand okCommand = new BindingCommand(this::onConfirm);

	public PasswordInputViewModel(Application application) {
		super(application);
	}

	public void init(String content, String editHint, int maxLength, int minLength) {
		this.content.set(content);
		this.editMaxLength.set(maxLength);
		this.editHint.set(editHint);
		this.minLength = minLength;
	}

	private void onConfirm() {
		String s = editText.get();
		// Blank text always fails, and the length check counts untrimmed text: with minLength 6,
		// abc12 fails at length 5, while abc12 followed by a space passes at length 6.
		if(StringUtils.isTrimEmpty(s) || s.length() < minLength){
			textError.set("密码长度不足，请输入至少"+minLength+"位！");
			return;
		}
		// Without a listener the password is dropped, but the dialog still closes.
		if(listener != null) {
			listener.onPasswordConfirm(s);
		}
		dismissEvent.call();
	}

	public void setListener(OnPasswordConfirmListener listener) {
		this.listener = listener;
	}
}
