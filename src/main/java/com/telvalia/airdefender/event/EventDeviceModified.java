/*
 * Event carrying the sn string passed to its constructor.
 */
package com.telvalia.airdefender.event;

public class EventDeviceModified extends EventBase {
	private String sn;
	
	public EventDeviceModified(String sn){
		this.sn = sn;
	}

	public String getSn() {
		return sn;
	}
}
