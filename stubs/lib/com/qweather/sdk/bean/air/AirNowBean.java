// Weather SDK replacement: the air quality now in a city, with its monitoring stations.
package com.qweather.sdk.bean.air;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirNowBean {
    private NowBean now;
    @SerializedName("station")
    private List<AirNowStationBean> airNowStationBean;

    public NowBean getNow() {
        return now;
    }

    public List<AirNowStationBean> getAirNowStationBean() {
        return airNowStationBean;
    }

    /**
     * This stub keeps only the AQI of the current reading, unlike the SDK's class, which also
     * gives category, level, primary pollutant and pollutant values; Gson drops the answer's other
     * fields.
     */
    public static class NowBean {
        private String aqi;

        public String getAqi() {
            return aqi;
        }
    }

    public static class AirNowStationBean {
        private String name;
        private String aqi;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }
    }
}
