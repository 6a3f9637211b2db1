/*
 * Shows a privacy consent dialog that closes only through the agree or disagree commands, since
 * cancelling is turned off. initData fills the text with two clickable spans that open the
 * agreement and privacy pages, and the observer of eventAgree dismisses the dialog and forwards
 * the choice to the listener set with setAgreeListener.
 */
package com.elsadex.airdefender.ui.dialog.privacyagree;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogPrivacyAgreeBinding;
import com.elsadex.airdefender.ui.agreement.AgreementActivity;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;
import com.elsadex.airdefender.ui.privacy.PrivacyActivity;

public class PrivacyAgreeDialog extends BaseDialogFragment<DialogPrivacyAgreeBinding, PrivacyAgreeDialogViewModel> {

    private OnAgreeListener agreeListener;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_privacy_agree;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelling is turned off on the dialog itself here, so neither the back key nor a tap
        // outside the window closes it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        binding.contentDialogPrivacyAgree.setText(makeContentSpan());
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans; the
        // transparent highlight keeps a tapped link from being shaded.
        binding.contentDialogPrivacyAgree.setMovementMethod(LinkMovementMethod.getInstance());
        binding.contentDialogPrivacyAgree.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void initViewObservable() {
        // Observed with the view lifecycle, so the callback stops once the dialog view is gone;
        // the dialog is dismissed before the listener runs, and a null value counts as disagree
        // through Boolean.TRUE.equals.
        viewModel.eventAgree.observe(getViewLifecycleOwner(), aBoolean -> {
            this.dismiss();
            if(agreeListener != null){
                agreeListener.onAction(Boolean.TRUE.equals(aBoolean));
            }
        });
    }

    private SpannableString makeContentSpan(){
        String content = getString(R.string.content_privacy_agree);
        SpannableString spannableString = new SpannableString(content);
        //用户协议
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(AgreementActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Spans the last occurrence of the user-agreement marker, brackets included; if it starts
        // at index 10, the six-character marker gives end 16, and the exclusive end keeps index 16
        // outside the span.
        int start = content.lastIndexOf("《用户协议》");
        int end = start + "《用户协议》".length();
        spannableString.setSpan(clickableSpan,start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),start,end,SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        //隐私政策
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(PrivacyActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Same pattern for the privacy-policy marker, whose span opens PrivacyActivity instead.
        int start2 = content.lastIndexOf("《隐私政策》");
        int end2 = start2 + "《隐私政策》".length();
        spannableString.setSpan(clickableSpan2,start2,end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),start2,end2,SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    public void setAgreeListener(OnAgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public interface OnAgreeListener{
        void onAction(boolean isAgree);
    }
}
