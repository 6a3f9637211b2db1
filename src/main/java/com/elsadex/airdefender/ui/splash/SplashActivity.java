/*
 * Launch screen that holds start-up until the privacy agreement is accepted. initData shows the
 * agreement dialog unless the stored flag show_privacy_agree_dialog is already false. Agreeing
 * stores false, runs the application's init and asks the view model to open the main page after
 * its delay. Refusing finishes the activity. Back presses go through the view model, which
 * swallows the first press and lets only a second one within two seconds through.
 */
package com.elsadex.airdefender.ui.splash;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivitySplashBinding;
import com.elsadex.airdefender.ui.dialog.privacyagree.PrivacyAgreeDialog;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * @describe 闪屏页
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {

    /**
     * 对话框
     */
    private PrivacyAgreeDialog dialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    /**
     * Runs on every focus change, whether focus is gained or lost, and does not call super.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void initData() {
        // 显示隐私协议对话框
        showPrivacyAgreeDialog();
    }

    @Override
    public void onBackPressed() {
        // 如果在2秒内连续点击两次，那么就退出
        if (!viewModel.doBackPressedEvent()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 用户同意了隐私协议后，进行初始化
     */
    private void onPrivacyAgree() {
        ((App) App.getInstance()).init();
        viewModel.toMainPage();
    }

    /**
     * 显示隐私协议对话框
     */
    private void showPrivacyAgreeDialog() {
        KLog.d("showPrivacyAgreeDialog ++");
        // Defaults to true, so a first launch with no stored value shows the dialog.
        boolean showAgreeDialog = SPUtils.getInstance().getBoolean("show_privacy_agree_dialog", true);
        if (!showAgreeDialog) {
            // Agreement was given on an earlier launch, so start-up goes on directly without a
            // dialog.
            onPrivacyAgree();
            return;
        }

        // Dismisses any dialog left from an earlier call so that only one is on screen.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new PrivacyAgreeDialog();
        dialog.setAgreeListener(agree -> {
            // 同意或者不同意按钮
            if (agree) {
                dialog.dismiss();
                // Storing false makes later launches skip the dialog; it is written before
                // onPrivacyAgree starts initialisation.
                SPUtils.getInstance().put("show_privacy_agree_dialog", false);
                onPrivacyAgree();
            } else {
                // Refusing closes the splash screen without running App.init or opening the main
                // page.
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }
}
