/*
 * Holds the app's remembered selections: the chosen cleaner serial, the chosen detector ID, the
 * last chosen city name, and whether the city is shown. It has only plain getters and setters,
 * with no checks on the values.
 */
package com.telvalia.airdefender.entity;


public class Configuration extends Base{
	private String currentDeviceSn;// 当前选中的airCleanerSN
	private String cityName;// 上次选中的城市名
	private String airDetectorID;// 当前选中的空气检测器SN
	private boolean isCityShown;
	
	public boolean isCityShown() {
		return isCityShown;
	}
	public void setCityShown(boolean isCityShown) {
		this.isCityShown = isCityShown;
	}
	public String getCurrentDeviceSn() {
		return currentDeviceSn;
	}
	public void setCurrentDeviceSn(String currentDeviceSn) {
		this.currentDeviceSn = currentDeviceSn;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getAirDetectorID() {
		return airDetectorID;
	}
	public void setAirDetectorID(String airDetectorID) {
		this.airDetectorID = airDetectorID;
	}
	
	
}
