/*
 * Holds one scan result's row state. That is the unquoted SSID, a lock icon shown when the network
 * uses WEP or WPA, a signal drawable chosen from the RSSI, and a connected badge that the parent
 * view model turns on. A click reports back to the parent, either asking for a password or
 * finishing with an empty one.
 */
package com.elsadex.airdefender.ui.wifi;

import android.net.wifi.ScanResult;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.utils.StringUtils;
import com.elsadex.airdefender.utils.WifiUtil;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class WifiListItemViewModel extends ItemViewModel<WifiListViewModel> {

    public ObservableField<String> ssid = new ObservableField<>();
    public ObservableInt securityVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt signal = new ObservableInt(R.drawable.signal_3);
    public ObservableInt alreadyConnectedVisibility = new ObservableInt(View.GONE);

    public ScanResult scanResult;

    public WifiListItemViewModel(WifiListViewModel viewModel, ScanResult result) {
        super(viewModel);
        scanResult = result;
        init();
    }

    /**
     * A connected row only shows a toast. A secured row raises showInputPasswordDlg so the
     * activity asks for a password. An open row calls setResult with an empty password.
     */
    public BindingCommand onClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (alreadyConnectedVisibility.get() == View.VISIBLE) {
                ToastUtils.showShort("已经连接到该WIFI热点了！");
            } else {
                if (WifiUtil.needPassword(scanResult)) {
                    viewModel.showInputPasswordDlg.setValue(scanResult);
                } else {
                    viewModel.setResult(scanResult, "");
                }
            }
        }
    });

    private void init() {
        ssid.set(StringUtils.trimQuotes(scanResult.SSID));
        if (WifiUtil.needPassword(scanResult)) {
            securityVisibility.set(View.VISIBLE);
        } else {
            securityVisibility.set(View.INVISIBLE);
        }

        signal.set(parseSignalLevel(scanResult.level));
    }

    /**
     * Maps RSSI in dBm to four bars with strict thresholds: -45 gives signal_3, -55 gives
     * signal_2, -65 gives signal_1, and exactly -70 or lower gives signal_0.
     */
    private int parseSignalLevel(int level) {
        if (level > -50) {
            return R.drawable.signal_3;
        } else if (level > -60) {
            return R.drawable.signal_2;
        } else if (level > -70) {
            return R.drawable.signal_1;
        }
        return R.drawable.signal_0;
    }

    /**
     * The connected state lives only in this visibility value. isConnected reads it back for the
     * click handler and for the parent's sort.
     */
    void setConnectedTo() {
        alreadyConnectedVisibility.set(View.VISIBLE);
    }

    boolean isConnected() {
        return alreadyConnectedVisibility.get() == View.VISIBLE;
    }

    @Override
    public boolean equals(Object obj) {
        // Two rows are equal when their raw, still-quoted SSIDs match, whatever their BSSID or
        // band.
        if (obj instanceof WifiListItemViewModel) {
            WifiListItemViewModel srr = (WifiListItemViewModel) obj;
            return scanResult.SSID.equals(srr.scanResult.SSID);
        }
        return false;
    }
}
