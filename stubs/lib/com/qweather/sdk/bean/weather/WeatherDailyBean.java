// Weather SDK replacement: a city's forecast, one entry a day.
package com.qweather.sdk.bean.weather;

import java.util.List;

public class WeatherDailyBean {
    private List<DailyBean> daily;

    public List<DailyBean> getDaily() {
        return daily;
    }

    /**
     * This stub keeps only five daily fields, unlike the SDK's class, which also gives the date,
     * day and night texts, moon times and more.
     */
    public static class DailyBean {
        private String tempMax;
        private String tempMin;
        private String iconDay;
        private String sunrise;
        private String sunset;

        public String getTempMax() {
            return tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }

        public String getIconDay() {
            return iconDay;
        }

        public String getSunrise() {
            return sunrise;
        }

        public String getSunset() {
            return sunset;
        }
    }
}
