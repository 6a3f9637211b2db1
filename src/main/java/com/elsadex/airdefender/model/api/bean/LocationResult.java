/*
 * Plain data holder for one city name, with a getter and a setter and no checks.
 */
package com.elsadex.airdefender.model.api.bean;

/**
 * 设备定位信息：设备所在城市的名称
 */
public class LocationResult {

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
