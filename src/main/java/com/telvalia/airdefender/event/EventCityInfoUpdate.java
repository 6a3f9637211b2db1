/*
 * Payload-free event subclassing EventBase; its type alone is the signal.
 */
package com.telvalia.airdefender.event;

public class EventCityInfoUpdate extends EventBase {
	
	public EventCityInfoUpdate(){
	}
}
