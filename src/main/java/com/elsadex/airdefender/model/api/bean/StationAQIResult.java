/*
 * Has the same station fields as StationAQI except that the ranking is named order;
 * IPm25Api.getStationAqi returns it. The time is kept as an unparsed string and the getters just
 * return the stored fields.
 */
package com.elsadex.airdefender.model.api.bean;

/**
 * @var station_code PM2.5监测点编号，唯一标示；
 * @var position_name PM2.5监测点名称
 * @var aqi PM2.5监测点实时的AQI数据
 * @var time 数据监测时间
 * @var order 排名
 */
public class StationAQIResult {

    private String station_code;
    private String position_name;
    private int aqi;
    private String time;
    private int order;

    public int getAqi() {return aqi;}

    public int getOrder() {return order;}

    public String getPosition_name() {return position_name;}

    public String getStation_code() {return station_code;}

    public String getTime() {return time;}

    public void setAqi(int aqi) {this.aqi = aqi;}

    public void setOrder(int order) {this.order = order;}

    public void setPosition_name(String position_name) {this.position_name = position_name;}

    public void setStation_code(String station_code) {this.station_code = station_code;}

    public void setTime(String time) {this.time = time;}
}
