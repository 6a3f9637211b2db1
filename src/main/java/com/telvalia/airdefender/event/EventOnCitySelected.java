/*
 * Event carrying one CityInfo reference, fixed at construction and exposed by getCityInfo.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.entity.CityInfo;

public class EventOnCitySelected extends EventBase {
	
	private CityInfo cityInfo;
	
	public EventOnCitySelected(CityInfo cityInfo){
		this.cityInfo = cityInfo;
	}

	public CityInfo getCityInfo() {
		return cityInfo;
	}
}
