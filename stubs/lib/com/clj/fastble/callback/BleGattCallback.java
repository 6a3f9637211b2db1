// Replacement for FastBLE's (com.clj.fastble) connection callback; BleManager calls it on the main thread.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * The library's class extends BluetoothGattCallback; this one extends nothing.
 */
public abstract class BleGattCallback {
    public abstract void onStartConnect();

    /** After the connect timeout or a failed link, once the reconnect attempts are used up. */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** The link is up and its services are discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** A link that was up went down; isActiveDisConnected tells whether BleManager asked for it. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
