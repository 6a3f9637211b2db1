// Weather SDK replacement: the cities a name lookup found.
package com.qweather.sdk.bean.geo;

import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.base.Code;

import java.util.List;

public class GeoBean {
    private Code code;
    @SerializedName("location")
    private List<LocationBean> locationBean;

    public Code getCode() {
        return code;
    }

    public List<LocationBean> getLocationBean() {
        return locationBean;
    }

    /**
     * This stub keeps only id and name, unlike the SDK's class, which also gives coordinates,
     * region names and time zone.
     */
    public static class LocationBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
