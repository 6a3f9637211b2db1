/*
 * Event carrying a uuid string that only its constructor sets.
 */
package com.telvalia.airdefender.event;

public class EventAddCleaner  extends EventBase{
	private String uuid;
	
	public EventAddCleaner(String uuid){
		this.uuid = uuid;
	}

	public String getUuid() {
		return uuid;
	}
}
