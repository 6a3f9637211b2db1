/*
 * Implements IConnector on top of the FastBle BleManager: it scans for named BLE devices,
 * connects, enables notifications on the read characteristic, checks the password, and then
 * exchanges framed commands. Outgoing commands are wrapped by wrapCmdData, queued by send and
 * written one at a time from a main-looper Handler; the sending flag holds back each write until
 * the previous one finishes. A request registers an OnDataCallback keyed by its command id, and
 * after the write a delayed timeout message keyed by that id is posted; the notify callback
 * cancels that timeout, acknowledges the reply and delivers the parsed object. For a new
 * connection, onConnected is reported only after the password-check reply arrives.
 */
package com.elsadex.airdefender.model.service.near.connector;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.elsadex.airdefender.App;
import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.bean.ScanItem;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.model.service.near.callback.OnConnectCallback;
import com.elsadex.airdefender.model.service.near.callback.OnDataCallback;
import com.elsadex.airdefender.model.service.near.callback.OnScanCallback;
import com.elsadex.airdefender.model.service.near.callback.OnSendResultCallback;
import com.elsadex.airdefender.model.service.near.protocol.BLEDataParser;
import com.elsadex.airdefender.model.service.near.protocol.CRC;
import com.elsadex.airdefender.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import me.goldze.mvvmhabit.utils.KLog;

public class BTConnectorImpl implements IConnector {
    private static final String UUID_SERVICE_READ = "0000ffe0-0000-1000-8000-00805f9b34fb";
    private static final String UUID_CHA_READ = "0000ffe4-0000-1000-8000-00805f9b34fb";

    private static final String UUID_SERVICE_WRITE = "0000ffe5-0000-1000-8000-00805f9b34fb";
    private static final String UUID_CHA_WRITE = "0000ffe9-0000-1000-8000-00805f9b34fb";

    private static final String UUID_SERVICE_PASSWORD = "00000ffc0-0000-1000-8000-00805f9b34fb";
    private static final String UUID_CHA_PASSWORD_SET = "00000ffc1-0000-1000-8000-00805f9b34fb";
    private static final String UUID_CHA_PASSWORD_NOTIFY = "00000ffc2-0000-1000-8000-00805f9b34fb";

    /**
     * Time in milliseconds to wait for a reply, counted from the moment the last packet of a
     * request has been written, not from when it was queued.
     */
    private static final int TIMEOUT_REQUEST_DATA = 10 * 1000;

    private static final int MSG_CONNECT_SUCCESS = 0x02;
    private static final int MSG_CHECK_PSK_RESULT = 0x03;
    private static final int MSG_SEND_DATA = 0x04;
    private static final int MSG_CONNECT_TIMEOUT = 0x01;
    /**
     * A base offset that is added to a command id to build that command's timeout message code,
     * e.g. 0x010000 + 1546 = 67082. Being 65536, it keeps these codes clear of the small message
     * constants above.
     */
    private static final int MSG_BASE_CMD_TIMEOUT = 0x010000;

    private Context context;
    private Handler handler;
    private BleDevice bleDevice;
    private String password;

    /**
     * Pending reply handlers keyed by the request command id (1538, 1543, 1546, 1547). Each entry
     * is removed when its reply, timeout or write failure is handled, so each handler fires at
     * most once.
     */
    private SparseArray<OnDataCallback> dataCallbackArray = new SparseArray<>();
    /**
     * Handlers that only need to know about the write itself, keyed by command id; only setWifi
     * fills this.
     */
    private SparseArray<OnSendResultCallback> sendResultCallbackSparseArray = new SparseArray<>();
    /**
     * FIFO of (command key, full frame) waiting to be written. The handler takes items off it one
     * at a time.
     */
    private Queue<Pair<Integer, byte[]>> sendDataQueue = new LinkedList<>();
    /**
     * True from the moment a frame is handed to BleManager until its last packet succeeds or the
     * write fails; while it is true, MSG_SEND_DATA does nothing.
     */
    private AtomicBoolean sending = new AtomicBoolean(false);
    private OnScanCallback clientScanCallback = null;
    private BleScanCallback scanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            if (clientScanCallback != null)
                clientScanCallback.onStart();
        }

        @Override
        public void onScanning(BleDevice result) {
            // Devices with no advertised name are dropped, because later frame headers are chosen
            // from the name prefix.
            if (TextUtils.isEmpty(result.getName()))
                return;
            ScanItem<BleDevice> item = new ScanItem<BleDevice>(result);
            item.name = result.getName();
            if (clientScanCallback != null)
                clientScanCallback.onFoundItem(item);
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            if (clientScanCallback != null)
                clientScanCallback.onStop();
        }
    };

    private OnConnectCallback clientConnectCallback = null;
    /**
     * Connection lifecycle hook. A successful GATT connection is not reported to the client here;
     * it leads on to notify setup and the password check first.
     */
    private BleGattCallback bleGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {
            KLog.d("BLE开始连接！");
            if (clientConnectCallback != null) {
                clientConnectCallback.onStartConnect();
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            KLog.e("BLE连接失败！！", exception);
            if (clientConnectCallback != null) {
                clientConnectCallback.onConnectError(exception.getCode());
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            KLog.d("BLE连接成功！");
            // Replies arrive through notifications, so these must be enabled before any command is
            // sent; onNotifySuccess then starts the password check.
            setNotify();
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            KLog.d("BLE连接断开！");
            if (clientConnectCallback != null) {
                clientConnectCallback.onDisconnected();
            }
        }
    };

    private BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            KLog.d("onNotifySuccess");
            // Only reached once notifications work, so the reply to the check can be received.
            checkPassword();
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            KLog.e("onNotifyFailure", exception);
            if (clientConnectCallback != null) {
                clientConnectCallback.onConnectError(exception.getCode());
            }
            // Without notifications no reply could ever arrive, so the link is dropped straight
            // away.
            BleManager.getInstance().disconnect(bleDevice);
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            KLog.d("onCharacteristicChanged");
            // The receive header for the current device's name prefix is passed so the parser can
            // match frames. On success the parser leaves the command type and the decoded object
            // in its static fields cmdType and retObj, which the switch reads.
            if (BLEDataParser.parseData(data, bleDevice.getMac(), currentReceiveFrameHeader())) {
                OnDataCallback callback;
                // Each reply case follows the same order: cancel the request's pending timeout,
                // send the matching acknowledgement command, cast retObj, then take the one-shot
                // handler out of the map before invoking it. For example, reply 1282 answers
                // request 1538 and is acknowledged with 1539.
                switch (BLEDataParser.cmdType) {
                    // wifi state response
                    case 1282:
                        handler.removeMessages(MSG_BASE_CMD_TIMEOUT + 1538);
                        sendCmdNoResponse(1539);
                        NetState netState = (NetState) BLEDataParser.retObj;
                        KLog.d("Get WifiState " + netState.currentSSID);
                        callback = dataCallbackArray.get(1538);
                        if (callback != null) {
                            dataCallbackArray.remove(1538);
                            callback.onResult(netState);
                        }
                        return;
                    // password check response
                    case 1286:
                        handler.removeMessages(MSG_BASE_CMD_TIMEOUT + 1546);
                        sendCmdNoResponse(1549);
                        int ret = (int) BLEDataParser.retObj;
                        KLog.d("PasswordCheckRest " + ret);
                        callback = dataCallbackArray.get(1546);
                        if (callback != null) {
                            dataCallbackArray.remove(1546);
                            callback.onResult(ret);
                        }
                        return;
                    // product info response
                    case 1284:
                        handler.removeMessages(MSG_BASE_CMD_TIMEOUT + 1543);
                        sendCmdNoResponse(1544);
                        ProductInfo productInfo = (ProductInfo) BLEDataParser.retObj;
                        KLog.d("Get response productInfo:" + productInfo.productSN);
                        callback = dataCallbackArray.get(1543);

                        if (callback != null) {
                            dataCallbackArray.remove(1543);
                            callback.onResult(productInfo);
                        }
                        return;
                    // device busy
                    case 1285:
                        KLog.d("Get SystemBusy!");
                        sendCmdNoResponse(1545);
                        return;
                    // change password response
                    case 1287:
                        handler.removeMessages(MSG_BASE_CMD_TIMEOUT + 1547);
                        sendCmdNoResponse(1550);
                        KLog.d("Return change password！");
                        int retCode = (int) BLEDataParser.retObj;
                        callback = dataCallbackArray.get(1547);
                        if (callback != null) {
                            dataCallbackArray.remove(1547);
                            callback.onResult(retCode);
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    };

    /**
     * The Handler is created after initBLE, on the main looper, so queue draining, timeouts and
     * the connect-success report all run on the main thread.
     */
    public BTConnectorImpl(Context context) {
        this.context = context;
        initBLE();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CONNECT_SUCCESS:
                        if (clientConnectCallback != null) {
                            clientConnectCallback.onConnected();
                        }
                        return;
                    // Drains one queued frame per message. A new MSG_SEND_DATA is scheduled by the
                    // write callback after each frame, so the queue empties one frame at a time.
                    case MSG_SEND_DATA:
                        KLog.d("发送数据::发送队列大小：" + sendDataQueue.size() + " sending: " + sending.get());
                        if (sending.get()) {
                            KLog.d("有数据正在发送，等待发送完成！");
                            return;
                        }
                        Pair<Integer, byte[]> item = sendDataQueue.poll();
                        if (item != null) {
                            sending.set(true);
                            LocalBleWriteCallback callback = new LocalBleWriteCallback(item.first);
                            byte[] data = item.second;
                            // The split length is set to 20 in initBLE. A frame longer than that,
                            // e.g. a 26-byte password check for a 6-character password, goes
                            // through the split-write overload with a 100 ms gap between packets;
                            // short frames such as the 20-byte acknowledgements are written in one
                            // go.
                            if (data.length > 20) {
                                BleManager.getInstance().write(bleDevice, UUID_SERVICE_WRITE, UUID_CHA_WRITE, data, true, true, 100, callback);
                            } else {
                                BleManager.getInstance().write(bleDevice, UUID_SERVICE_WRITE, UUID_CHA_WRITE, data, callback);
                            }
                        }
                        return;
                    // Timeout cases fire only if no reply removed the delayed message first. Each
                    // one takes the handler out of the map before calling onTimeout, so a late
                    // reply finds nothing to deliver.
                    case MSG_BASE_CMD_TIMEOUT + 1538:
                        KLog.e("获取网络信息超时！！！");
                        OnDataCallback callback0 = dataCallbackArray.get(1538);
                        if (callback0 != null) {
                            dataCallbackArray.remove(1538);
                            callback0.onTimeout();
                        }
                        return;
                    case MSG_BASE_CMD_TIMEOUT + 1543:
                        KLog.e("获取产品信息超时！！！");
                        OnDataCallback callback1 = dataCallbackArray.get(1543);
                        if (callback1 != null) {
                            dataCallbackArray.remove(1543);
                            callback1.onTimeout();
                        }
                        return;
                    case MSG_BASE_CMD_TIMEOUT + 1546:
                        KLog.d("密码校验超时！");
                        OnDataCallback callback2 = dataCallbackArray.get(1546);
                        if (callback2 != null) {
                            dataCallbackArray.remove(msg.what - MSG_BASE_CMD_TIMEOUT);
                            callback2.onTimeout();
                        }
                        // A password-check timeout always tears down every connection, even if the
                        // handler had already been removed. Because disConnect clears
                        // clientConnectCallback, later disconnect events are not passed on.
                        disConnect();
                        return;
                    case MSG_BASE_CMD_TIMEOUT + 1547:
                        KLog.e("修改密码超时！！！");
                        OnDataCallback callback3 = dataCallbackArray.get(1547);
                        if (callback3 != null) {
                            dataCallbackArray.remove(msg.what - MSG_BASE_CMD_TIMEOUT);
                            callback3.onTimeout();
                        }
                        return;
                }
            }
        };
    }

    private void initBLE() {
        BleManager.getInstance().init(App.getInstance());
        // One reconnect attempt after 5000 ms, 20-byte split writes, a 10 s connect timeout and a
        // 5 s timeout for each operation.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
        // Scans run for 10 s and then end through onScanFinished, which reports onStop.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    @Override
    public boolean isEnabled() {
        return BleManager.getInstance().isBlueEnable();
    }

    @Override
    public void enable() {
        BleManager.getInstance().enableBluetooth();
    }

    @Override
    public void startScan(OnScanCallback scanCallback) {
        // The client callback is stored before the scan starts, so onScanStarted can already reach
        // it.
        this.clientScanCallback = scanCallback;
        BleManager.getInstance().scan(this.scanCallback);
    }

    @Override
    public void stopScan() {
        // The scan is only cancelled while one is running. The client callback is cleared either
        // way, so later scan events are ignored.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        clientScanCallback = null;
    }

    /**
     * There are three paths. The same MAC that is still connected only swaps in the new password
     * and callback and reports connected at once, with no new password check. The same MAC that is
     * no longer connected falls through to a fresh connect. A different MAC first detaches and
     * disconnects the old device.
     */
    @Override
    public void connect(ScanItem item, String password, OnConnectCallback callback) {
        if (bleDevice != null) {
            if (bleDevice.getMac().equals(((BleDevice) item.item).getMac())) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    this.password = password;
                    this.clientConnectCallback = callback;
                    callback.onConnected();
                    return;
                }
            } else {
                // The GATT callback is removed before disconnecting, so the old device's
                // disconnect event does not reach the new client callback.
                BleManager.getInstance().removeConnectGattCallback(bleDevice);
                BleManager.getInstance().disconnect(bleDevice);
                bleDevice = null;
            }
        }
        bleDevice = (BleDevice) item.item;
        this.password = password;
        this.clientConnectCallback = callback;
        BleManager.getInstance().connect(bleDevice, bleGattCallback);
    }

    @Override
    public boolean isConnected(ScanItem item) {
        return BleManager.getInstance().isConnected((BleDevice) item.item);
    }

    @Override
    public void disConnect() {
        KLog.d("断开全部蓝牙设备!");
        // Every device is dropped, not only bleDevice, and the client callback is cleared so later
        // lifecycle events are not reported.
        BleManager.getInstance().disconnectAllDevice();
        clientConnectCallback = null;
    }

    @Override
    public void destroy() {
        stopScan();
        BleManager.getInstance().destroy();
    }

    public boolean isSupportBle() {
        return BleManager.getInstance().isSupportBle();
    }

    private void setNotify() {
        KLog.d("Set notify");
        BleManager.getInstance().notify(
                bleDevice,
                UUID_SERVICE_READ,
                UUID_CHA_READ,
                notifyCallback);
    }

    // Frame: header(2) + crc(2) + cmd id(4) + reserved(4) + version(2+2) + payload length(4) + payload
    private byte[] wrapCmdData(int cmdId, byte[] data) {
        // Builds the 16-byte body plus payload, computes the CRC over that body only, then puts
        // the 2-byte header and 2-byte CRC in front. For example, a command with no data gives a
        // 16-byte body and a 20-byte frame.
        int dataLen = data != null ? data.length : 0;
        // Both buffers are filled to exactly their allocated size, so array() returns the whole
        // frame and flip has no effect on it.
        ByteBuffer buffer = ByteBuffer.allocate(16 + dataLen).order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(cmdId);
        buffer.putInt(0);
        buffer.putShort((short) 1);
        buffer.putShort((short) 1);
        if (data != null) {
            buffer.putInt(data.length);
            buffer.put(data);
        } else {
            buffer.putInt(0);
        }
        buffer.flip();
        byte[] decode = buffer.array();
        short crc16 = (short) CRC.getCRC(decode);

        ByteBuffer wrapBuffer = ByteBuffer.allocate(4 + decode.length);
        // The header is written as a short, so 0xc9 for an AIR@ device becomes the two bytes 00
        // c9, and 0x20c9 for a FAS@ device becomes 20 c9.
        wrapBuffer.putShort((short) currentSendFrameHeader());
        wrapBuffer.putShort(crc16);
        wrapBuffer.put(decode);
        wrapBuffer.flip();
        return wrapBuffer.array();
    }

    /**
     * Queues the frame and posts a drain message only when nothing is in flight; otherwise the
     * write callback picks it up after the current frame.
     */
    private void send(byte[] data, int key) {
        KLog.d("发送数据: key:" + Integer.toHexString(key) + " data:" + ByteUtils.byteArray2Hex(data));
        sendDataQueue.offer(new Pair<Integer, byte[]>(key, data));
        if (!sending.get())
            handler.obtainMessage(MSG_SEND_DATA).sendToTarget();
    }

    /**
     * Chosen by the device's name prefix, with 0xff for any other name. It reads bleDevice, so a
     * device must already be selected by connect.
     */
    private int currentSendFrameHeader() {
        if (bleDevice.getName().startsWith("AIR@"))
            return 0xc9;
        if (bleDevice.getName().startsWith("FAS@")) {
            return 0x20c9;
        }
        return 0xff;
    }

    private int currentReceiveFrameHeader() {
        if (bleDevice.getName().startsWith("AIR@"))
            return 0xa0;
        if (bleDevice.getName().startsWith("FAS@")) {
            return 0x20a0;
        }
        return 0xff;
    }

    /**
     * Registers the 1546 reply handler before the frame is queued, so a reply can never arrive
     * without it. The 100 ms sleep delays the send after notifications are enabled.
     */
    private void checkPassword() {
        KLog.d("密码校验~~");
        SystemClock.sleep(100);
        dataCallbackArray.put(1546, new OnDataCallback<Integer>() {
            @Override
            public void onSendSuccess() {
                KLog.d("校验密码数据发送成功！");
            }

            @Override
            public void onSendFailed() {
                KLog.e("校验密码数据发送失败！");
                if (clientConnectCallback != null) {
                    clientConnectCallback.onConnectError(4100);
                }
                disConnect();
            }

            @Override
            public void onResult(Integer retCode) {
                // Result code 0 reports connected through the handler's MSG_CONNECT_SUCCESS.
                if (retCode == 0) {
                    handler.obtainMessage(MSG_CONNECT_SUCCESS).sendToTarget();
                } else if (retCode == 2) {
                    KLog.d("Device has no password !");
                    if (!"000000".equals(password) && clientConnectCallback != null) {
                        clientConnectCallback.onConnectError(4099);
                    }
                    handler.obtainMessage(MSG_CONNECT_SUCCESS).sendToTarget();
                } else {
                    if (clientConnectCallback != null) {
                        clientConnectCallback.onConnectError(4097);
                    }
                }
            }

            @Override
            public void onTimeout() {
                KLog.e("校验密码超时！");
                if (clientConnectCallback != null) {
                    clientConnectCallback.onConnectError(4098);
                }
                // The GATT callback is detached first, so the following disconnect is not passed
                // on as onDisconnected.
                BleManager.getInstance().removeConnectGattCallback(bleDevice);
                disConnect();
            }
        });
        byte[] data = wrapCmdData(1546, password.getBytes());
        send(data, 1546);
    }

    /**
     * Sends an acknowledgement frame with no payload. No handler is registered under its id, so no
     * timeout is armed for it.
     */
    private void sendCmdNoResponse(int CMDId) {
        KLog.d("发送响应命令~~~~" + Integer.toHexString(CMDId));
        byte[] data = wrapCmdData(CMDId, null);
        send(data, CMDId);
    }

    /**
     * The handler is stored under 1543 before sending, and is resolved by reply 1284 or by the 10
     * s timeout after the write.
     */
    @Override
    public void requestProductInfo(OnDataCallback<ProductInfo> callback) {
        KLog.d("请求设备信息~");
        dataCallbackArray.put(1543, callback);
        byte[] data = wrapCmdData(1543, null);
        send(data, 1543);
    }

    /**
     * Resolved by reply 1282 or by the timeout for 1538.
     */
    @Override
    public void requestNetState(OnDataCallback<NetState> callback) {
        KLog.d("获取网络状态！");
        dataCallbackArray.put(1538, callback);
        byte[] data = wrapCmdData(1538, null);
        send(data, 1538);
    }

    @Override
    public void setWifi(String ssid, String password, int security, int chanel, OnSendResultCallback callback) {
        // The payload is fixed at 156 bytes: a 32-byte SSID, a 2-byte security value, a 2-byte
        // channel and a 120-byte passphrase. Text fields are copied into zero-filled arrays, so
        // shorter values are padded with zeros.
        byte[] tmpSSID = ssid.getBytes();
        byte[] realSSID = new byte[32];
        for (int i = 0; i < tmpSSID.length; i++)
            realSSID[i] = tmpSSID[i];
        // With an empty or null password the field stays all zeros.
        byte[] tmpPsk = new byte[120];
        if (!TextUtils.isEmpty(password)) {
            byte[] psk = password.getBytes();
            for (int i = 0; i < psk.length; i++)
                tmpPsk[i] = psk[i];
        }
        ByteBuffer buffer = ByteBuffer.allocate(156).order(ByteOrder.BIG_ENDIAN);
        buffer.put(realSSID);
        buffer.putShort((short) security);
        buffer.putShort((short) chanel);
        buffer.put(tmpPsk);
        buffer.flip();
        // Only a write-result handler is registered, so the write is reported but no reply timeout
        // is armed.
        sendResultCallbackSparseArray.put(1542, callback);
        byte[] data = wrapCmdData(1542, buffer.array());
        send(data, 1542);
    }

    @Override
    public void setPassword(String oldPsk, String newPsk, OnDataCallback<Integer> onSendResultCallback) {
        KLog.d("修改密码~");
        // The old and new passwords are simply joined with no separator, e.g. "123456" + "654321"
        // gives 12 payload bytes.
        byte[] psKData = (oldPsk + newPsk).getBytes();
        dataCallbackArray.put(1547, onSendResultCallback);
        byte[] dataBlock = wrapCmdData(1547, psKData);
        send(dataBlock, 1547);
    }

    /**
     * Ties one queued frame to its command key, so write outcomes reach that key's handlers.
     */
    private class LocalBleWriteCallback extends BleWriteCallback {
        private int cmdKey;

        public LocalBleWriteCallback(int key) {
            cmdKey = key;
        }

        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            KLog.d("发送数据：：current：" + current + " Total: " + total + "  data:" + ByteUtils.byteArray2Hex(justWrite));
            // FastBle reports progress per packet; only the final packet (current == total) counts
            // as the frame being sent.
            if (total == current) {
                KLog.d("全部数据发送完成！");
                OnDataCallback callback = dataCallbackArray.get(cmdKey);
                if (callback != null) {
                    callback.onSendSuccess();
                    // The reply timeout starts only here, once the frame has been fully written,
                    // and only for commands that have a reply handler.
                    handler.sendEmptyMessageDelayed(cmdKey + MSG_BASE_CMD_TIMEOUT, TIMEOUT_REQUEST_DATA);
                }

                OnSendResultCallback sendResultCallback = sendResultCallbackSparseArray.get(cmdKey);
                if (sendResultCallback != null) {
                    sendResultCallback.onSendSuccess();
                }
                sending.set(false);
                // Any drain message already pending is removed so that exactly one is scheduled.
                // The 200 ms delay spaces out consecutive frames.
                handler.removeMessages(MSG_SEND_DATA);
                handler.sendEmptyMessageDelayed(MSG_SEND_DATA, 200);
            }
        }

        @Override
        public void onWriteFailure(BleException exception) {
            KLog.e("发送失败", exception);
            OnDataCallback callback = dataCallbackArray.get(cmdKey);
            if (callback != null) {
                callback.onSendFailed();
                // After a failed write the reply handler is dropped, so no timeout or reply is
                // delivered for this request.
                dataCallbackArray.remove(cmdKey);
            }
            OnSendResultCallback sendCallback = sendResultCallbackSparseArray.get(cmdKey);
            if (sendCallback != null) {
                sendCallback.onSendError(new Throwable(exception.getDescription()));
            }
            // The queue moves on after a failure too, so one failed frame does not hold back the
            // ones behind it.
            sending.set(false);
            handler.removeMessages(MSG_SEND_DATA);
            handler.sendEmptyMessageDelayed(MSG_SEND_DATA, 200);
        }
    }
}
