/*
 * Payload-free event; it names no city, so its type is the whole message.
 */
package com.telvalia.airdefender.event;

public class EventDeleteCity extends EventBase {
	
	public EventDeleteCity(){
	}
	
}
