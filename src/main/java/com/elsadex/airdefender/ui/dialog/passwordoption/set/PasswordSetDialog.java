/*
 * Shows the set-password dialog with no arguments. initData passes the listener to
 * PasswordSetViewModel, and dismissEvent closes the dialog. Call setListener before the dialog
 * initialises its data; otherwise the view model keeps no listener and confirm only closes the
 * dialog.
 */
package com.elsadex.airdefender.ui.dialog.passwordoption.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogPasswordSetBinding;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;
import com.elsadex.airdefender.ui.dialog.callback.OnPositiveListener;

public class PasswordSetDialog extends BaseDialogFragment<DialogPasswordSetBinding, PasswordSetViewModel> {

    private OnPositiveListener<String> listener;

    public static PasswordSetDialog newInstance() {
        return new PasswordSetDialog();
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_password_set;
    }

    @Override
    public void initViewObservable() {
        // Fires on cancel, and after a valid password has been handed to the listener.
        viewModel.dismissEvent.observe(this, v -> dismiss());
    }


    @Override
    public void initData() {

        // Skipped when no listener was set, which leaves the view model's own field null.
        if (null != listener) {
            viewModel.setListener(listener);
        }
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }


    public PasswordSetDialog setListener(OnPositiveListener<String> listener) {
        this.listener = listener;
        return this;
    }
}
