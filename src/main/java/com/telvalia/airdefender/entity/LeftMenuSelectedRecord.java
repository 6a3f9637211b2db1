/*
 * Remembers what was last picked in the left menu: a detector serial, a cleaner serial, a city
 * zip, and an int selectedType code. Plain getters and setters store values exactly as given, with
 * no validation.
 */
package com.telvalia.airdefender.entity;


public class LeftMenuSelectedRecord extends Base{
	private String airDetectorSn;
	private String airCleanerSn;	
	private String cityZip;
	private int selectedType;

	public int getSelectedType() {
		return selectedType;
	}
	public void setSelectedType(int selectedType) {
		this.selectedType = selectedType;
	}
	public String getCityZip() {
		return cityZip;
	}
	public void setCityZip(String cityZip) {
		this.cityZip = cityZip;
	}
	public String getAirCleanerSn() {
		return airCleanerSn;
	}
	public void setAirCleanerSn(String airCleanerSn) {
		this.airCleanerSn = airCleanerSn;
	}
	public String getAirDetectorSn() {
		return airDetectorSn;
	}
	public void setAirDetectorSn(String airDetectorSn) {
		this.airDetectorSn = airDetectorSn;
	}

}
