/*
 * Holds every reading of one monitoring station as plain fields with snake_case names, matching
 * the keys in the comment above. Only aqi is numeric; the quality text, pollutant name, area and
 * every concentration are Strings. Nothing here converts units or checks values, so callers that
 * compare or plot a concentration must parse it themselves and handle a null or non-numeric
 * string.
 */
package com.elsadex.airdefender.model.api.bean;

/**
 * 各监测点的实时空气质量数据
 * <p>
 * time_point    数据发布时间
 * station_code  监测点编码
 * position_name 监测点名称
 * aqi           监测点AQI当前值
 * quality       监测点空气质量当前值
 * primary_pollutant 首要污染物
 * area          监测点区域名称
 * co            CO 的1小时平均值
 * co_24h        CO 的24小时平均值
 * no2           NO2的1小时平均值
 * no2_24h       NO2的24小时平均值
 * o3	        O3的1小时平均值
 * o3_24h	    O3的24小时平均值
 * o3_8h         O3的8小时滑动平均值
 * o3_8h_24h	 O3的8小时滑动平均值的日平均值
 * pm10	        PM10的1小时平均值
 * pm10_24h	    PM10的24小时平均值
 * pm2_5	    PM2.5的1小时平均值
 * pm2_5_24h	PM2.5的24小时平均值
 * so2	        SO2的1小时平均值
 * so2_24h	    SO2的24小时平均值
 */

public class StationDetails {
    /**
     * Publication time as given, with no parsing here.
     */
    private String time_point;
    private String station_code;
    private String position_name;
    /**
     * The one int field; a value that was never set reads as 0, which looks the same as a real
     * reading of 0.
     */
    private int aqi;
    private String quality;
    /**
     * Free text naming the leading pollutant; it is not tied to any of the fields below.
     */
    private String primary_pollutant;
    private String area;
    /**
     * Each pollutant comes as a pair: the plain name holds the 1-hour average and the _24h suffix
     * holds the 24-hour average.
     */
    private String co;
    private String co_24h;
    private String no2;
    private String no2_24h;
    /**
     * O3 has four variants: 1-hour, 24-hour, 8-hour rolling and the daily mean of the 8-hour
     * rolling value.
     */
    private String o3;
    private String o3_24h;
    private String o3_8h;
    private String o3_8h_24h;
    private String pm10;
    private String pm10_24h;
    /**
     * The underscore in pm2_5 stands for the decimal point in PM2.5, because Java identifiers
     * cannot contain a dot.
     */
    private String pm2_5;
    private String pm2_5_24h;
    private String so2;
    private String so2_24h;

    /**
     * The accessors below only return or assign the matching field, with no conversion or checks.
     */
    public int getAqi() {
        return aqi;
    }

    public String getArea() {
        return area;
    }

    public String getCo() {
        return co;
    }

    public String getCo_24h() {
        return co_24h;
    }

    public String getNo2() {
        return no2;
    }

    public String getNo2_24h() {
        return no2_24h;
    }

    public String getO3() {
        return o3;
    }

    public String getO3_24h() {
        return o3_24h;
    }

    public String getO3_8h() {
        return o3_8h;
    }

    public String getO3_8h_24h() {
        return o3_8h_24h;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm10_24h() {
        return pm10_24h;
    }

    public String getPm2_5() {
        return pm2_5;
    }

    public String getPm2_5_24h() {
        return pm2_5_24h;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getPrimary_pollutant() {
        return primary_pollutant;
    }

    public String getQuality() {
        return quality;
    }

    public String getSo2() {
        return so2;
    }

    public String getSo2_24h() {
        return so2_24h;
    }

    public String getStation_code() {
        return station_code;
    }

    public String getTime_point() {
        return time_point;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setCo_24h(String co_24h) {
        this.co_24h = co_24h;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public void setNo2_24h(String no2_24h) {
        this.no2_24h = no2_24h;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public void setO3_24h(String o3_24h) {
        this.o3_24h = o3_24h;
    }

    public void setO3_8h(String o3_8h) {
        this.o3_8h = o3_8h;
    }

    public void setO3_8h_24h(String o3_8h_24h) {
        this.o3_8h_24h = o3_8h_24h;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm10_24h(String pm10_24h) {
        this.pm10_24h = pm10_24h;
    }

    public void setPm2_5(String pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public void setPm2_5_24h(String pm2_5_24h) {
        this.pm2_5_24h = pm2_5_24h;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public void setPrimary_pollutant(String primary_pollutant) {
        this.primary_pollutant = primary_pollutant;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public void setSo2_24h(String so2_24h) {
        this.so2_24h = so2_24h;
    }

    public void setStation_code(String station_code) {
        this.station_code = station_code;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }
}
