package com.elsadex.airdefender.model.bean;

/**
 * Fields are public with no accessors; wifiSta runs 0 to 3 and internetSta 0 or 1, per the
 * comments, with no check.
 */
public class NetState {

    /**
     * WiFi网络状态
     * 0：未连接
     * 1：连接中
     * 2：已连接
     * 3：连接失败
     */
    public int wifiSta;

    /**
     * 当前WiFi的SSID名称
     */
    public String currentSSID;

    /**
     * 远程收发是否可用
     * 0：不可用
     * 1：可用
     */
    public int internetSta;
}
