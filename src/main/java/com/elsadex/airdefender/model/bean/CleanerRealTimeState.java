/*
 * Holds one snapshot of an air purifier's reported state as plain mutable fields: the product ID,
 * run and power flags, air quality readings, running totals, a run-forbid bit field and four
 * values for each of three filters. All 28 fields have a matching getter and setter that pass the
 * value straight through with no checks or conversion, so an unfilled snapshot reads 0 for every
 * number and null for the product ID. Nothing keeps related fields consistent, so whoever fills
 * the object must set each one.
 */
package com.elsadex.airdefender.model.bean;

/**
 * 模块说明：空气净化器实时状态数据模型
 */
public class CleanerRealTimeState extends BaseRealTimeState {
    /**
     * 产品ID
     */
    private String productID;
    /**
     * 产品运行模式
     */
    private int runMode;
    /**
     * 产品电源状态
     */
    private int powerState;
    /**
     * 产品锁定状态
     */
    private int lockState;
    /**
     * 产品运行状态
     */
    private int mode;
    /**
     * 产品风速
     */
    private int localAirQuantity;
    /**
     * 硬件故障
     */
    private int hardwareFault;
    /**
     * PM2.5指数
     */
    private int dustIndex;
    /**
     * 气味指数/甲醛指数
     */
    private int smellIndex;
    /**
     * 本地AQI指数
     */
    private int localAQI;
    /**
     * 当地湿度
     */
    private int localHumidity;
    /**
     * 当地温度
     */
    private int localTemp;
    /**
     * 净化运行标志
     */
    private int newOpFlag;
    /**
     * 累计净化空气量
     */
    private int totalPurifiedAir;
    /**
     * 累计输出风量
     */
    private int totalOutputAir;
    /**
     * 禁止运行bit标志位字段
     */
    private int runForbidFlag;
    /**
     * 滤网1剩余使用天数
     */
    private int filter1LeftDays;
    /**
     * 滤网1寿命百分比
     */
    private int filter1LifePct;
    /**
     * 滤网1滤网状态
     */
    private int filter1State;
    /**
     * 滤网1实际显示百分比
     */
    private int filter1Display;
    /**
     * 滤网2剩余使用天数
     */
    private int filter2LeftDays;
    /**
     * 滤网2寿命百分比
     */
    private int filter2LifePct;
    /**
     * 滤网2滤网状态
     */
    private int filter2State;
    /**
     * 滤网2实际显示百分比
     */
    private int filter2Display;
    /**
     * 滤网3剩余使用天数
     */
    private int filter3LeftDays;
    /**
     * 滤网3寿命百分比
     */
    private int filter3LifePct;
    /**
     * 滤网3滤网状态
     */
    private int filter3State;
    /**
     * 滤网3实际显示百分比
     */
    private int filter3Display;

    /**
     * Returns the PM2.5 value exactly as stored; no scale or unit is applied here.
     */
    public int getDustIndex() {
        return dustIndex;
    }

    /**
     * Display and life percentage are separate fields for each filter, and nothing here derives
     * one from the other, so both must be set.
     */
    public int getFilter1Display() {
        return filter1Display;
    }

    /**
     * Remaining days are stored independently of the life percentage, and a value of 0 cannot tell
     * "no days left" apart from "never set".
     */
    public int getFilter1LeftDays() {
        return filter1LeftDays;
    }

    public int getFilter1LifePct() {
        return filter1LifePct;
    }

    /**
     * Returns the filter state code unchanged; this class gives no meaning to its values.
     */
    public int getFilter1State() {
        return filter1State;
    }

    public int getFilter2Display() {
        return filter2Display;
    }

    public int getFilter2LeftDays() {
        return filter2LeftDays;
    }

    public int getFilter2LifePct() {
        return filter2LifePct;
    }

    public int getFilter2State() {
        return filter2State;
    }

    public int getFilter3Display() {
        return filter3Display;
    }

    public int getFilter3LeftDays() {
        return filter3LeftDays;
    }

    public int getFilter3LifePct() {
        return filter3LifePct;
    }

    public int getFilter3State() {
        return filter3State;
    }

    /**
     * The fault value is kept as a single int; any decoding happens outside this class.
     */
    public int getHardwareFault() {
        return hardwareFault;
    }

    public int getLocalAQI() {
        return localAQI;
    }

    /**
     * Despite its name, this backs the field documented as fan speed, which CleanerOption calls
     * windSpeed.
     */
    public int getLocalAirQuantity() {
        return localAirQuantity;
    }

    public int getLocalHumidity() {
        return localHumidity;
    }

    public int getLocalTemp() {
        return localTemp;
    }

    /**
     * CleanerOption carries the matching command as childLock, and nothing here copies values
     * between the two.
     */
    public int getLockState() {
        return lockState;
    }

    /**
     * Mode and runMode are separate fields with their own accessors, so setting one leaves the
     * other untouched.
     */
    public int getMode() {
        return mode;
    }

    public int getNewOpFlag() {
        return newOpFlag;
    }

    public int getPowerState() {
        return powerState;
    }

    /**
     * Returns null until setProductID is called.
     */
    public String getProductID() {
        return productID;
    }

    /**
     * Per the field comment, the run-forbid flags are packed as bits in one int; this class does
     * no masking, so each bit must be tested by whoever reads the value.
     */
    public int getRunForbidFlag() {
        return runForbidFlag;
    }

    public int getRunMode() {
        return runMode;
    }

    public int getSmellIndex() {
        return smellIndex;
    }

    /**
     * Cumulative totals are held in an int, which caps them at Integer.MAX_VALUE, and they are
     * stored exactly as given.
     */
    public int getTotalOutputAir() {
        return totalOutputAir;
    }

    public int getTotalPurifiedAir() {
        return totalPurifiedAir;
    }

    public void setDustIndex(int dustIndex) {
        this.dustIndex = dustIndex;
    }

    public void setFilter1Display(int filter1Display) {
        this.filter1Display = filter1Display;
    }

    public void setFilter1LeftDays(int filter1LeftDays) {
        this.filter1LeftDays = filter1LeftDays;
    }

    public void setFilter1LifePct(int filter1LifePct) {
        this.filter1LifePct = filter1LifePct;
    }

    public void setFilter1State(int filter1State) {
        this.filter1State = filter1State;
    }

    public void setFilter2Display(int filter2Display) {
        this.filter2Display = filter2Display;
    }

    public void setFilter2LeftDays(int filter2LeftDays) {
        this.filter2LeftDays = filter2LeftDays;
    }

    public void setFilter2LifePct(int filter2LifePct) {
        this.filter2LifePct = filter2LifePct;
    }

    public void setFilter2State(int filter2State) {
        this.filter2State = filter2State;
    }

    public void setFilter3Display(int filter3Display) {
        this.filter3Display = filter3Display;
    }

    public void setFilter3LeftDays(int filter3LeftDays) {
        this.filter3LeftDays = filter3LeftDays;
    }

    public void setFilter3LifePct(int filter3LifePct) {
        this.filter3LifePct = filter3LifePct;
    }

    public void setFilter3State(int filter3State) {
        this.filter3State = filter3State;
    }

    public void setHardwareFault(int hardwareFault) {
        this.hardwareFault = hardwareFault;
    }

    public void setLocalAQI(int localAQI) {
        this.localAQI = localAQI;
    }

    public void setLocalAirQuantity(int localAirQuantity) {
        this.localAirQuantity = localAirQuantity;
    }

    public void setLocalHumidity(int localHumidity) {
        this.localHumidity = localHumidity;
    }

    public void setLocalTemp(int localTemp) {
        this.localTemp = localTemp;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    /**
     * Writes only mode; runMode keeps its previous value.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNewOpFlag(int newOpFlag) {
        this.newOpFlag = newOpFlag;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    /**
     * Accepts null as well as any string, with no format check.
     */
    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setRunForbidFlag(int runForbidFlag) {
        this.runForbidFlag = runForbidFlag;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public void setSmellIndex(int smellIndex) {
        this.smellIndex = smellIndex;
    }

    public void setTotalOutputAir(int totalOutputAir) {
        this.totalOutputAir = totalOutputAir;
    }

    public void setTotalPurifiedAir(int totalPurifiedAir) {
        this.totalPurifiedAir = totalPurifiedAir;
    }
}
