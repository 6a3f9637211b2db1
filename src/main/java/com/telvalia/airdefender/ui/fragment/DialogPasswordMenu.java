/*
 * Shows a title-less dialog with transparent background and three buttons to set, fix or clean a
 * password, and reports the chosen action to a listener as a flag. The factory stores whether a
 * password already exists in the fragment arguments. The view reads that flag back and enables
 * either Set alone or Fix and Clean. Each button sends its flag and closes the dialog only when a
 * listener is set.
 */
package com.telvalia.airdefender.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.telvalia.airdefender.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class DialogPasswordMenu extends DialogFragment {

    /**
     * The flags passed to OnPasswordMenuClickedListener are 1 for set, 2 for fix and 3 for clean.
     */
    public static final int FLAG_SET = 0x01;
    public static final int FLAG_FIX = 0x02;
    public static final int FLAG_CLEAN = 0x03;

    @ViewInject(R.id.btn_dialog_password_menu_set)
    private Button buttonSet;

    @ViewInject(R.id.btn_dialog_password_menu_fix)
    private Button buttonFix;

    @ViewInject(R.id.btn_dialog_password_menu_clean)
    private Button buttonClean;

    private OnPasswordMenuClickedListener listener;

    public OnPasswordMenuClickedListener getListener() {
        return listener;
    }

    public void setListener(OnPasswordMenuClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Passing the flag through arguments under the key "has" rather than a field keeps it when the
     * fragment is recreated; onCreateView expects this key to be present.
     */
    public static DialogPasswordMenu getInstance(boolean hasPassword){
        DialogPasswordMenu dialog = new DialogPasswordMenu();

        Bundle bundle = new Bundle();
        bundle.putBoolean("has", hasPassword);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is added, so it comes ahead of
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_password_menu, container);
        ViewUtils.inject(this, view);

        // With a password, only Fix and Clean stay usable; without one, only Set does.
        boolean hasPassword = getArguments().getBoolean("has");
        if(hasPassword){
            buttonSet.setEnabled(false);
        }else{
            buttonFix.setEnabled(false);
            buttonClean.setEnabled(false);
        }
        return view;
    }

    @OnClick(R.id.btn_dialog_password_menu_set)
    public void onSetBtnClicked(View view){
        // With no listener set, a click does nothing and the dialog stays open.
        if(listener != null){
            listener.onClicked(FLAG_SET);
            dismiss();
        }
    }

    @OnClick(R.id.btn_dialog_password_menu_fix)
    public void onFixBtnClicked(View view){
        if(listener != null){
            listener.onClicked(FLAG_FIX);
            dismiss();
        }
    }

    @OnClick(R.id.btn_dialog_password_menu_clean)
    public void onCleanBtnClicked(View view){
        if(listener != null){
            listener.onClicked(FLAG_CLEAN);
            dismiss();
        }
    }

    public interface OnPasswordMenuClickedListener{
        void onClicked(int flag);
    }
}
