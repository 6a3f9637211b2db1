/*
 * Event carrying one CityInfo reference, set at construction and returned by getCityInfo.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.entity.CityInfo;

public class EventScrollToCityPage extends EventBase {
	
	private CityInfo cityInfo;
	
	public EventScrollToCityPage(CityInfo cityInfo){
		this.cityInfo = cityInfo;
	}

	public CityInfo getCityInfo() {
		return cityInfo;
	}
}
