/*
 * Drives the naming screen: initData sets up the toolbar and passes the three intent extras to
 * EditConnectedDeviceViewModel.init. initViewObservable maps the view model's events to a progress
 * indicator, a replace-confirmation dialog and a finishing result.
 */
package com.elsadex.airdefender.ui.add.device.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivityEditConnectedDeviceBinding;
import com.elsadex.airdefender.ui.base.BasePermissionActivity;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.dialog.basic.BasicMessageDialog;
import com.jaeger.library.StatusBarUtil;

/**
 * Names the device SearchDeviceActivity connected to (extras name = advertised name, sn, id =
 * product id) and saves it. Returns RESULT_OK once saved; a device already added is replaced only
 * after the user confirms.
 */
public class EditConnectedDeviceActivity extends BasePermissionActivity<ActivityEditConnectedDeviceBinding, EditConnectedDeviceViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_connected_device;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        // The base initData runs first, before the toolbar and view model are set up.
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
        Intent intent = getIntent();
        // A missing extra arrives as null; init accepts a null name and sets the cursor to 0.
        viewModel.init(intent.getStringExtra("name"), intent.getStringExtra("sn"), intent.getStringExtra("id"));
    }

    @Override
    public void initViewObservable() {
        viewModel.showLoading.observe(this, this::showProgress);
        viewModel.hideLoading.observe(this, unused -> hideProgress());
        // Only the positive button retries, this time with replacement allowed; dismissing the
        // dialog leaves the device unsaved and the screen open.
        viewModel.showExistSameDevice.observe(this, unused ->
                BasicMessageDialog.newInstance("已经添加过该设备，是否替换原有的设备？", true)
                        .setPositiveListener(o -> viewModel.saveDevice(true))
                        .show(getSupportFragmentManager(), "MessageDialog"));
        viewModel.liveEventResultOk.observe(this, unused -> {
            // The result is set before finish so the launching screen receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Home finishes without setting a result, so the caller sees the default cancelled
            // result; other items go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
