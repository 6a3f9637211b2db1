package com.telvalia.airdefender.model;

import com.telvalia.airdefender.entity.Station;

/**
 * Station subclass that presets station_code to "city_avg" on construction.
 */
public class StationAvg extends Station {
	public StationAvg(){
        this.setStation_code("city_avg");
	}
}
