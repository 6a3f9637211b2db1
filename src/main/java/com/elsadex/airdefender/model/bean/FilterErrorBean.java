/*
 * Describes one filter that needs attention on one device, identified by serial number and device
 * ID, with the filter's position, displayed life and state code held in public fields.
 */
package com.elsadex.airdefender.model.bean;

public class FilterErrorBean {
    /**
     * 产品序列号
     */
    public String sn;
    /**
     * 设备Id
     */
    public String deviceId;
    /**
     * 滤网是第几号滤网
     */
    public int filterIndex;
    /**
     * 滤网当前显示滤网寿命远百分比
     */
    public int filterDisplay;
    /**
     * 滤网的状态（0：正常 1：禁用 2：警告 3：更换）
     */
    public int filterState;

    /**
     * Assigns the five arguments in order and keeps null strings as given.
     */
    public FilterErrorBean(String sn, String deviceId, int filterIndex, int filterDisplay, int filterState) {
        this.sn = sn;
        this.deviceId = deviceId;
        this.filterIndex = filterIndex;
        this.filterDisplay = filterDisplay;
        this.filterState = filterState;
    }
}
