// Weather SDK replacement: the weather now in a city.
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.Basic;

public class WeatherNowBean {
    private Basic basic;
    private NowBaseBean now;

    public Basic getBasic() {
        return basic;
    }

    public NowBaseBean getNow() {
        return now;
    }

    /**
     * This stub keeps only six fields, unlike the SDK's class, which also gives feels-like
     * temperature, wind speed, pressure and more; Gson drops the rest.
     */
    public static class NowBaseBean {
        private String temp;
        private String text;
        private String humidity;
        private String windDir;
        private String windScale;
        private String icon;

        public String getTemp() {
            return temp;
        }

        public String getText() {
            return text;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getWindScale() {
            return windScale;
        }

        public String getIcon() {
            return icon;
        }
    }
}
