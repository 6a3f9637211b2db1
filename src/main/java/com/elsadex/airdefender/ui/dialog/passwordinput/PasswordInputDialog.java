/*
 * Dialog fragment for entering a password, bound to PasswordInputViewModel. newInstance stores the
 * title, hint, input type and length limits as arguments. initData hands them to the view model,
 * applies the input type and forwards any listener set beforehand. A property callback on the
 * show-password flag switches the field between masked and plain text and is removed when the view
 * is destroyed.
 */
package com.elsadex.airdefender.ui.dialog.passwordinput;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.Observable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogPasswordInputBinding;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;

public class PasswordInputDialog extends BaseDialogFragment<DialogPasswordInputBinding,PasswordInputViewModel> {

	/**
	 * Kept so onDestroyView can remove it, because the view model may outlive this view and the
	 * callback refers to the binding.
	 */
	private Observable.OnPropertyChangedCallback showPasswordCheckedCallback;

	/**
	 * Held here until initData passes it on; a listener set after initData has run never reaches
	 * the view model.
	 */
	private PasswordInputViewModel.OnPasswordConfirmListener listener;

	public static PasswordInputDialog newInstance(String title, String hint, int inputType, int minLength, int maxLength) {
		Bundle bundle = new Bundle();
		bundle.putString("content", title);
		bundle.putString("hint", hint);
		bundle.putInt("type", inputType);
		bundle.putInt("min", minLength);
		bundle.putInt("max", maxLength);
		PasswordInputDialog dialog = new PasswordInputDialog();
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return R.layout.dialog_password_input;
	}

	@Override
	public void initViewObservable() {
		viewModel.dismissEvent.observe(this, o -> dismiss());
		viewModel.showPasswordChecked.addOnPropertyChangedCallback(showPasswordCheckedCallback = new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				if(viewModel.showPasswordChecked.get()){
					binding.editTextPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Changing the transformation method can move the cursor, so it is put back at
					// the end of the text in both branches.
					binding.editTextPasswordInput.setSelection(binding.editTextPasswordInput.length());
				}else {
					binding.editTextPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
					binding.editTextPasswordInput.setSelection(binding.editTextPasswordInput.length());
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		viewModel.showPasswordChecked.removeOnPropertyChangedCallback(showPasswordCheckedCallback);
		super.onDestroyView();
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		if(bundle != null) {
			// Defaults apply when a key is missing or a string is stored as null. newInstance
			// always writes the ints, so their defaults only matter for arguments built some other
			// way.
			String content = bundle.getString("content", "密码");
			String hint = bundle.getString("hint", "输入密码");
			int type = bundle.getInt("type", InputType.TYPE_TEXT_VARIATION_PASSWORD);
			int min = bundle.getInt("min", 6);
			int max = bundle.getInt("max", 64);
			// The view model takes the maximum before the minimum, the reverse of newInstance's
			// order.
			viewModel.init(content, hint, max, min);
			binding.editTextPasswordInput.setInputType(type);
		}
		if(listener != null) {
			viewModel.setListener(listener);
		}
	}

	@Override
	public int initVariableId() {
		return BR.vm;
	}

	public PasswordInputDialog setListener(PasswordInputViewModel.OnPasswordConfirmListener listener) {
		this.listener = listener;
		return this;
	}
}
