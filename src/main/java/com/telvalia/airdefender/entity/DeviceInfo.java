/*
 * Record of one device's serial, name, type code and product ID.
 */
package com.telvalia.airdefender.entity;

public class DeviceInfo extends Base{
	private String productSN;
	private String name;
	private int type;// 1:AirDetector ,2:AirCleaner
	private String productID;
	
}
