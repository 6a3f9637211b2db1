/*
 * Subclasses call checkBlePermissionOrGranted or checkWifiPermissionOrGranted and override the
 * matching on...Granted hook. When every permission is already held, the hook runs at once inside
 * the check call. Otherwise the system prompt opens, and the hook runs later from that launcher's
 * callback; a refusal is only logged. A single progress dialog is tracked in one field, which
 * showProgress replaces and hideProgress clears.
 */
package com.elsadex.airdefender.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.ui.dialog.progress.ProgressDialog;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Base of the pages that talk to devices nearby: asks for the runtime permissions that a Bluetooth
 * LE scan or a Wi-Fi scan needs and calls onBlePermissionGranted / onWifiPermissionGranted once
 * they are held, and shows a progress dialog.
 */
public abstract class BasePermissionActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    /**
     * Chosen once, when the class loads. Android 12 (API 31, S) and later need the two Bluetooth
     * permissions; older releases need the fine location permission.
     */
    private static final String[] BLE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private static final String[] WIFI_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Registered in a field initializer, so during construction and before the activity reaches
     * STARTED, as the Activity Result API requires. The callback gets a map from each requested
     * permission to whether it was granted.
     */
    private final ActivityResultLauncher<String[]> blePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (allGranted(result)) {
                    onBlePermissionGranted();
                } else {
                    KLog.w("蓝牙权限被拒绝！");
                }
            });

    private final ActivityResultLauncher<String[]> wifiPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (allGranted(result)) {
                    onWifiPermissionGranted();
                } else {
                    KLog.w("WIFI扫描权限被拒绝！");
                }
            });

    private ProgressDialog progressDialog;

    /**
     * The caller returns at once either way. The hook runs now, or only after the user answers the
     * prompt, and never on refusal.
     */
    public void checkBlePermissionOrGranted() {
        if (hasAll(BLE_PERMISSIONS)) {
            onBlePermissionGranted();
        } else {
            blePermissionLauncher.launch(BLE_PERMISSIONS);
        }
    }

    public void checkWifiPermissionOrGranted() {
        if (hasAll(WIFI_PERMISSIONS)) {
            onWifiPermissionGranted();
        } else {
            wifiPermissionLauncher.launch(WIFI_PERMISSIONS);
        }
    }

    public void onBlePermissionGranted() {
    }

    public void onWifiPermissionGranted() {
    }

    /** Shows the progress dialog with this text, in place of one already showing. */
    public void showProgress(String content) {
        // Dismisses the tracked dialog first, so two calls in a row leave one dialog rather than
        // an older one still showing with no field pointing at it.
        hideProgress();
        progressDialog = ProgressDialog.newInstance(content);
        getSupportFragmentManager().beginTransaction().add(progressDialog, "ProgressDialog").commitAllowingStateLoss();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    private boolean hasAll(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean allGranted(Map<String, Boolean> result) {
        // An empty map counts as refused, as does any false entry; the contract returns an empty
        // map when the request gives back no result.
        return !result.isEmpty() && !result.containsValue(false);
    }
}
