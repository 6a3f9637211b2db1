/*
 * Event with no payload subclassing EventBase; its type carries the meaning.
 */
package com.telvalia.airdefender.event;

public class EventShowCity extends EventBase {
	
	public EventShowCity(){
	}
	
}
