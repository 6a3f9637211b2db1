// Replacement for the city picker library (not served by any registry here): a picked city.
package com.desmond.citypicker.bean;

public class BaseCity {
    private final String cityID;
    private final String cityName;
    private final String cityPinYin;

    public BaseCity(String cityID, String cityName, String cityPinYin) {
        this.cityID = cityID;
        this.cityName = cityName;
        this.cityPinYin = cityPinYin;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityPinYin() {
        return cityPinYin;
    }
}
