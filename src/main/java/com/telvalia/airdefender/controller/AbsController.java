/*
 * Defines the operations the app runs on a detector whatever its transport. Subclasses must supply
 * connect, product info, Wi-Fi state, busy check and setWifi; the other methods are optional
 * defaults that do nothing or report false.
 */
package com.telvalia.airdefender.controller;

import com.telvalia.airdefender.entity.ProductInfo;
import com.telvalia.airdefender.model.Device;
import com.telvalia.airdefender.model.NetState;

public abstract class AbsController {	
	
	public abstract int connect(Device device, String password);
	
	public abstract ProductInfo getProductInfoReq(Device device);
	 
	public abstract NetState getWifiState(Device device);
	 
	/**
	 * Default does nothing, for transports that need no separate request before reading state.
	 */
	public void sendGetWifiState(Device device) {
	}


	public abstract boolean isSystemBusy(Device device);

	public abstract boolean setWifi(String ssid, String psk, int sec, int channel);
	/**
	 * Defaults below report failure or absence, so a controller that lacks the feature reads as
	 * unsupported.
	 */
	public boolean setPassword(String password) {
		return false;
	}
	public boolean isConnected() {
		return false;
	}
	
	public void savePassword(String password) {
	}
	
	public boolean hasPassword() {
		return false;
	}
	
	public boolean checkPassword(String password) {
		return false;
	}
}
