package com.telvalia.airdefender.model;

import com.elsadex.airdefender.model.api.bean.StationAQI;

/**
 * StationAQI subclass whose constructor presets station_code to "city_avg".
 */
public class StationAQIAvg extends StationAQI {
	public StationAQIAvg(){
        this.setStation_code("city_avg");
	}
}
