/*
 * Event carrying one AirCleaner reference, fixed at construction and returned by getDevice; there
 * is no setter.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.entity.AirCleaner;

public class EventScrollToAirCleanerPage extends EventBase {
	
	private AirCleaner device;
	
	public EventScrollToAirCleanerPage(AirCleaner device){
		this.device = device;
	}

	public AirCleaner getDevice() {
		return device;
	}
	
}
