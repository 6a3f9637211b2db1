/*
 * Event carrying one sn string; its getter returns the constructor's value.
 */
package com.telvalia.airdefender.event;

public class EventDeviceStateUpdate extends EventBase {
	private String sn;
	
	public EventDeviceStateUpdate(String sn){
		this.sn = sn;
	}

	public String getSn() {
		return sn;
	}
}
