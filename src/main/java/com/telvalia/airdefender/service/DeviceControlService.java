/*
 * Keeps a list of air devices found by scanning and reports each arrival and loss to one listener.
 * On creation it binds to exactly one scanning service, either Bluetooth or Wi-Fi access point,
 * and registers itself as that service's search listener. Scan results arrive through the four
 * callback methods. Each is filtered by name, wrapped in a Device with a matching controller, and
 * added to or removed from deviceList under its lock. Clients reach the instance through
 * AddDeviceBinder, then set a listener, trigger scans, look devices up by serial and keep the
 * selected device.
 */
package com.telvalia.airdefender.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.ScanResult;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.controller.APController;
import com.telvalia.airdefender.controller.BTController;
import com.telvalia.airdefender.model.Device;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;

import java.util.ArrayList;
import java.util.List;

public class DeviceControlService extends Service implements BTService.OnBTDeviceSearchListener,
        APService.OnAPDeviceSearchListener {

    /**
     * Handed to every binding client so it can call getService() and use this instance directly.
     */
    private AddDeviceBinder binder = new AddDeviceBinder();
    private CommonLog log;
    /**
     * Only one listener is held, and setting a new one replaces the old.
     */
    private OnDeviceFindListener onDeviceFindListener = null;
    private static boolean useBle = false;//是否启用蓝牙功能，默认为false
    /**
     * Shared between the scan callbacks and the public methods; every add or remove on it happens
     * inside synchronized (deviceList).
     */
    private List<Device> deviceList = new ArrayList<Device>();
    /**
     * Set once the matching connection is up and cleared on disconnect or destroy; onCreate binds
     * only one of btService and apService.
     */
    private BTService btService = null;
    private APService apService = null;

    /**
     * Held only for callers; nothing in this class reads it.
     */
    private Device currentSelectedDevice;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log = LogFactory.createLog(this.getApplicationContext());
        log.info("++");

        // The Bluetooth path is taken only when the static useBle flag is on and the app reports
        // BLE support; otherwise the access-point service is bound, so exactly one scanner is
        // used.
        if (useBle && App.isIsSupportBLE()) {
            Toast.makeText(getApplicationContext(), "启用蓝牙功能版本!!!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, BTService.class);
            bindService(intent, btServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            Intent intent = new Intent(this, APService.class);
            bindService(intent, apServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.info("++");
        // A null field means the connection never came up or was already lost, in which case there
        // is nothing to unbind.
        if (btService != null) {
            unbindService(btServiceConnection);
            btService = null;
        }
        if (apService != null) {
            unbindService(apServiceConnection);
            apService = null;
        }
    }

    @Override
    public void onBTDeviceFind(BluetoothDevice device) {
        log.info("++ " + device.getName());
        // A device with no name becomes an empty string here and is then rejected by the filter
        // below.
        String deviceName = device.getName() == null ? "" : device.getName().trim();
        // Only names starting with "AIR@" or "ELSADEX@" count. The serial is the text after the
        // first '@', so "AIR@123" gives serial "123"; a name with nothing after '@' is dropped.
        if (!TextUtils.isEmpty(deviceName) && (deviceName.startsWith("AIR@") || deviceName.startsWith("ELSADEX@"))) {
            String deviceSN;
            // With either prefix the '@' is past index 0, so the serial is always the substring
            // after it.
            int index = deviceName.indexOf("@");
            if (index > 0) {
                deviceSN = deviceName.substring(index + 1);
            } else {
                deviceSN = deviceName;
            }

            if (!TextUtils.isEmpty(deviceSN)) {
                synchronized (deviceList) {

                    Device deviceNew = new Device();
                    deviceNew.setName(deviceName);
                    deviceNew.setSn(deviceSN);

                    // Each report builds a fresh controller around the reported BluetoothDevice.
                    BTController controller = new BTController(btService);
                    controller.setBluetoothDevice(device);
                    deviceNew.setController(controller);

                    // Matching uses Device.equals. A repeat sighting is not ignored: the old entry
                    // is removed and the new one, with its new controller, is added, so the
                    // listener sees onDeviceMissed and then onDeviceFound for the same device.
                    if (!deviceList.contains(deviceNew)) {
                        deviceList.add(deviceNew);
                        if (onDeviceFindListener != null) {
                            onDeviceFindListener.onDeviceFound(deviceNew);
                        }
                    } else {
                        deviceList.remove(deviceNew);
                        if (onDeviceFindListener != null) {
                            onDeviceFindListener.onDeviceMissed(deviceNew);
                        }

                        deviceList.add(deviceNew);
                        if (onDeviceFindListener != null) {
                            onDeviceFindListener.onDeviceFound(deviceNew);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onBTDeviceMissed(BluetoothDevice device) {
        log.info("++");
        // Only a name is available here, so the probe Device carries the name and a fresh
        // controller but no serial; whether it matches a listed device depends on Device.equals.
        if (device != null && !TextUtils.isEmpty(device.getName())) {
            String deviceName = device.getName().trim();

            synchronized (deviceList) {
                Device deviceMis = new Device();
                deviceMis.setName(deviceName);
                deviceMis.setController(new BTController(btService));

                if (deviceList.contains(deviceMis)) {
                    deviceList.remove(deviceMis);
                    if (onDeviceFindListener != null) {
                        // The listener receives the probe object, not the instance that was in the
                        // list.
                        onDeviceFindListener.onDeviceMissed(deviceMis);
                    }
                }
            }
        }
    }

    @Override
    public void onAPDeviceFound(ScanResult result) {
        log.info("++  " + result.SSID);
        // Same name filter and serial extraction as the Bluetooth path, applied to the network
        // SSID.
        String deviceName = result.SSID.trim();
        if (!TextUtils.isEmpty(deviceName) && (deviceName.startsWith("AIR@") || deviceName.startsWith("ELSADEX@"))) {
            String deviceSN;
            int index = deviceName.indexOf("@");
            if (index > 0) {
                deviceSN = deviceName.substring(index + 1);
            } else {
                deviceSN = deviceName;
            }

            if (!TextUtils.isEmpty(deviceSN)) {
                synchronized (deviceList) {
                    Device deviceNew = new Device();
                    deviceNew.setName(deviceName);
                    deviceNew.setSn(deviceSN);

                    APController apController = new APController(apService);
                    apController.setResult(result);
                    deviceNew.setController(apController);

                    // Unlike the Bluetooth path, a repeat sighting is ignored, so the first
                    // ScanResult and its controller stay in the list.
                    if (!deviceList.contains(deviceNew)) {
                        deviceList.add(deviceNew);
                        if (onDeviceFindListener != null) {
                            onDeviceFindListener.onDeviceFound(deviceNew);
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns the first listed device, in list order, whose serial is a prefix of deviceSN, or
     * null when none matches; for example a stored serial "123" matches a query of "123" or "1234"
     * but not "12". deviceSN must not be null.
     */
    public Device findDevice(String deviceSN) {
        log.info("++");
        synchronized (deviceList) {
            for (Device device : deviceList) {
                log.info("DEVICE-SN:" + device.getSn() + "  SN:" + deviceSN);
                if (deviceSN.startsWith(device.getSn())) {
                    return device;
                }
            }
            return null;
        }
    }

    @Override
    public void onAPDeviceMissed(ScanResult result) {
        // Looks up by name alone, as in onBTDeviceMissed; the probe has no serial or controller.
        String deviceName = result.SSID.trim();

        synchronized (deviceList) {
            Device deviceMis = new Device();
            deviceMis.setName(deviceName);

            if (deviceList.contains(deviceMis)) {
                deviceList.remove(deviceMis);
                if (onDeviceFindListener != null) {
                    onDeviceFindListener.onDeviceMissed(deviceMis);
                }
            }
        }
    }

    /**
     * A null listener is ignored and the current one is kept. A new listener is sent every device
     * already listed, so it also learns of devices found before it was set.
     */
    public void setOnDeviceFindListener(OnDeviceFindListener listener) {
        log.info("++");
        if (listener != null) {
            this.onDeviceFindListener = listener;

            for (Device device : deviceList) {
                listener.onDeviceFound(device);
            }
        }
    }

    /**
     * Asks whichever scanner is connected to scan; before a connection callback has run, both
     * fields are null and the call does nothing.
     */
    public void scanDevice() {
        log.info("++");
        if (btService != null) {
            btService.scanDevice();
        }
        if (apService != null) {
            apService.scanDevice();
        }
    }

    public Device getCurrentSelectedDevice() {
        return currentSelectedDevice;
    }

    public void setCurrentSelectedDevice(Device currentSelectedDevice) {
        this.currentSelectedDevice = currentSelectedDevice;
    }


    /**
     * Both methods are called while deviceList is locked, except for the replay in
     * setOnDeviceFindListener.
     */
    public interface OnDeviceFindListener {
        void onDeviceFound(Device device);

        void onDeviceMissed(Device device);
    }

    /**
     * Returns the service object itself, so the client has to be in the same process to use it.
     */
    public class AddDeviceBinder extends Binder {
        public DeviceControlService getService() {
            return DeviceControlService.this;
        }

    }

    private ServiceConnection btServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers for results first and then starts a scan at once; the access-point
            // connection starts no scan, so that path waits for scanDevice().
            btService = ((BTService.BTBinder) service).getService();
            btService.addOnBTDeviceSearchListener(DeviceControlService.this);
            btService.scanDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that scanDevice and onDestroy skip the lost service.
            btService = null;
        }
    };

    private ServiceConnection apServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            apService = ((APService.APBinder) service).getService();
            apService.addOnAPDeviceSearchListener(DeviceControlService.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            apService = null;
        }
    };
}
