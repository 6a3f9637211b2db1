/*
 * Scans for Wi-Fi networks, turns the usable ones into row view models and packs the chosen
 * network into a result bundle. startScan empties the list and raises refreshing. On the scan
 * callback it drops nameless, own-hotspot and non-2.4 GHz entries, marks the connected SSID,
 * sorts, and lowers refreshing. Rows call back through showInputPasswordDlg or setResult, and
 * setResultLiveEvent carries the bundle to the activity. connectedSSID and selfApName are compared
 * against unquoted SSIDs, so callers should pass names without quotes.
 */
package com.elsadex.airdefender.ui.wifi;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.utils.StringUtils;
import com.elsadex.airdefender.utils.WifiUtil;
import com.thanosfisherman.wifiutils.WifiUtils;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class WifiListViewModel extends BaseViewModel<BaseModel> {

    public ToolbarViewModel toolbarViewModel;
    public SingleLiveEvent<ScanResult> showInputPasswordDlg = new SingleLiveEvent<>();
    public SingleLiveEvent<Bundle> setResultLiveEvent = new SingleLiveEvent<>();
    public ObservableBoolean refreshing = new ObservableBoolean(false);

    private String connectedSSID;
    private String selfApName;

    public final ObservableList<WifiListItemViewModel> items = new ObservableArrayList<>();

    public final ItemBinding<WifiListItemViewModel> itemBinding = ItemBinding.of(2, R.layout.item_wifi_list);

    /**
     * Reruns the full scan; refreshing stays true from startScan until its callback finishes.
     */
    public BindingCommand<Void> refreshCommand = new BindingCommand<>(() -> startScan());

    public WifiListViewModel(@NonNull Application application) {
        super(application);
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        this.toolbarViewModel.titleText.set("选择WIFI热点");
    }

    public void openWifi() {
        WifiUtils.withContext(getApplication()).enableWifi();
    }

    public void startScan() {
        // Clearing first leaves the list empty while the scan runs and keeps repeated scans from
        // duplicating rows.
        items.clear();
        refreshing.set(true);

        WifiUtils.withContext(getApplication())
                .scanWifi(scanResults -> {
                    for (ScanResult result : scanResults) {
                        KLog.d("SSID::" + result.SSID);
                        if (TextUtils.isEmpty(result.SSID)) {
                            continue;
                        }
                        // exclude self hotspot
                        if (!TextUtils.isEmpty(selfApName) && selfApName.equals(StringUtils.trimQuotes(result.SSID))) {
                            KLog.d("自身热点，跳过！");
                            continue;
                        }
                        // exclude networks outside the 2.4GHz band
                        if (!WifiUtil.is24GHz(result.frequency)) {
                            KLog.d("热点不是2.4G，排除！");
                            continue;
                        }
                        WifiListItemViewModel irvm = new WifiListItemViewModel(this, result);
                        // check connected AP
                        if (!TextUtils.isEmpty(connectedSSID) && connectedSSID.equals(StringUtils.trimQuotes(result.SSID))) {
                            irvm.setConnectedTo();
                        }

                        items.add(irvm);
                    }
                    // sort: connected AP in first place
                    // otherwise sort by RSSI
                    items.sort((e1, e2) -> {
                        if (e1.isConnected() && e2.isConnected()) {
                            return 0;
                        } else if (e1.isConnected()) {
                            return -1;
                        } else if (e2.isConnected()) {
                            return 1;
                        }
                        return e2.scanResult.level - e1.scanResult.level;
                    });
                    refreshing.set(false);
                }).start();
    }

    public void setResult(ScanResult scanResult, String password) {
        Bundle bundle = new Bundle();
        // The SSID goes out raw, with quotes if the scan reported them. sec is getSecMode's 0 to 4
        // code, and ch is 0 for a frequency outside getChannel's table.
        bundle.putString("ssid", scanResult.SSID);
        bundle.putString("psk", password);
        bundle.putInt("sec", WifiUtil.getSecMode(scanResult));
        bundle.putInt("ch", WifiUtil.getChannel(scanResult.frequency));
        setResultLiveEvent.setValue(bundle);
    }

    public void setConnectedSSID(String cssid) {
        connectedSSID = cssid;
    }

    public void setSelfApName(String ssid) {
        selfApName = ssid;
    }
}
