/*
 * Plain data holder for one monitoring station that is filled and read only through its getters
 * and setters; all three fields start null, and no value is checked or normalized on set.
 */
package com.elsadex.airdefender.model.api.bean;

/**
 * @var station_code PM2.5监测点编号，唯一标示
 * @var station_name PM2.5监测点名称
 * @var zipcode 监测点所在城市的编码
 */
public class Station {

    private String station_code;
    private String station_name;
    private String zipcode;

    public String getStation_code() {return station_code;}

    public String getStation_name() {return station_name;}

    public String getZipcode() {return zipcode;}

    public void setStation_code(String station_code) {this.station_code = station_code;}

    public void setStation_name(String station_name) {this.station_name = station_name;}

    public void setZipcode(String zipcode) {this.zipcode = zipcode;}
}
