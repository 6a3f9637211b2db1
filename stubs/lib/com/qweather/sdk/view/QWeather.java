// Weather SDK replacement: the weather, forecast, air quality and city lookup calls.
package com.qweather.sdk.view;

import android.content.Context;

import com.qweather.sdk.auth.ApiRequest;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.util.HashMap;
import java.util.Map;

public class QWeather {

    public interface OnResultWeatherNowListener extends ApiRequest.Result<WeatherNowBean> {
    }

    public interface OnResultWeatherDailyListener extends ApiRequest.Result<WeatherDailyBean> {
    }

    public interface OnResultAirNowListener extends ApiRequest.Result<AirNowBean> {
    }

    public interface OnResultGeoListener extends ApiRequest.Result<GeoBean> {
    }

    public static void getWeatherNow(Context context, String location, OnResultWeatherNowListener listener) {
        new ApiRequest<>(context, WeatherNowBean.class).get(false, "weather/now", params(location, null), listener);
    }

    public static void getWeather7D(Context context, String location, OnResultWeatherDailyListener listener) {
        new ApiRequest<>(context, WeatherDailyBean.class).get(false, "weather/7d", params(location, null), listener);
    }

    public static void getAirNow(Context context, String location, Lang lang, OnResultAirNowListener listener) {
        new ApiRequest<>(context, AirNowBean.class).get(false, "air/now", params(location, lang), listener);
    }

    public static void getGeoCityLookup(Context context, String location, int number, Lang lang, OnResultGeoListener listener) {
        Map<String, String> params = params(location, lang);
        params.put("number", Integer.toString(number));
        new ApiRequest<>(context, GeoBean.class).get(true, "city/lookup", params, listener);
    }

    private static Map<String, String> params(String location, Lang lang) {
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        if (lang != null) {
            params.put("lang", lang.getCode());
        }
        return params;
    }
}
