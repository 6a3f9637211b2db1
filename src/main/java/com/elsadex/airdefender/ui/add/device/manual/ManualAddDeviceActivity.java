/*
 * Runs the manual add screen: initData sets up the toolbar and hands the view model a
 * ToolbarViewModel. initViewObservable turns the view model's loading, duplicate-device and
 * success events into a progress indicator, a confirmation dialog and a RESULT_OK finish.
 */
package com.elsadex.airdefender.ui.add.device.manual;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivityAddDeviceManualBinding;
import com.elsadex.airdefender.ui.base.BasePermissionActivity;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.dialog.basic.BasicMessageDialog;
import com.jaeger.library.StatusBarUtil;

/**
 * Adds a device by its serial number and custom name. Returns RESULT_OK once the device is saved;
 * a device that is already added is replaced only after the user confirms.
 */
public class ManualAddDeviceActivity extends BasePermissionActivity<ActivityAddDeviceManualBinding, ManualAddDeviceViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_device_manual;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        // The base initData runs before this screen's own setup.
        super.initData();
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
    }

    @Override
    public void initViewObservable() {
        // showProgress receives the value carried by showLoading, while hideLoading's value is
        // ignored.
        viewModel.showLoading.observe(this, this::showProgress);
        viewModel.hideLoading.observe(this, unused -> hideProgress());
        // Confirming calls saveDevice(true) to replace the existing device; dismissing the dialog
        // leaves it unsaved and this screen open.
        viewModel.showExistSameDevice.observe(this, unused ->
                BasicMessageDialog.newInstance("已经添加过该设备，是否替换原有的设备？", true)
                        .setPositiveListener(o -> viewModel.saveDevice(true))
                        .show(getSupportFragmentManager(), "MessageDialog"));
        viewModel.liveEventResultOk.observe(this, unused -> {
            // Set before finish so the launching screen receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Home finishes with no result set, so the caller sees a cancelled result; other items
            // go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
