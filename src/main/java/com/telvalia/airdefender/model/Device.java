/*
 * Named device identified by sn that forwards connection, Wi-Fi, password and status requests to
 * an attached AbsController. Each forwarding method first checks for a controller and, when none
 * is set, falls back to -1, false, null or doing nothing. setController must therefore run before
 * any request has effect.
 */
package com.telvalia.airdefender.model;

import com.telvalia.airdefender.controller.AbsController;
import com.telvalia.airdefender.entity.ProductInfo;

import java.util.logging.Logger;

public class Device {
	public static final int STATE_CONNECTED = 0;
	
	public static final int STATE_CONNECTING = 1;
	
	public static final int STATE_DISCONNECTED = 2;
	private Logger logger = Logger.getLogger("Device");
	
	private String name;
	
	private String sn;
	
	private AbsController controller;
	
	/**
	 * Starts false and changes only through setAdded; no other method here reads it.
	 */
	private boolean isAdded = false;

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getSn() {
		return sn;
	}
	
	public void setSn(String sn) {
		this.sn = sn;
	}
	
	public AbsController getController() {
		return controller;
	}
	
	public void setController(AbsController controller) {
		this.controller = controller;
	}
	
	/**
	 * Passes this device and an empty string to the controller; returns -1 when no controller is
	 * attached.
	 */
	public int connect() {
		if(controller != null){
			return controller.connect(this, "");
		}
		
		return -1;
	}

	public boolean isSystemBusy() {
		if(controller != null){
			return controller.isSystemBusy(this);
		}else{
			return false;
		}
	}
	
	public ProductInfo getProductInfoReq() {
		if(controller != null){
			return controller.getProductInfoReq(this);
		}else{
			return null;
		}
	}

	public NetState getWifiState() {
		if(controller != null){
			return controller.getWifiState(this);
		}else{
			return null;
		}
	}
	
	/**
	 * Logs entry and exit at info level; the middle message appears only when a controller is
	 * present, marking that the request was actually sent.
	 */
	public void sendGetWifiState() {
		logger.info("++");
		if(controller != null){
			logger.info("doing......");
			controller.sendGetWifiState(this);
		}
		logger.info("--");
	}

	/**
	 * Unlike connect and the status queries, the Wi-Fi and password methods do not pass this
	 * device to the controller.
	 */
	public boolean setWifi(String ssid, String psk, int secMode, int channel) {
		if(controller != null){
			return controller.setWifi(ssid, psk, secMode, channel);
		}else{
			return false;
		}
	}

	public boolean hasPassword() {
		if(controller != null){
			return controller.hasPassword();
		}else{
			return false;
		}
	}

	public boolean isConnected() {
		if(controller != null){
			return controller.isConnected();
		}else{
			return false;
		}
	}

	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof Device))
			return false;
		
		return name.equals(((Device)o).name);
	}
	
	public void savePassword(String password) {
		if(controller != null){
			controller.savePassword(password);
		}
	}

	public boolean setPassword(String password) {
		if(controller != null){
			return controller.setPassword(password);
		}else{
			return false;
		}
	}

	public boolean checkPassword(String password) {
		if(controller != null){
			return controller.checkPassword(password);
		}else{
			return false;
		}
	}

	public boolean isAdded() {
		return isAdded;
	}

	public void setAdded(boolean isAdded) {
		this.isAdded = isAdded;
	}

}
