/*
 * Pairs the string pn with an online flag, both set by the constructor and changeable later
 * through setters; nothing is validated, so pn may be null.
 */
package com.elsadex.airdefender.model.bean;

/**
 * 模块说明：设备在线离线状态bean
 */
public class OnLineBean {
    private String pn;
    private boolean onLine;

    public OnLineBean(String pn, boolean onLine) {
        this.pn = pn;
        this.onLine = onLine;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }
}
