/*
 * Shows the settings screen for one device and turns view model signals into dialogs, a Bluetooth
 * permission check and a Wi-Fi picker. initData reads the device's serial, product and custom name
 * extras and hands them to the view model. initViewObservable then attaches a callback to each of
 * the view model's ui-event observables. When one fires, the activity builds the matching dialog,
 * and the dialog's listener calls back into the view model to unbind, connect, or set, change or
 * clear the password. Stored passwords are read from SPUtils under a key built from the found
 * device's name.
 */
package com.elsadex.airdefender.ui.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivityDeviceSettingBinding;
import com.elsadex.airdefender.model.bean.ScanItem;
import com.elsadex.airdefender.ui.base.BasePermissionActivity;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.dialog.basic.BasicMessageDialog;
import com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputDialog;
import com.elsadex.airdefender.ui.dialog.passwordoption.change.PasswordChangeDialog;
import com.elsadex.airdefender.ui.dialog.passwordoption.clear.PasswordClearDialog;
import com.elsadex.airdefender.ui.dialog.passwordoption.set.PasswordSetDialog;
import com.elsadex.airdefender.ui.dialog.passwordsetting.PasswordSettingOptionDialog;
import com.elsadex.airdefender.ui.wifi.WifiListActivity;
import com.elsadex.airdefender.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;

import io.github.anotherjack.avoidonresult.AvoidOnResult;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DeviceSettingActivity extends BasePermissionActivity<ActivityDeviceSettingBinding, DeviceSettingViewModel> {

    /**
     * Each callback is kept in a field so that onDestroy can remove the same instance that
     * initViewObservable attached. Each anonymous callback also holds a reference to this
     * activity.
     */
    private Observable.OnPropertyChangedCallback showDialogNotNearbyCallback,
            showDialogNotConnectedCallback, showDialogRemoveConfirmCallback,
            showDialogCustomNameEmptyCallback, requestWifiSettingCallback,
            showDialogIncorrectPasswordCallback, showPasswordSettingDialogCallback,
            showPasswordSetDialogCallback, showPasswordChangedDialogCallback,
            showPasswordClearDialogCallback;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_device_setting;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        // The base class's setup runs first, before the status bar and toolbar are configured
        // here.
        super.initData();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        setSupportActionBar(binding.includeToolbar.toolbar);
        //使用 ToolBar 首先要在 onCreate 中通过 setSupportActionBar 将其设置为应用程序的 ActionBar。
        ActionBar actionBar = getSupportActionBar();
        // The title is hidden and the home button shows the back icon. Its tap is handled in
        // onOptionsItemSelected; the null check covers a theme that provides no action bar.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.icon_back);
        }
        // A separate toolbar view model is created and handed to the device view model before init
        // runs.
        ToolbarViewModel toolbarViewModel = createViewModel(this, ToolbarViewModel.class);
        viewModel.setToolbarViewModel(toolbarViewModel);
        // 获取传递过来的设备参数
        Intent intent = getIntent();        //获取已发送的intent对象
        String serialNumber = intent.getStringExtra("sn");
        String productName = intent.getStringExtra("pn");
        String customName = intent.getStringExtra("custom");
        // The extras are keyed sn, pn and custom. Any extra that is absent comes back from
        // getStringExtra as null and is passed on unchanged.
        viewModel.init(serialNumber, productName, customName);
    }

    @Override
    public void initViewObservable() {
        // Each ui-event field signals by a property change, and the sender and property id are
        // ignored, so every change shows a new dialog under its own fragment tag.
        viewModel.uc.showDialogNotNearby.addOnPropertyChangedCallback(showDialogNotNearbyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BasicMessageDialog.newInstance(getString(R.string.dlg_content_not_nearby), false)
                        .show(getSupportFragmentManager(), "NotNearby");
            }
        });

        viewModel.uc.showDialogNotConnected.addOnPropertyChangedCallback(showDialogNotConnectedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BasicMessageDialog.newInstance(getString(R.string.dlg_content_not_connected), false)
                        .show(getSupportFragmentManager(), "Connecting");
            }
        });

        viewModel.uc.showDialogRemoveConfirm.addOnPropertyChangedCallback(showDialogRemoveConfirmCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The dialog is shown with a cancel button (true). Only the positive button leads
                // to viewModel.onUnBind, so cancelling leaves the device bound.
                BasicMessageDialog.newInstance(getString(R.string.dlg_content_remove_device), true)
                        .setPositiveListener((entity) -> {
                            // 解绑
                            viewModel.onUnBind();
                        })
                        .show(getSupportFragmentManager(), "DeleteItem");
            }
        });

        viewModel.uc.showDialogCustomNameEmpty.addOnPropertyChangedCallback(showDialogCustomNameEmptyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BasicMessageDialog.newInstance(getString(R.string.dlg_content_custom_not_be_empty), false)
                        .show(getSupportFragmentManager(), "EmptyCustom");
            }
        });

        // eventCheckBlePermission and the two loading events are LiveData observed with this
        // activity as lifecycle owner, so they are removed automatically and need no entry in
        // onDestroy.
        viewModel.uc.eventCheckBlePermission.observe(this, (nothing) -> {
            // 检查蓝牙权限是否已经开启，否则请求开启授权！
            // 在权限允许回调中，蓝牙执行扫描动作！
            checkBlePermissionOrGranted();
        });

        // Opens the Wi-Fi list. The chosen network comes back through the result lambda in
        // startWifiListForResult.
        viewModel.uc.requestWifiSetting.addOnPropertyChangedCallback(requestWifiSettingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                startWifiListForResult();
            }
        });

        viewModel.uc.showDialogIncorrectPassword.addOnPropertyChangedCallback(showDialogIncorrectPasswordCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The prompt uses the device found by the scan, with quotes trimmed from its name
                // only for display.
                ScanItem scanItem = viewModel.getFoundItem();
                PasswordInputDialog.newInstance(StringUtils.trimQuotes(scanItem.name) + "\n密码不正确，请输入正确的安全密码：",
                                "输入密码", 18, 6, 6)
                        .setListener(s -> {
                            // Retries the connection with the typed password, passing null as the
                            // first argument.
                            viewModel.connect(null, s);
                        })
                        .show(getSupportFragmentManager(), "PasswordInputDialog");
            }
        });

        viewModel.uc.showPasswordSettingDialog.addOnPropertyChangedCallback(showPasswordSettingDialogCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ScanItem scanItem = viewModel.getFoundItem();
                // Passwords are stored per device under key_ap_psw_ plus the raw, untrimmed name.
                // The default 000000 counts as not set, so isSet is true only when a different
                // value is stored. For example, with nothing stored the lookup gives 000000 and
                // isSet is false, while a stored 123456 makes isSet true.
                boolean isSet = !SPUtils.getInstance().getString("key_ap_psw_" + scanItem.name, "000000")
                        .equals("000000");
                // isSet is the only input the option dialog receives.
                PasswordSettingOptionDialog.getInstance(isSet)
                        .show(getSupportFragmentManager(), "PasswordOption");
            }
        });

        viewModel.uc.showPasswordSetDialog.addOnPropertyChangedCallback(showPasswordSetDialogCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                PasswordSetDialog.newInstance()
                        .setListener(s -> {
                            KLog.d("设置密码");
                            // The dialog returns the new password text, which is forwarded
                            // unchanged to setPassword.
                            viewModel.setPassword(s);
                        })
                        .show(getSupportFragmentManager(), "SetPasswordDialog");
            }
        });

        viewModel.uc.showPasswordChangedDialog.addOnPropertyChangedCallback(showPasswordChangedDialogCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ScanItem scanItem = viewModel.getFoundItem();
                // The current stored password is given to the change dialog, or 000000 when none
                // is stored.
                String pass = SPUtils.getInstance().getString("key_ap_psw_" + scanItem.name, "000000");
                PasswordChangeDialog.newInstance(pass).setListener(s -> {
                    KLog.d("修改密码");
                    viewModel.changePassword(s);
                }).show(getSupportFragmentManager(), "ChangePasswordDialog");
            }
        });

        viewModel.uc.showPasswordClearDialog.addOnPropertyChangedCallback(showPasswordClearDialogCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ScanItem scanItem = viewModel.getFoundItem();
                String pass = SPUtils.getInstance().getString("key_ap_psw_" + scanItem.name, "000000");
                // The listener's argument is ignored; confirming only calls clearPassword.
                PasswordClearDialog.newInstance(pass).setListener(s -> {
                    KLog.d("准备清除密码！");
                    viewModel.clearPassword();
                }).show(getSupportFragmentManager(), "ClearPasswordDialog");
            }
        });

        // showLoading carries the progress message to display, while hideLoading carries no value.
        viewModel.uc.showLoading.observe(this, (message) -> {
            showProgress(message);
        });
        viewModel.uc.hideLoading.observe(this, (nothing) -> {
            hideProgress();
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (back arrow) item finishes the activity, but true is returned for every
        // item, which marks each selection as handled.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Every observable callback added in initViewObservable is detached before
        // super.onDestroy, so the view model's fields stop referencing this activity.
        viewModel.uc.showDialogNotNearby.removeOnPropertyChangedCallback(showDialogNotNearbyCallback);
        viewModel.uc.showDialogNotConnected.removeOnPropertyChangedCallback(showDialogNotConnectedCallback);
        viewModel.uc.showDialogRemoveConfirm.removeOnPropertyChangedCallback(showDialogRemoveConfirmCallback);
        viewModel.uc.showDialogCustomNameEmpty.removeOnPropertyChangedCallback(showDialogCustomNameEmptyCallback);
        viewModel.uc.requestWifiSetting.removeOnPropertyChangedCallback(requestWifiSettingCallback);
        viewModel.uc.showDialogIncorrectPassword.removeOnPropertyChangedCallback(showDialogIncorrectPasswordCallback);
        viewModel.uc.showPasswordSettingDialog.removeOnPropertyChangedCallback(showPasswordSettingDialogCallback);
        viewModel.uc.showPasswordSetDialog.removeOnPropertyChangedCallback(showPasswordSetDialogCallback);
        viewModel.uc.showPasswordChangedDialog.removeOnPropertyChangedCallback(showPasswordChangedDialogCallback);
        viewModel.uc.showPasswordClearDialog.removeOnPropertyChangedCallback(showPasswordClearDialogCallback);
        super.onDestroy();
    }

    @Override
    public void onBlePermissionGranted() {
        KLog.d("蓝牙权限获取成功！");
        // Called after the Bluetooth permission check succeeds; this is where the scan is started.
        viewModel.startScan();
    }

    private void startWifiListForResult() {
        Intent intent = new Intent(this, WifiListActivity.class);
        // This device's name is sent as self. The current SSID is added as connected only when the
        // net state exists and its SSID is non-empty.
        intent.putExtra("self", viewModel.getSelfScanItem().name);
        if (viewModel.getNetState() != null && !TextUtils.isEmpty(viewModel.getNetState().currentSSID))
            intent.putExtra("connected", viewModel.getNetState().currentSSID);

        // AvoidOnResult delivers the result to this lambda instead of onActivityResult, so no
        // override is needed in this activity.
        new AvoidOnResult(this).startForResult(intent, (resultCode, data) -> {
            // 处理结果的回调方法！
            // Handle Result Callback
            if (resultCode == RESULT_OK) {
                String ssid = data.getStringExtra("ssid");
                String psk = data.getStringExtra("psk");
                int sec = data.getIntExtra("sec", 0);
                // The security type and channel default to 0 when the Wi-Fi list omits them, and
                // ssid or psk come back as null if missing.
                int ch = data.getIntExtra("ch", 0);

                // 修改网络连接
                viewModel.changeWifiConnect(ssid, psk, sec, ch);
            } else {
                // Any result other than RESULT_OK, such as RESULT_CANCELED after pressing back,
                // shows this toast and leaves the connection unchanged.
                ToastUtils.showShort("取消设置WIFI！");
            }
        });
    }
}
