/*
 * Holds one snapshot of an air cleaner's reported state as a plain mutable bean: a product ID
 * string plus integer codes and counters. Each field has a plain getter and setter with no checks,
 * so any int, including negative or out-of-range codes, is stored as given. getStatePart copies
 * the identity, power, lock, mode, local-air, filter-state and fault fields into a new
 * CleanerState. The dust and smell indexes, airflow totals, remaining days and life percentages
 * stay only on this bean.
 */
package com.telvalia.airdefender.xmpp.model;

import com.telvalia.airdefender.entity.CleanerState;

public class CleanerStateBean {

    /**
     * The only reference-typed field; it stays null until setProductID is called, and getStatePart
     * passes it on as is.
     */
    private String productID;
    private int powerState;
    private int lockState;
    private int runMode;
    private int localAirQuantity;           //当地空气种类
    private int localAQI;                   //当地空气种类对应的AQI数值
    private int localTemp;
    private int localHumidity;
    /**
     * Filter state codes are copied into CleanerState; the left-days and life-percent values
     * further down are not.
     */
    private int filter1State;
    private int filter2State;
    private int filter3State;
    private int hardwareFault;
    /**
     * From here down, no field is carried over by getStatePart; these values are reachable only
     * through this bean's getters.
     */
    private int dustIndex;
    private int smellIndex;
    private int totalPurifiedAir;
    private int totalOutputAir;
    /**
     * Remaining days per filter; if the setter is never called, the int field keeps its default of
     * 0.
     */
    private int filter1LeftDays;
    private int filter2LeftDays;
    private int filter3LeftDays;
    /**
     * Life percentage per filter; the setter stores any int without clamping it to a 0 to 100
     * range.
     */
    private int filter1LifePct;
    private int filter2LifePct;
    private int filter3LifePct;


    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public int getPowerState() {
        return powerState;
    }

    public void setPowerState(int power) {
        this.powerState = power;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public int getLocalAirQuantity() {
        return localAirQuantity;
    }

    public void setLocalAirQuantity(int localAirQuantity) {
        this.localAirQuantity = localAirQuantity;
    }

    public int getLocalAQI() {
        return localAQI;
    }

    public void setLocalAQI(int localAQI) {
        this.localAQI = localAQI;
    }

    public int getLocalTemp() {
        return localTemp;
    }

    public void setLocalTemp(int localTemp) {
        this.localTemp = localTemp;
    }

    public int getLocalHumidity() {
        return localHumidity;
    }

    public void setLocalHumidity(int localHumidity) {
        this.localHumidity = localHumidity;
    }

    public int getFilter1State() {
        return filter1State;
    }

    public void setFilter1State(int filter1State) {
        this.filter1State = filter1State;
    }

    public int getFilter2State() {
        return filter2State;
    }

    public void setFilter2State(int filter2State) {
        this.filter2State = filter2State;
    }

    public int getFilter3State() {
        return filter3State;
    }

    public void setFilter3State(int filter3State) {
        this.filter3State = filter3State;
    }

    public int getHardwareFault() {
        return hardwareFault;
    }

    public void setHardwareFault(int hardwareFault) {
        this.hardwareFault = hardwareFault;
    }

    public int getDustIndex() {
        return dustIndex;
    }

    public void setDustIndex(int dustIndex) {
        this.dustIndex = dustIndex;
    }

    public int getSmellIndex() {
        return smellIndex;
    }

    public void setSmellIndex(int smellIndex) {
        this.smellIndex = smellIndex;
    }

    public int getTotalPurifiedAir() {
        return totalPurifiedAir;
    }

    public void setTotalPurifiedAir(int totalPurifiedAir) {
        this.totalPurifiedAir = totalPurifiedAir;
    }

    public int getTotalOutputAir() {
        return totalOutputAir;
    }

    public void setTotalOutputAir(int totalOutputAir) {
        this.totalOutputAir = totalOutputAir;
    }

    public int getFilter1LeftDays() {
        return filter1LeftDays;
    }

    public void setFilter1LeftDays(int filter1LeftDays) {
        this.filter1LeftDays = filter1LeftDays;
    }

    public int getFilter2LeftDays() {
        return filter2LeftDays;
    }

    public void setFilter2LeftDays(int filter2LeftDays) {
        this.filter2LeftDays = filter2LeftDays;
    }

    public int getFilter3LeftDays() {
        return filter3LeftDays;
    }

    public void setFilter3LeftDays(int filter3LeftDays) {
        this.filter3LeftDays = filter3LeftDays;
    }

    public int getFilter1LifePct() {
        return filter1LifePct;
    }

    public void setFilter1LifePct(int filter1LifePct) {
        this.filter1LifePct = filter1LifePct;
    }

    public int getFilter2LifePct() {
        return filter2LifePct;
    }

    public void setFilter2LifePct(int filter2LifePct) {
        this.filter2LifePct = filter2LifePct;
    }

    public int getFilter3LifePct() {
        return filter3LifePct;
    }

    public void setFilter3LifePct(int filter3LifePct) {
        this.filter3LifePct = filter3LifePct;
    }

    /**
     * Builds a new CleanerState on every call and copies twelve fields, productID through
     * hardwareFault. The ten fields from dustIndex onward are dropped, so of the 22 fields only
     * the first twelve reach the result.
     */
    public CleanerState getStatePart() {
        CleanerState state = new CleanerState();
        state.setProductID(productID);
        state.setPowerState(powerState);
        state.setLockState(lockState);
        state.setRunMode(runMode);
        state.setLocalAirQuantity(localAirQuantity);
        state.setLocalAQI(localAQI);
        state.setLocalTemp(localTemp);
        state.setLocalHumidity(localHumidity);
        state.setFilter1State(filter1State);
        state.setFilter2State(filter2State);
        state.setFilter3State(filter3State);
        state.setHardwareFault(hardwareFault);
        // Callers that need dust, smell, totals or filter-life data must read it from this bean,
        // not from the returned state.
        return state;
    }
}
