// Weather SDK replacement: the facts common to an answer (its update time).
package com.qweather.sdk.bean;

public class Basic {
    /** e.g. 2021-05-01T10:20+08:00 */
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }
}
