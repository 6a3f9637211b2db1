/*
 * Checked exception that records a city ID string; the one-argument constructor passes a null
 * message, so getMessage then returns null.
 */
package com.elsadex.airdefender.model.exception;

public class NoAirNowCacheException extends Exception {
    private String cityID;

    public NoAirNowCacheException(String cityID) {
        this(cityID, null);
    }

    public NoAirNowCacheException(String cityID, String message) {
        super(message);
        this.cityID = cityID;
    }

    public String getCityID() {
        return cityID;
    }
}
