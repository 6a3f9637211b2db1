// Weather SDK replacement: the licence server's answer.
package com.qweather.sdk.bean.base;

public class Licence {
    private String status;
    /** yyyyMMddHHmmss */
    private String time;
    private String licence;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getLicence() {
        return licence;
    }
}
