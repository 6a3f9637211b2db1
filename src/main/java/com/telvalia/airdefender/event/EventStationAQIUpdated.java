/*
 * Event carrying one station_code string, fixed at construction and returned by getStation_code.
 */
package com.telvalia.airdefender.event;

public class EventStationAQIUpdated extends EventBase {
	private String station_code;
	
	public EventStationAQIUpdated(String station_code){
		this.station_code = station_code;
	}
	
	public String getStation_code() {
		return station_code;
	}
}
