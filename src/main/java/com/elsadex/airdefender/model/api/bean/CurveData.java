/*
 * Holds one chart response for a product: its ID, data type, end time, sample interval and the
 * list of TimePoint samples.
 */
package com.elsadex.airdefender.model.api.bean;

import java.util.List;

/**
 * 设置实时表计数据返回类
 */

public class CurveData {

    private String productID;
    private long timeInterval;
    private String endTime;
    private String type;
    /**
     * The setter keeps the caller's list and the getter returns that same list, so changes made
     * through either reference show up in this object.
     */
    private List<TimePoint> values;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<TimePoint> getValues() {
        return values;
    }

    public void setValues(List<TimePoint> values) {
        this.values = values;
    }


}
