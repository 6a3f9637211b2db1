/*
 * Event that carries one uuid string, fixed at construction.
 */
package com.telvalia.airdefender.event;

public class EventAddCity extends EventBase {
	private String uuid;
	
	public EventAddCity(String uuid){
		this.uuid = uuid;
	}
	
	public String getUuid() {
		return uuid;
	}
}
