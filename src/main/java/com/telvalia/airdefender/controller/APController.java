/*
 * Adapts an access-point service to the common controller interface for a device reached over
 * Wi-Fi. The Device argument is ignored throughout; connect and the password checks work from the
 * ScanResult stored through setResult, keyed by its trimmed SSID. When service is null, each
 * method falls back to -1, null or false instead of calling it.
 */
package com.telvalia.airdefender.controller;

import android.net.wifi.ScanResult;

import com.telvalia.airdefender.entity.ProductInfo;
import com.telvalia.airdefender.model.Device;
import com.telvalia.airdefender.model.NetState;
import com.telvalia.airdefender.service.APService;

public class APController extends AbsController {

	/**
	 * May be null; every override tests it before use and returns the failure value instead.
	 */
	private APService service;
	/**
	 * Must be set before connect, savePassword, hasPassword, isConnected or checkPassword: the
	 * last four read result.SSID directly.
	 */
	private ScanResult result;
	
	public APController(APService service) {
		this.service = service;
	}
	
	public ScanResult getResult() {
		return result;
	}

	public void setResult(ScanResult result) {
		this.result = result;
	}
	
	@Override
	public int connect(Device device, String password) {
		// Connects to the stored scan result rather than to the device argument.
		return service != null ? service.connect(result, password) : -1;
	}
	
	@Override
	public ProductInfo getProductInfoReq(Device device) {
		return service != null ? service.getProductInfo() : null;
	}
	
	@Override
	public NetState getWifiState(Device device) {
		return service != null ? service.getWifiState() : null;
	}
	
	@Override
	public void sendGetWifiState(Device device) {		
		if (service != null) {
			service.sendGetWifiState();
		}
	}
	
	public boolean setPassword(String password) {
		return service != null ? service.setApPassword(password) : false;
	}
	
	@Override
	public void savePassword(String password) {
		if (service != null) {
			// The SSID is trimmed so the saved key matches the one used by hasPassword,
			// isConnected and checkPassword.
			service.savePsk(result.SSID.trim(), password);
		}
	}
	
	@Override
	public boolean hasPassword() {
		return service != null ? service.hasPassword(result.SSID.trim()) : false;
	}
	
	public boolean isConnected() {
		return service != null ? service.isConnected(result.SSID.trim()) : false;
	}
	
	@Override
	public boolean setWifi(String ssid, String psk, int sec, int channel) {
		return service != null ? service.setWifi(ssid, psk, sec, channel) : false;
	}

	@Override
	public boolean checkPassword(String password) {
		return service != null ? service.checkPassword(result.SSID.trim(), password) : false;
	}

	@Override
	public boolean isSystemBusy(Device device) {
		// This controller never reports a busy system.
		return false;
	}

}
