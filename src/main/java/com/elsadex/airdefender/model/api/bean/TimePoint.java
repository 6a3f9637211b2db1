/*
 * One sample in CurveData.values, with five int readings and plain accessors.
 */
package com.elsadex.airdefender.model.api.bean;

/**
 * 表计数据内部数据的类型
 */

public class TimePoint {

    private int temperature;
    private int humidity;
    private int aqi;
    private int wind;
    /**
     * Its meaning is not defined here; a value never set reads as 0.
     */
    private int status;

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getAqi() {
        return aqi;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
