/*
 * Hosts the device search screen, binding SearchDeviceViewModel and reacting to its events. These
 * cover loading indicators, the Bluetooth permission check that starts scanning, a password prompt
 * after a wrong password, the edit page for a connected device and the manual-entry page. After
 * the edit page returns OK, the screen either finishes or, when the net state has wifiSta 0, asks
 * whether to set up Wi-Fi and passes the chosen network to the view model. Showing that dialog is
 * deferred while the activity is paused.
 */
package com.elsadex.airdefender.ui.add.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivitySearchDeviceBinding;
import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.bean.ScanItem;
import com.elsadex.airdefender.ui.add.device.edit.EditConnectedDeviceActivity;
import com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceActivity;
import com.elsadex.airdefender.ui.base.BasePermissionActivity;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.dialog.basic.BasicMessageDialog;
import com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputDialog;
import com.elsadex.airdefender.ui.wifi.WifiListActivity;
import com.jaeger.library.StatusBarUtil;

import io.github.anotherjack.avoidonresult.AvoidOnResult;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SearchDeviceActivity extends BasePermissionActivity<ActivitySearchDeviceBinding, SearchDeviceViewModel> {

    /**
     * Set true in onPause and false in onResumeFragments. While it is true, showing a
     * DialogFragment would commit a fragment transaction after state is saved, which throws, so
     * showSetWifiDialog defers instead.
     */
    boolean mIsStateAlreadySaved = false;
    /**
     * Marks a deferred Wi-Fi dialog that onResumeFragments shows once fragments resume.
     */
    boolean mPendingShowDialog = false;

    /**
     * Kept as fields so onDestroy can unregister exactly these instances from the view model's
     * observables.
     */
    private Observable.OnPropertyChangedCallback showIncorrectPasswordDialogCallback,
            startAddDevicePageCallback, showInputSnDialogCallback;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_device;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        setSupportActionBar(binding.includeToolbar.toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(R.mipmap.icon_back);

        }
        // Created here and handed to the view model so it can set the toolbar title.
        ToolbarViewModel toolbarViewModel = createViewModel(this, ToolbarViewModel.class);
        viewModel.setToolbarViewModel(toolbarViewModel);
    }

    @Override
    public void initViewObservable() {
        // Scanning begins only after this bind event and a granted Bluetooth permission, which
        // leads to onBlePermissionGranted.
        viewModel.uc.eventOnConnectServiceBind.observe(this, unused -> checkBlePermissionOrGranted());
        viewModel.uc.eventShowConnectLoading.observe(this, unused -> showProgress("连接中……"));
        viewModel.uc.eventDismissConnectLoading.observe(this, unused -> hideProgress());
        viewModel.uc.eventShowConnectGetInfoDialog.observe(this, unused -> showProgress("读取数据……"));
        // The item is read from the view model when the change fires, so the retry with the new
        // password targets the item whose connection failed.
        viewModel.uc.showIncorrectPasswordDialog.addOnPropertyChangedCallback(showIncorrectPasswordDialogCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ScanItem item = viewModel.getCurrentConnectItem();
                PasswordInputDialog.newInstance(
                        "密码不正确，请输入正确的安全密码：", "输入密码", 18, 6, 6
                ).setListener(password -> viewModel.connect(item, password))
                        .show(getSupportFragmentManager(), "PasswordInputDialog");
            }
        });
        viewModel.uc.startAddDevicePage.addOnPropertyChangedCallback(startAddDevicePageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The view model's bundle is passed unchanged as extras to the edit page.
                Bundle bundle = viewModel.uc.startAddDevicePage.get();
                Intent intent = new Intent(SearchDeviceActivity.this, EditConnectedDeviceActivity.class);
                intent.putExtras(bundle);
                new AvoidOnResult(SearchDeviceActivity.this)
                        .startForResult(intent, (resultCode, data) -> {
                            if (RESULT_OK == resultCode) {
                                NetState state = viewModel.getNetState();
                                // A null net state is treated like a connected device, and the
                                // screen just finishes.
                                if (state != null && state.wifiSta == 0) {
                                    showSetWifiDialog();
                                } else {
                                    finish();
                                }
                            }
                        });
            }
        });
        viewModel.uc.showInputSnDialog.addOnPropertyChangedCallback(showInputSnDialogCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                new AvoidOnResult(SearchDeviceActivity.this)
                        .startForResult(ManualAddDeviceActivity.class, (resultCode, data) -> {
                            // RESULT_OK means the manual page stored a device, so this screen
                            // closes too.
                            if (RESULT_OK == resultCode) {
                                ToastUtils.showShort("添加成功！");
                                finish();
                            } else {
                                ToastUtils.showShort("取消手动输入序列号！");
                            }
                        });
            }
        });
    }

    /**
     * The negative answer finishes the screen, and the positive one opens the Wi-Fi list.
     */
    private void showSetWifiDialog() {
        if (mIsStateAlreadySaved) {
            mPendingShowDialog = true;
        } else {
            SearchDeviceActivity activity = this;
            BasicMessageDialog.newInstance("该设备目前还没有连接到WIFI，是否现在设置连接WIFI？", true)
                    .setPositiveListener(o -> startWifiListForResult())
                    .setNegativeListener(activity::finish)
                    .show(getSupportFragmentManager(), "MessageDialog");
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        mIsStateAlreadySaved = false;
        if (mPendingShowDialog) {
            // Cleared before the call so the dialog appears once. Because the saved flag was reset
            // just above, the call shows it directly instead of deferring again.
            mPendingShowDialog = false;
            showSetWifiDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // The view model can outlive this activity, and these anonymous callbacks reference it, so
        // they are removed before destruction.
        viewModel.uc.showIncorrectPasswordDialog.removeOnPropertyChangedCallback(showIncorrectPasswordDialogCallback);
        viewModel.uc.startAddDevicePage.removeOnPropertyChangedCallback(startAddDevicePageCallback);
        viewModel.uc.showInputSnDialog.removeOnPropertyChangedCallback(showInputSnDialogCallback);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsStateAlreadySaved = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void onBlePermissionGranted() {
        KLog.d("蓝牙权限获取成功！");
        // Reached only after the permission check triggered by the bind event succeeds.
        viewModel.startScan();
    }

    private void startWifiListForResult() {
        Intent intent = new Intent(SearchDeviceActivity.this, WifiListActivity.class);
        // Passes the device name under "self" and its current SSID under "connected" to the Wi-Fi list screen.
        intent.putExtra("self", viewModel.getItem().name);
        if (viewModel.getNetState() != null) intent.putExtra("connected", viewModel.getNetState().currentSSID);
        // On OK the returned extras carry ssid, psk, sec and ch. A missing sec or ch defaults to 0
        // before reaching changeWifiConnect.
        new AvoidOnResult(SearchDeviceActivity.this).startForResult(intent, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                //获取wifi信息
                String ssid = data.getStringExtra("ssid");
                String password = data.getStringExtra("psk");
                int security = data.getIntExtra("sec", 0);
                int ch = data.getIntExtra("ch", 0);
                viewModel.changeWifiConnect(ssid, password, security, ch);
            } else {
                ToastUtils.showShort("取消设置WIFI！");
            }
        });
    }
}
