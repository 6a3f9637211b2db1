/*
 * Plain holder for an internet status code, a Wi-Fi status code and the current SSID; the ints
 * read 0 and the SSID null until set.
 */
package com.telvalia.airdefender.model;

public class NetState {

	private int internetSta;
	private int wifiSta;
	private String currentSSID;

	public int getInternetSta() {
		return internetSta;
	}
	public void setInternetSta(int internetSta) {
		this.internetSta = internetSta;
	}
	public int getWifiSta() {
		return wifiSta;
	}
	public void setWifiSta(int wifiSta) {
		this.wifiSta = wifiSta;
	}
	public String getCurrentSSID() {
		return currentSSID;
	}
	public void setCurrentSSID(String currentSSID) {
		this.currentSSID = currentSSID;
	}

}
