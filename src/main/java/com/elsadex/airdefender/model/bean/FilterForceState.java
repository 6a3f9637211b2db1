/*
 * Holds a forced state value for each of three filters, one int per filter. The setters store
 * values unchecked, so a filter never given a forced state reads 0.
 */
package com.elsadex.airdefender.model.bean;

public class FilterForceState {
    /**
     * 滤网1强制状态
     */
    private int forcefilter1;
    /**
     * 滤网2强制状态
     */
    private int forcefilter2;
    /**
     * 滤网3强制状态
     */
    private int forcefilter3;

    public int getForcefilter1() {
        return forcefilter1;
    }

    public int getForcefilter2() {
        return forcefilter2;
    }

    public int getForcefilter3() {
        return forcefilter3;
    }

    public void setForcefilter1(int forcefilter1) {
        this.forcefilter1 = forcefilter1;
    }

    public void setForcefilter2(int forcefilter2) {
        this.forcefilter2 = forcefilter2;
    }

    public void setForcefilter3(int forcefilter3) {
        this.forcefilter3 = forcefilter3;
    }
}
