/*
 * Shows a one-message dialog with a positive button and an optional cancel button. newInstance
 * puts the text and the cancel flag into the arguments, and callers attach listeners through the
 * chaining setters before calling show. initData later passes both the arguments and any listeners
 * to the view model, whose dismissEvent closes the dialog.
 */
package com.elsadex.airdefender.ui.dialog.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogBasicMessageBinding;
import com.elsadex.airdefender.model.service.near.callback.OnNegativeListener;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;
import com.elsadex.airdefender.ui.dialog.callback.OnPositiveListener;

public class BasicMessageDialog extends BaseDialogFragment<DialogBasicMessageBinding, BasicMessageViewModel> {

    /**
     * Both listeners are set before show and copied into the view model in initData. They are held
     * only in these fields, not in the arguments bundle.
     */
    private OnNegativeListener negativeListener;
    private OnPositiveListener positiveListener;

    public static BasicMessageDialog newInstance(String content, boolean showCancel) {
        BasicMessageDialog fragment = new BasicMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putBoolean("cancel", showCancel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_basic_message;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initViewObservable() {
        // Both button commands in the view model fire dismissEvent, so the dialog closes itself
        // here.
        viewModel.dismissEvent.observe(this, (nothing) -> {
            dismiss();
        });
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            //读取传递过来的内容！
            String content = arguments.getString("content");
            // A missing cancel key defaults to showing the cancel button. When the arguments are
            // null, the view model keeps its defaults and no listener is passed on.
            boolean cancel = arguments.getBoolean("cancel", true);
            viewModel.init(content, cancel);
            if (positiveListener != null) {
                viewModel.setPositiveListener(positiveListener);
            }
            if (negativeListener != null) {
                viewModel.setNegativeListener(negativeListener);
            }
        }
    }

    /**
     * Returns this so the call can chain between newInstance and show. The listener reaches the
     * view model only if it is set before initData runs.
     */
    public BasicMessageDialog setNegativeListener(OnNegativeListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public BasicMessageDialog setPositiveListener(OnPositiveListener listener) {
        this.positiveListener = listener;
        return this;
    }
}
