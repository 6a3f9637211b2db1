// Replacement for FastBLE's (com.clj.fastble) scan callback; BleManager calls it on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * Has no onLeScan hook, unlike the library's class.
 */
public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    /** Once per device (by address) per scan. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
