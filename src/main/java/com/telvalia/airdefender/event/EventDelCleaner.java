/*
 * Event that carries one sn string, fixed at construction.
 */
package com.telvalia.airdefender.event;

public class EventDelCleaner extends EventBase {
	private String sn;

	public EventDelCleaner(String sn){
		this.sn = sn;
	}
	
	public String getSn() {
		return sn;
	}
}
