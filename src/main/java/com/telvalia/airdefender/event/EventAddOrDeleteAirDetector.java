/*
 * Event carrying one AirDetector; the same type covers adding and deleting and holds no flag that
 * tells them apart.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.entity.AirDetector;

public class EventAddOrDeleteAirDetector extends EventBase {
	private AirDetector airDetector;
	
	public EventAddOrDeleteAirDetector(AirDetector airDetector){
		this.airDetector = airDetector;
	}

	public AirDetector getAirDetector() {
		return airDetector;
	}
}
