/*
 * Lets the user pick a Wi-Fi network from a scan and returns the choice to the caller as a result.
 * It passes the connected SSID and the device's own hotspot name from the launching intent to
 * WifiListViewModel. It starts a scan once the Wi-Fi permission check reports a grant, and shows a
 * password dialog when a secured row asks for one. It then turns the view model's result bundle
 * into RESULT_OK before finishing.
 */
package com.elsadex.airdefender.ui.wifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivityWifiListBinding;
import com.elsadex.airdefender.ui.base.BasePermissionActivity;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputDialog;
import com.elsadex.airdefender.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;

public class WifiListActivity extends BasePermissionActivity<ActivityWifiListBinding, WifiListViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wifi_list;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        setSupportActionBar(binding.includeToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.icon_back);
        }
        ToolbarViewModel toolbarViewModel = createViewModel(this, ToolbarViewModel.class);
        viewModel.setToolbarViewModel(toolbarViewModel);

        // Both extras are optional, and empty or absent values are ignored, so the view model
        // keeps null and skips that filter or mark. The view model reads them only while
        // processing a scan's results, so they apply to scans whose results arrive after this.
        Intent intent = getIntent();
        String cssid = intent.getStringExtra("connected");
        String selfAp = intent.getStringExtra("self");

        if (!TextUtils.isEmpty(cssid)) {
            viewModel.setConnectedSSID(cssid);
        }

        if (!TextUtils.isEmpty(selfAp)) {
            viewModel.setSelfApName(selfAp);
        }
    }

    @Override
    public void initViewObservable() {
        // Raised by a row that needs a password. The dialog titles itself with the unquoted SSID,
        // masks input and is given the bounds 8 and 64. The entered text goes to setResult
        // together with the same ScanResult.
        viewModel.showInputPasswordDlg.observe(WifiListActivity.this, (scanResult) -> {
            PasswordInputDialog.newInstance("WIFI:" + StringUtils.trimQuotes(scanResult.SSID), "输入密码",
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    8, 64)
                    .setListener((password) -> viewModel.setResult(scanResult, password))
                    .show(getSupportFragmentManager(), "PasswordInputDialog");
        });

        // Copies the view model's ssid, psk, sec and ch bundle into the result intent and closes
        // the screen.
        viewModel.setResultLiveEvent.observe(WifiListActivity.this, (bundle) -> {
            Intent data = new Intent();
            data.putExtras(bundle);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no selection falls through to default handling.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen rescans, and startScan clears the old
        // list first.
        checkWifiPermissionOrGranted();
    }

    @Override
    public void onWifiPermissionGranted() {
        viewModel.startScan();
    }
}
