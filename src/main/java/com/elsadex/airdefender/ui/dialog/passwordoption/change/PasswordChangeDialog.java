/*
 * Shows the change-password dialog: newInstance puts the current password in the arguments, and
 * initData hands it and any listener to PasswordChangeViewModel. The view model's dismissEvent
 * closes the dialog. The listener is kept only in a field, so setListener must run before initData
 * for the view model to receive it.
 */
package com.elsadex.airdefender.ui.dialog.passwordoption.change;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogPasswordChangeBinding;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;
import com.elsadex.airdefender.ui.dialog.callback.OnPositiveListener;

public class PasswordChangeDialog extends BaseDialogFragment<DialogPasswordChangeBinding, PasswordChangeViewModel> {

    private OnPositiveListener<String> listener;

    public static PasswordChangeDialog newInstance(String oldPassword) {
        PasswordChangeDialog passwordChangeDialog = new PasswordChangeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("old", oldPassword);
        passwordChangeDialog.setArguments(bundle);
        return passwordChangeDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_password_change;
    }

    @Override
    public void initViewObservable() {
        // Each call of the view model's dismissEvent closes the dialog, whether it comes from
        // cancel or from both checks passing.
        viewModel.dismissEvent.observe(this, v -> dismiss());
    }


    @Override
    public void initData() {

        Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing key or a stored null yields "000000", so newInstance(null) makes the view
            // model check against "000000".
            String old = bundle.getString("old", "000000");
            viewModel.setOldPassword(old);
        }

        // Passes null when setListener was never called, and the view model then skips the
        // callback.
        viewModel.setListener(listener);
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    public PasswordChangeDialog setListener(OnPositiveListener<String> listener) {
        this.listener = listener;
        return this;
    }


}
