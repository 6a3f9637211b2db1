/*
 * Payload-free event subclassing EventBase; nothing but its type is conveyed.
 */
package com.telvalia.airdefender.event;

public class EventSort extends EventBase {
	
	public EventSort(){
	}

}
