/*
 * Shows a progress dialog whose message text lives in its view model; the text arrives first
 * through the "content" argument set in newInstance and read in initData, and can be replaced
 * later through setContent.
 */
package com.elsadex.airdefender.ui.dialog.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogProgressBinding;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;

public class ProgressDialog extends BaseDialogFragment<DialogProgressBinding, ProgressDialogViewModel> {


    public static ProgressDialog newInstance(String content){
        ProgressDialog progressDialog = new ProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        progressDialog.setArguments(bundle);
        return progressDialog;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_progress;
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        if(bundle != null){
            viewModel.setContent(bundle.getString("content"));
        }
    }

    /**
     * Writes straight to the view model without touching the arguments, so the argument text is
     * still what initData sees if the fragment is set up again.
     */
    public void setContent(String content){
        viewModel.setContent(content);
    }
}
