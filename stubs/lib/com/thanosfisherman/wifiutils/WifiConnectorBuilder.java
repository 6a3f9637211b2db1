// Replacement for WifiUtils' (com.thanosfisherman.wifiutils) builder types, with the calls the program makes.
package com.thanosfisherman.wifiutils;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

public interface WifiConnectorBuilder {
    void start();

    interface WifiUtilsBuilder {
        void enableWifi();

        WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener);
    }
}
