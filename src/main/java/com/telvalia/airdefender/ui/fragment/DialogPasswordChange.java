/*
 * Shows a dialog for changing a password with old and new text fields. The positive button starts
 * out disabled and is only enabled while both fields hold exactly six characters. On confirmation
 * the dialog hands the trimmed old and new values to an optional listener; it does no checking of
 * its own. The views are injected from the inflated layout before the watchers are attached.
 */
package com.telvalia.airdefender.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.telvalia.airdefender.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DialogPasswordChange extends DialogFragment {

    @ViewInject(R.id.et_dialog_password_change_old)
    private EditText editTextOld;

    @ViewInject(R.id.et_dialog_password_change_new)
    private EditText editTextNew;

    private AlertDialog dialog;

    /**
     * One watcher is shared by both fields, so editing either one re-checks both lengths. It uses
     * the dialog field, which onCreateDialog sets before any text can change.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length is checked on the raw text while the listener receives trimmed text. For
            // example, "12345 " counts as six characters and enables the button, but "12345" is
            // delivered.
            if (editTextOld.getText().length() == 6 && editTextNew.getText().length() == 6) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            } else {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    };

    private OnPasswordChangedListener onPasswordChangedListener;

    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener){
        this.onPasswordChangedListener = onPasswordChangedListener;
    }

    public static DialogPasswordChange getInstance(){
        DialogPasswordChange dialog = new DialogPasswordChange();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_password_change, null);
        ViewUtils.inject(this, view);
        builder.setView(view);
        // Injection must come first, because the EditText fields are null until ViewUtils.inject
        // fills them from this view.
        editTextNew.addTextChangedListener(textWatcher);
        editTextOld.addTextChangedListener(textWatcher);

        builder.setTitle(getString(R.string.dialog_title_password_change));
        builder.setPositiveButton(getString(R.string.btn_text_change), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String oldPsk = editTextOld.getText().toString().trim();
                String newPsk = editTextNew.getText().toString().trim();

                // Without a listener the click still closes the dialog, but the entered values are
                // dropped.
                if(onPasswordChangedListener != null){
                    onPasswordChangedListener.onPasswordChange(oldPsk, newPsk);
                }
            }
        });
        builder.setNegativeButton(getString(R.string.btn_cancel), null);

        dialog = builder.create();
        // The button only exists once the dialog is shown, so it is disabled here rather than at
        // build time, and it stays disabled until the watcher enables it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        });
        return dialog;
    }

    public interface OnPasswordChangedListener{
        void onPasswordChange(String oldPsk, String newPsk);
    }
}
