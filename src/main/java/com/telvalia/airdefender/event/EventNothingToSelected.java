/*
 * Payload-free event subclassing EventBase; only its type conveys meaning.
 */
package com.telvalia.airdefender.event;

public class EventNothingToSelected extends EventBase {
	
	public EventNothingToSelected(){
	}

}
