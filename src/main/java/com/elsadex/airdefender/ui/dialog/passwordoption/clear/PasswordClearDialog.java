/*
 * Asks for the current password before confirming. newInstance puts that password in the
 * arguments, initData hands it and the listener to PasswordClearViewModel, and dismissEvent closes
 * the dialog. The listener is kept only in a field, so setListener has to run before initData for
 * the view model to get it.
 */
package com.elsadex.airdefender.ui.dialog.passwordoption.clear;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogPasswordClearBinding;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;
import com.elsadex.airdefender.ui.dialog.callback.OnPositiveListener;

public class PasswordClearDialog extends BaseDialogFragment<DialogPasswordClearBinding, PasswordClearViewModel> {

    private OnPositiveListener listener;

    public static PasswordClearDialog newInstance(String oldPassword) {
        Bundle bundle = new Bundle();
        bundle.putString("old", oldPassword);
        PasswordClearDialog passwordClearDialog = new PasswordClearDialog();
        passwordClearDialog.setArguments(bundle);
        return passwordClearDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_password_clear;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initViewObservable() {
        // The view model calls dismissEvent on cancel, and after a correct entry has been passed
        // to a listener.
        viewModel.dismissEvent.observe(this, v -> dismiss());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Falls back to "000000" when the key is absent or holds null; the view model then
            // compares entries against that value.
            String old = bundle.getString("old", "000000");
            viewModel.setOldPassword(old);
        }

        viewModel.setListener(listener);
    }

    public PasswordClearDialog setListener(OnPositiveListener listener) {
        this.listener = listener;
        return this;
    }


}
