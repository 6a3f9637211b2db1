/*
 * Adapts a Bluetooth service to the common controller interface, addressing the device chosen
 * through setBluetoothDevice. The Device argument is ignored; connect, password setting, saving
 * and checking all act on the stored BluetoothDevice. Calls fall back to -1, null or false when
 * service is null, and connect and isConnected also fall back when no device is set. The password
 * methods read the stored device with no null check, so setBluetoothDevice must be called before
 * them.
 */
package com.telvalia.airdefender.controller;

import android.app.Service;
import android.bluetooth.BluetoothDevice;

import com.telvalia.airdefender.entity.ProductInfo;
import com.telvalia.airdefender.model.Device;
import com.telvalia.airdefender.model.NetState;
import com.telvalia.airdefender.service.BTService;

import java.util.logging.Logger;

public class BTController extends AbsController {

	/**
	 * Logs the entry and exit of getWifiState.
	 */
	private Logger logger = Logger.getLogger("BTController");
	
	private BTService service;
	
	private BluetoothDevice bluetoothDevice;
	
	/**
	 * The cast requires a BTService; passing any other Service throws ClassCastException here.
	 */
	public BTController(Service service) {
		this.service = (BTService)service;
	}
	
	public BluetoothDevice getBluetoothDevice() {
		return bluetoothDevice;
	}

	public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
		this.bluetoothDevice = bluetoothDevice;
	}

	@Override
	public int connect(Device device, String password) {
		// Both the service and a selected device are needed; otherwise -1 is returned without a
		// call.
		return service != null && bluetoothDevice != null 
				? service.connect(bluetoothDevice) : -1;
	}
	
	public boolean isConnected() {
		return service != null && bluetoothDevice != null? service.isConnected() : false;
	}
	
	public boolean isSystemBusy(Device device) {
		boolean result = false;
		
		// Without a service, the system is reported as not busy.
		if (service != null) {
			result = service.isSystemBusy();
		}
		
		return result;
	}
	
	@Override
	public ProductInfo getProductInfoReq(Device device) {
		return service != null ? service.getProductInfoReq() : null;
	}
	
	@Override
	public NetState getWifiState(Device device) {
		logger.info("getWifiState ++");
		if (service != null) {
			logger.info("getWifiState doing......");
			return service.getWifiState();
		} else {
			logger.info("getWifiState --");
			return null;
		}
	}
	
	@Override
	public void sendGetWifiState(Device device) {
	}

	@Override
	public boolean setWifi(String ssid, String psk, int sec, int channel) {
		if (service != null) {
			// The service result is ignored, so this method reports false even when the call was
			// made.
			service.setWifi(ssid, psk, sec, channel);
		}
		
		return false;
	}
	
	@Override
	public boolean setPassword(String password) {
		boolean b = false;
		
		if (service != null) {
			// the device accepts at most 6 characters
			if (password.length() > 6) {
				password = password.substring(0, 6);
			}
			int ret = service.setPassword(bluetoothDevice.getAddress(), password);
			// Service return codes 0 and 2 both count as success; any other value gives false.
			if (ret == 2
					|| ret == 0) {
				b = true;
			}
		}
		
		return b;
	};
	
		
	@Override
	public void savePassword(String password) {
		if (service != null) {
			// Stored under the device's Bluetooth address.
			service.saveBTDevicePassword(bluetoothDevice.getAddress(), password);
		}
	}
	
	@Override
	public boolean hasPassword() {
		return service != null ? service.hasPassword(bluetoothDevice) : false;
	}
	
	@Override
	public boolean checkPassword(String password) {
		return service != null ? service.checkPassword(bluetoothDevice, password) : false;
	}
}
