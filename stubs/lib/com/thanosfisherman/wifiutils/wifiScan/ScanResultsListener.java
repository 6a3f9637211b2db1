// Replacement for WifiUtils' (com.thanosfisherman.wifiutils) scan listener.
package com.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultsListener {
    /** On the main thread, with the access points the last scan saw. */
    void onScanResults(List<ScanResult> scanResults);
}
