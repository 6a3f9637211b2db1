// Replacement for the WifiUtils library (com.thanosfisherman.wifiutils): turning Wi-Fi on and a scan, over WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

public final class WifiUtils implements WifiConnectorBuilder, WifiConnectorBuilder.WifiUtilsBuilder {
    private final Context context;
    private final WifiManager wifiManager;
    private ScanResultsListener scanResultsListener;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtilsBuilder withContext(Context context) {
        return new WifiUtils(context);
    }

    @Override
    public void enableWifi() {
        wifiManager.setWifiEnabled(true);
    }

    @Override
    public WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener) {
        this.scanResultsListener = scanResultsListener;
        return this;
    }

    /**
     * Starts a scan and hands its results to the listener once the system says they are ready. When
     * the system refuses to scan now (it throttles scans), the results it already holds are given.
     */
    @Override
    public void start() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                context.unregisterReceiver(this);
                scanResultsListener.onScanResults(wifiManager.getScanResults());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            context.unregisterReceiver(receiver);
            scanResultsListener.onScanResults(wifiManager.getScanResults());
        }
    }
}
