/*
 * Event carrying one AirDetector reference, set at construction and returned by getDetector, with
 * no setter.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.entity.AirDetector;

public class EventOnAirDetectorSelected extends EventBase {
	private AirDetector detector;
	
	public EventOnAirDetectorSelected(AirDetector detector){
		this.detector = detector;
	}

	public AirDetector getDetector() {
		return detector;
	}
}
