// Stand-in for the Bluetooth LE air cleaners and fresh-air systems (a plain stand-in for a device): advertises through Robolectric's Bluetooth shadows and answers the program's frames.
package com.elsadex.airdefender.host.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * One device: its advertised name (AIR@ air cleaner, FAS@ fresh-air system, text after '@' a prefix of
 * its serial), product id, serial, password ("000000" = none) and network state, all from the run's
 * data. It takes the frames the phone writes to 0000ffe9 (service 0000ffe5), checks their header and
 * CRC-16/MODBUS, and answers through notifications of 0000ffe4 (service 0000ffe0) in 20-byte packets.
 * <pre>
 * DIR/devices.json: { "ble": [ { "name": "AIR@1001", "pn": 24 hex digits (12-byte product id),
 *   "sn": "1001...", "password": "000000", "wifiSta": 0, "internetSta": 0, "ssid": "",
 *   "mac": "C0:FF:EE:00:00:01" (optional) }, ... ] }
 * </pre>
 * A Wi-Fi setting it receives is kept (ssid, wifiKey, wifiSecurity, wifiChannel); it then reports
 * wifiSta 1 (connecting), and 2 (connected) on that SSID JOIN_MS later.
 */
public class BleDeviceStandIn {
    static final UUID SERVICE_NOTIFY = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID CHA_NOTIFY = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    static final UUID SERVICE_WRITE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    static final UUID CHA_WRITE = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final String NO_PASSWORD = "000000";
    static final long JOIN_MS = 3000;

    public final String name;
    public final String mac;
    public final String pn;
    public final String sn;
    public volatile String password;
    public volatile int wifiSta;
    public volatile int internetSta;
    public volatile String ssid;
    /** The last Wi-Fi setting received; wifiSecurity and wifiChannel stay -1 until then. */
    public volatile String wifiKey;
    public volatile int wifiSecurity = -1;
    public volatile int wifiChannel = -1;

    private final Handler main = new Handler(Looper.getMainLooper());

    /** Reads DIR/devices.json and brings each device of its "ble" list up; Bluetooth on the phone is switched on. */
    public static List<BleDeviceStandIn> start(File dataDir) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(new File(dataDir, "devices.json").toPath())).getAsJsonObject();
        List<BleDeviceStandIn> devices = new ArrayList<>();
        JsonArray list = root.has("ble") ? root.getAsJsonArray("ble") : new JsonArray();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String mac = o.has("mac") ? o.get("mac").getAsString() : String.format("C0:FF:EE:00:00:%02X", devices.size() + 1);
            BleDeviceStandIn device = new BleDeviceStandIn(o.get("name").getAsString(), mac, o.get("pn").getAsString(),
                    o.get("sn").getAsString(), text(o, "password", NO_PASSWORD), number(o, "wifiSta"), number(o, "internetSta"), text(o, "ssid", ""));
            device.advertise(adapter);
            devices.add(device);
        }
        return devices;
    }

    private static String text(JsonObject o, String key, String otherwise) {
        return o.has(key) ? o.get(key).getAsString() : otherwise;
    }

    private static int number(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    BleDeviceStandIn(String name, String mac, String pn, String sn, String password, int wifiSta, int internetSta, String ssid) {
        this.name = name;
        this.mac = mac;
        this.pn = pn;
        this.sn = sn;
        this.password = password;
        this.wifiSta = wifiSta;
        this.internetSta = internetSta;
        this.ssid = ssid;
    }

    private void advertise(BluetoothAdapter adapter) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] localName = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer adv = ByteBuffer.allocate(5 + localName.length);
        adv.put((byte) 2).put((byte) ScanRecord.DATA_TYPE_FLAGS).put((byte) 0x06);
        adv.put((byte) (localName.length + 1)).put((byte) ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE).put(localName);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv.array()), -50, SystemClock.elapsedRealtimeNanos());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
    }

    /** A phone opened a GATT link: offer the two services and come up connected. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService notifyService = new BluetoothGattService(SERVICE_NOTIFY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(CHA_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        notifyService.addCharacteristic(notify);
        BluetoothGattService writeService = new BluetoothGattService(SERVICE_WRITE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        writeService.addCharacteristic(new BluetoothGattCharacteristic(CHA_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(notifyService);
        shadow.addDiscoverableService(writeService);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Link(gatt, shadow.getGattCallback(), notify));
        main.post(() -> shadow.notifyConnection(mac));
    }

    private int txHeader() {
        return name.startsWith("AIR@") ? 0x00a0 : name.startsWith("FAS@") ? 0x20a0 : 0x00ff;
    }

    private int rxHeader() {
        return name.startsWith("AIR@") ? 0x00c9 : name.startsWith("FAS@") ? 0x20c9 : 0x00ff;
    }

    /** CRC-16/MODBUS, the frames' check over everything after header and CRC. */
    static int crc16(byte[] data, int from) {
        int crc = 0xffff;
        for (int i = from; i < data.length; i++) {
            crc ^= data[i] & 0xff;
            for (int b = 0; b < 8; b++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xa001 : crc >>> 1;
        }
        return crc;
    }

    /** header u16 | crc u16 | cmd u32 | 0 u32 | 1 u16 | 1 u16 | length u32 | payload, big-endian. */
    static byte[] frame(int header, int cmd, byte[] payload) {
        ByteBuffer b = ByteBuffer.allocate(20 + payload.length);
        b.putShort((short) header).putShort((short) 0).putInt(cmd).putInt(0).putShort((short) 1).putShort((short) 1)
                .putInt(payload.length).put(payload);
        byte[] f = b.array();
        int crc = crc16(f, 4);
        f[2] = (byte) (crc >> 8);
        f[3] = (byte) crc;
        return f;
    }

    private static String cString(ByteBuffer b, int size) {
        byte[] field = new byte[size];
        b.get(field);
        int end = 0;
        while (end < size && field[end] != 0) end++;
        return new String(field, 0, end, StandardCharsets.UTF_8);
    }

    private static byte[] intPayload(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    /** Answers one frame whose header and CRC are good; returns the reply's command and payload, or null. */
    private Object[] answer(int cmd, byte[] payload) {
        switch (cmd) {
            case 0x060a: { // check password: 0 right, 1 wrong (the link is then ended), 2 no password set
                String given = new String(payload, StandardCharsets.UTF_8);
                int result = NO_PASSWORD.equals(password) ? 2 : password.equals(given) ? 0 : 1;
                return new Object[]{0x0506, intPayload(result)};
            }
            case 0x060b: { // change password: old (6) + new, 0 done, 1 old one wrong
                String both = new String(payload, StandardCharsets.UTF_8);
                if (both.length() < NO_PASSWORD.length() || !both.substring(0, NO_PASSWORD.length()).equals(password)) {
                    return new Object[]{0x0507, intPayload(1)};
                }
                password = both.substring(NO_PASSWORD.length());
                return new Object[]{0x0507, intPayload(0)};
            }
            case 0x0607: { // product info: 12-byte id, 16-byte serial
                ByteBuffer b = ByteBuffer.allocate(28);
                for (int i = 0; i < 12; i++) b.put((byte) Integer.parseInt(pn.substring(2 * i, 2 * i + 2), 16));
                byte[] serial = sn.getBytes(StandardCharsets.UTF_8);
                b.put(serial, 0, Math.min(16, serial.length));
                return new Object[]{0x0504, b.array()};
            }
            case 0x0602: { // net state: internet u16, wifi u16, SSID[32]
                ByteBuffer b = ByteBuffer.allocate(36);
                byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
                b.putShort((short) internetSta).putShort((short) wifiSta).put(s, 0, Math.min(31, s.length));
                return new Object[]{0x0502, b.array()};
            }
            case 0x0606: { // set Wi-Fi: SSID[32], security u16, channel u16, key[120]; no reply
                ByteBuffer b = ByteBuffer.wrap(payload);
                String newSsid = cString(b, 32);
                wifiSecurity = b.getShort();
                wifiChannel = b.getShort();
                wifiKey = cString(b, 120);
                ssid = newSsid;
                wifiSta = 1;
                internetSta = 0;
                main.postDelayed(() -> {
                    if (newSsid.equals(ssid)) {
                        wifiSta = 2;
                        internetSta = 1;
                    }
                }, JOIN_MS);
                return null;
            }
            default: // the phone's acknowledgements (0x0603, 0x0608, 0x0609, 0x060d, 0x060e)
                return null;
        }
    }

    /** One GATT link: passes the system's events on to the phone's callback and feeds its writes to the device. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback phone;
        final BluetoothGattCharacteristic notify;
        final ByteArrayOutputStream rx = new ByteArrayOutputStream();
        boolean connected;
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.phone = phone;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            connected = newState == BluetoothProfile.STATE_CONNECTED;
            notifying &= connected;
            rx.reset();
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getCharacteristic() == notify) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            phone.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic.getUuid().equals(CHA_WRITE)) received(characteristic.getValue());
            phone.onCharacteristicWrite(g, characteristic, status);
        }

        /** Collects packets into frames; bytes before a good header are dropped one by one, frames with a bad CRC whole. */
        void received(byte[] packet) {
            rx.write(packet, 0, packet.length);
            byte[] buf = rx.toByteArray();
            ByteBuffer b = ByteBuffer.wrap(buf);
            int start = 0;
            while (buf.length - start >= 20) {
                int length = b.getInt(start + 16);
                if ((b.getShort(start) & 0xffff) != rxHeader() || length < 0 || length > 1024) {
                    start++;
                    continue;
                }
                if (buf.length - start < 20 + length) break;
                byte[] f = Arrays.copyOfRange(buf, start, start + 20 + length);
                start += f.length;
                ByteBuffer fields = ByteBuffer.wrap(f);
                if ((fields.getShort(2) & 0xffff) != crc16(f, 4)) continue;
                Object[] reply = answer(fields.getInt(4), Arrays.copyOfRange(f, 20, f.length));
                if (reply != null) send(frame(txHeader(), (Integer) reply[0], (byte[]) reply[1]));
                if (reply != null && (Integer) reply[0] == 0x0506 && ByteBuffer.wrap((byte[]) reply[1]).getInt() == 1) end();
            }
            rx.reset();
            rx.write(buf, start, buf.length - start);
        }

        /** Drops the link once what was sent is out, as the device does after refusing a password. */
        void end() {
            main.post(() -> {
                if (connected) shadowOf(gatt).notifyDisconnection(mac);
            });
        }

        /** One notification per 20 bytes, each a message of its own on the main thread. */
        @SuppressWarnings("deprecation")
        void send(byte[] f) {
            for (int i = 0; i < f.length; i += 20) {
                byte[] packet = Arrays.copyOfRange(f, i, Math.min(f.length, i + 20));
                main.post(() -> {
                    if (!connected || !notifying) return;
                    notify.setValue(packet);
                    phone.onCharacteristicChanged(gatt, notify, packet);
                });
            }
        }
    }
}
