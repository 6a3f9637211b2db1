/*
 * Shows a dialog of password options whose enabled buttons depend on whether a password already
 * exists. getInstance puts that flag into the arguments under "has", initData reads it back and
 * hands it to the view model, and the view model's dismiss event closes the dialog once any option
 * is chosen.
 */
package com.elsadex.airdefender.ui.dialog.passwordsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogPasswordSettingBinding;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;

public class PasswordSettingOptionDialog extends BaseDialogFragment<DialogPasswordSettingBinding, PasswordSettingViewModel> {

    /**
     * The flag travels in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static PasswordSettingOptionDialog getInstance(boolean hasPassword){
        Bundle bundle = new Bundle();
        bundle.putBoolean("has",hasPassword);
        PasswordSettingOptionDialog passwordSettingOptionDialog = new PasswordSettingOptionDialog();
        passwordSettingOptionDialog.setArguments(bundle);
        return passwordSettingOptionDialog;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_password_setting;
    }

    @Override
    public void initViewObservable() {
        viewModel.dismissEvent.observe(this,aVoid -> this.dismiss());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            boolean hasPassword = bundle.getBoolean("has",false);
            viewModel.setExistPassword(hasPassword);
        }
    }
}
