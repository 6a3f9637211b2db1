/*
 * Event carrying one AirCleaner reference, set at construction and returned by getDevice.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.entity.AirCleaner;

public class EventOnAirCleanerSelected extends EventBase {
	private AirCleaner device;
	
	public EventOnAirCleanerSelected(AirCleaner device){
		this.device = device;
	}

	public AirCleaner getDevice() {
		return device;
	}
}
