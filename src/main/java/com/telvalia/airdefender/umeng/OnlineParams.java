/*
 * Holds string constants whose values equal their own names; the existing notes tie each one to an
 * air-quality, location, position or purifier-history request. They are compile-time constants, so
 * the compiler inlines them wherever they are read.
 */
package com.telvalia.airdefender.umeng;

public class OnlineParams {
    /**
     *  根据城市获取aqi
     */
    public static final String api_air_get_city_aqi="api_air_get_city_aqi";
    /**
     *  定位系统
     */
    public static final String api_air_get_location = "api_air_get_location";
    /**
     *  刷新省份、城市、区
     */
    public static final String api_air_get_positions="api_air_get_positions";
    /**
     *  从position获取详细地址
     */
    public static final String api_air_get_position_details = "api_air_get_position_details";
    /**
     *  根据经度百度返回的区去获取aqi
     */
    public static final String api_air_get_position_aqi="api_air_get_position_aqi";
    /**
     *  获取净化器的历史记录
     */
    public static final String api_cleaner_aqi_history = "api_cleaner_aqi_history";

}
