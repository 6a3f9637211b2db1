/*
 * Event keyed by an id string set at construction; the CleanerState is attached afterwards through
 * setState, and getState returns null until then.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.entity.CleanerState;

public class EventOnCleanerStateChanged extends EventBase {
	
	private String id;
	private CleanerState state;

	public EventOnCleanerStateChanged(String id){
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setState(CleanerState state) {
		this.state = state;
	}

	public CleanerState getState() {
		return state;
	}
	
}
