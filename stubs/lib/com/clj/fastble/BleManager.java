// Replacement for the FastBLE library (com.clj.fastble): the calls BTConnectorImpl makes, done over android.bluetooth.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One scan and any number of links at a time. All Bluetooth work and every callback run on the main
 * thread; calls from other threads are posted there.
 */
public class BleManager {
    private static final String TAG = "BleManager";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private Application context;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private ScanCallback leScanCallback;
    private final List<BleDevice> scanned = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Links and scan belong to the application they were made in; another application starts with none. */
    public void init(Application application) {
        if (context != application) {
            connections.clear();
            scanState = BleScanState.STATE_IDLE;
        }
        context = application;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /** A link that fails while connecting is tried again count times, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /** Time allowed for a notification setup or a packet write to be confirmed. */
    public BleManager setOperateTimeout(int time) {
        operateTimeout = time;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isSupportBle() {
        return adapter() != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) adapter.enable();
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }

    public void scan(BleScanCallback callback) {
        onMain(() -> {
            BluetoothLeScanner scanner = isBlueEnable() ? adapter().getBluetoothLeScanner() : null;
            if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
                callback.onScanStarted(false);
                return;
            }
            scanState = BleScanState.STATE_SCANNING;
            scanCallback = callback;
            scanned.clear();
            callback.onScanStarted(true);
            leScanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    handler.post(() -> onFound(this, result));
                }

                @Override
                public void onScanFailed(int errorCode) {
                    log("scan failed " + errorCode);
                    handler.post(BleManager.this::cancelScan);
                }
            };
            // No filters: every advertiser is reported, the callers pick by name.
            scanner.startScan(null, new ScanSettings.Builder().build(), leScanCallback);
            // Of the scan rule only the timeout is read here, and autoConnect at connect; the
            // library's manager also filters results by the rule's names, addresses and service
            // UUIDs.
            if (scanRule.getScanTimeOut() > 0) handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        });
    }

    private void onFound(ScanCallback from, ScanResult result) {
        if (from != leScanCallback || scanState != BleScanState.STATE_SCANNING) return;
        BluetoothDevice device = result.getDevice();
        for (BleDevice d : scanned) {
            if (d.getMac().equals(device.getAddress())) return;
        }
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        BleDevice bleDevice = new BleDevice(device, name != null ? name : device.getName(), result.getRssi());
        scanned.add(bleDevice);
        scanCallback.onScanning(bleDevice);
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void cancelScan() {
        onMain(() -> {
            if (scanState != BleScanState.STATE_SCANNING) return;
            handler.removeCallbacks(scanTimeout);
            BluetoothAdapter adapter = adapter();
            BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
            if (scanner != null) scanner.stopScan(leScanCallback);
            scanState = BleScanState.STATE_IDLE;
            leScanCallback = null;
            scanCallback.onScanFinished(new ArrayList<>(scanned));
        });
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        // There is no Bluetooth-enabled check here, while the library's manager reports
        // onConnectFail at once when Bluetooth is off; the library's method also returns the
        // BluetoothGatt, and this one returns nothing.
        onMain(() -> {
            Connection existing = connections.get(bleDevice.getMac());
            if (existing != null) {
                // A link already up or on its way gets the new callback instead of a second link.
                existing.callback = callback;
                if (existing.connected) callback.onConnectSuccess(bleDevice, existing.gatt, BluetoothGatt.GATT_SUCCESS);
                return;
            }
            Connection connection = new Connection(bleDevice, callback);
            connections.put(bleDevice.getMac(), connection);
            callback.onStartConnect();
            connection.start();
        });
    }

    public boolean isConnected(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return connection != null && connection.connected;
    }

    /** The link's later events are no longer reported. */
    public void removeConnectGattCallback(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        if (connection != null) connection.callback = null;
    }

    public void disconnect(BleDevice bleDevice) {
        onMain(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            if (connection != null) connection.disconnect();
        });
    }

    public void disconnectAllDevice() {
        onMain(() -> {
            for (Connection connection : new ArrayList<>(connections.values())) connection.disconnect();
        });
    }

    public void destroy() {
        disconnectAllDevice();
        cancelScan();
    }

    /** Turns on notifications of a characteristic: the local flag, then the client configuration descriptor. */
    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        onMain(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, notifyUuid);
            BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null || !connection.gatt.setCharacteristicNotification(characteristic, true)) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "notify characteristic not usable"));
                return;
            }
            Runnable timeout = () -> {
                if (connection.pendingNotify.remove(characteristic.getUuid()) != null)
                    callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "notify timeout"));
            };
            connection.pendingNotify.put(characteristic.getUuid(), new Pending<>(callback, timeout));
            handler.postDelayed(timeout, operateTimeout);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!connection.gatt.writeDescriptor(descriptor)) {
                handler.removeCallbacks(timeout);
                connection.pendingNotify.remove(characteristic.getUuid());
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "descriptor write refused"));
            }
        });
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        write(bleDevice, serviceUuid, writeUuid, data, true, true, 0, callback);
    }

    /**
     * Writes data in packets of the split size (one packet when split is false), each after the
     * previous one is confirmed and interval ms have passed. Only that confirmed mode
     * (sendNextWhenLastSuccess true, the one BTConnectorImpl asks for) is written.
     */
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, boolean split,
                      boolean sendNextWhenLastSuccess, long interval, BleWriteCallback callback) {
        onMain(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, writeUuid);
            if (characteristic == null) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "write characteristic not usable"));
                return;
            }
            int size = split ? splitWriteNum : Math.max(data.length, 1);
            List<byte[]> packets = new ArrayList<>();
            for (int i = 0; i < data.length; i += size) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
            }
            // sendNextWhenLastSuccess is never read, so every packet waits for the previous
            // confirmation; the library's manager, given false, sends each packet after only the
            // interval.
            new Write(connection, characteristic, packets, interval, callback).next();
        });
    }

    private static class Pending<T> {
        final T callback;
        final Runnable timeout;

        Pending(T callback, Runnable timeout) {
            this.callback = callback;
            this.timeout = timeout;
        }
    }

    private class Write implements Runnable {
        final Connection connection;
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final long interval;
        final BleWriteCallback callback;
        int index = 0;

        Write(Connection connection, BluetoothGattCharacteristic characteristic, List<byte[]> packets, long interval, BleWriteCallback callback) {
            this.connection = connection;
            this.characteristic = characteristic;
            this.packets = packets;
            this.interval = interval;
            this.callback = callback;
        }

        void next() {
            Write other = connection.writes.get(characteristic.getUuid());
            if (!connection.connected || (other != null && other != this)) {
                // As on a device, one write to a characteristic is confirmed before the next starts.
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, connection.connected ? "busy" : "not connected"));
                return;
            }
            connection.writes.put(characteristic.getUuid(), this);
            handler.postDelayed(this, operateTimeout);
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            characteristic.setValue(packets.get(index));
            if (!connection.gatt.writeCharacteristic(characteristic)) {
                failed(new BleException(BleException.ERROR_CODE_GATT, "write refused"));
            }
        }

        void written(int status) {
            handler.removeCallbacks(this);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failed(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                return;
            }
            connection.writes.remove(characteristic.getUuid());
            byte[] packet = packets.get(index++);
            callback.onWriteSuccess(index, packets.size(), packet);
            if (index < packets.size()) handler.postDelayed(this::next, interval);
        }

        void failed(BleException e) {
            handler.removeCallbacks(this);
            connection.writes.remove(characteristic.getUuid());
            callback.onWriteFailure(e);
        }

        /** The confirmation did not come in time. */
        @Override
        public void run() {
            failed(new BleException(BleException.ERROR_CODE_TIMEOUT, "write timeout"));
        }
    }

    /** One link; the system calls it back on its own threads, and each event is handed to the main thread. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        volatile BleGattCallback callback;
        BluetoothGatt gatt;
        volatile boolean connected;
        boolean active;
        int retries = reConnectCount;
        final Map<UUID, Pending<BleNotifyCallback>> pendingNotify = new HashMap<>();
        final Map<UUID, BleNotifyCallback> notifying = new HashMap<>();
        final Map<UUID, Write> writes = new HashMap<>();
        final Runnable connectTimeout = () -> failed(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void start() {
            log("connect " + device.getMac());
            gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
            handler.postDelayed(connectTimeout, connectOverTime);
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = connected ? gatt.getService(UUID.fromString(serviceUuid)) : null;
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        /** The link could not be made: try again while attempts are left, else report it. */
        void failed(BleException e) {
            handler.removeCallbacks(connectTimeout);
            if (gatt != null) gatt.close();
            gatt = null;
            if (connections.get(device.getMac()) != this) return;
            if (retries-- > 0) {
                handler.postDelayed(() -> {
                    if (connections.get(device.getMac()) == this) start();
                }, reConnectInterval);
                return;
            }
            connections.remove(device.getMac());
            if (callback != null) callback.onConnectFail(device, e);
        }

        void disconnect() {
            active = true;
            if (connected) {
                gatt.disconnect();
            } else {
                handler.removeCallbacks(connectTimeout);
                if (gatt != null) gatt.close();
                gatt = null;
                connections.remove(device.getMac(), this);
            }
        }

        /** A link that was up went down. */
        void closed(BluetoothGatt g, int status) {
            connected = false;
            connections.remove(device.getMac(), this);
            g.close();
            if (callback != null) callback.onDisConnected(active, device, g, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                log("state " + device.getMac() + " status " + status + " newState " + newState);
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!g.discoverServices()) failed(new BleException(BleException.ERROR_CODE_GATT, "service discovery refused"));
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) closed(g, status);
                    else failed(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt || connected) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failed(new BleException(BleException.ERROR_CODE_GATT, "service discovery status " + status));
                    return;
                }
                handler.removeCallbacks(connectTimeout);
                connected = true;
                if (active) {
                    g.disconnect();
                } else if (callback != null) {
                    callback.onConnectSuccess(device, g, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                UUID uuid = descriptor.getCharacteristic().getUuid();
                Pending<BleNotifyCallback> pending = pendingNotify.remove(uuid);
                if (pending == null) return;
                handler.removeCallbacks(pending.timeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notifying.put(uuid, pending.callback);
                    pending.callback.onNotifySuccess();
                } else {
                    pending.callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                Write write = writes.get(characteristic.getUuid());
                if (write != null) write.written(status);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] data = value.clone();
            handler.post(() -> {
                BleNotifyCallback notifyCallback = notifying.get(characteristic.getUuid());
                if (notifyCallback != null && connected) notifyCallback.onCharacteristicChanged(data);
            });
        }

        /** Systems before API 33 call this form, with the value in the characteristic. */
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    }
}
