/*
 * Payload-free event; it names no station, so its type is the whole message.
 */
package com.telvalia.airdefender.event;

public class EventStationDetailsUpdated extends EventBase {
	
	public EventStationDetailsUpdated(){
	}
}
