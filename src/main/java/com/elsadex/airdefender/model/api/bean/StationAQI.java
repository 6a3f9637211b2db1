/*
 * Holds one monitoring station's reading, with fields and accessors named after the snake_case
 * keys listed above.
 */
package com.elsadex.airdefender.model.api.bean;

/**
 * station_code PM2.5监测点编号，唯一标示
 * position_name PM2.5监测点名称
 * aqi           PM2.5监测点实时的AQI数据
 * time          数据监测时间
 * rank          排名
 */

public class StationAQI {
    /**
     * Paired with position_name; the code here does no lookup or validation between them.
     */
    private String station_code;
    private String position_name;
    private int aqi;
    /**
     * Kept as a raw string; nothing here parses it as a time.
     */
    private String time;
    /**
     * StationAQIResult carries the same ranking under the name order.
     */
    private int rank;

    public int getAqi() {
        return aqi;
    }

    public String getPosition_name() {
        return position_name;
    }

    public int getRank() {
        return rank;
    }

    public String getStation_code() {
        return station_code;
    }

    public String getTime() {
        return time;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setStation_code(String station_code) {
        this.station_code = station_code;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
