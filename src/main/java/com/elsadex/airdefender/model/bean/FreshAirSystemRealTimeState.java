/*
 * Holds one snapshot of a fresh air unit's reported state as plain mutable fields. These cover
 * power, mode, valve, air volume, pipe temperature, anion and heater status, circulation mode, a
 * fault value, the state, life and display values of three filters, and indoor air readings
 * including AQI, dust, PM2.5, smell, humidity, temperature and CO2. Every field has a getter and
 * setter that pass the value through unchanged, so unset numbers read 0 and the product ID reads
 * null.
 */
package com.elsadex.airdefender.model.bean;

/**
 * 模块说明：新风系统实时状态数据模型
 */
public class FreshAirSystemRealTimeState extends BaseRealTimeState {
    /**
     * 产品ID
     */
    private String productID;
    /**
     * 电源开关
     * 0：关
     * 1：开
     */
    private int powerState;
    /**
     * 模式选择
     * 0：新风模式
     * 1：排风模式
     * 2：智能模式
     */
    private int runMode;
    /**
     * 阀门状态
     * 0：OFF
     * 1：ON
     */
    private int valveSta;
    /**
     * 送风量
     * 0：oFF
     * 1：LO
     * 2：ME
     * 3：HI
     * 4：Turbo
     * 5：Auto
     */
    private int airQuantity;
    /**
     * 管道温度
     */
    private int pipeTemp;
    /**
     * 功能独立控制
     * 负离子
     * 0：OFF
     * 1：ON
     */
    private int anionSta;
    /**
     * 功能独立控制
     * 电辅热状态
     * 0：OFF
     * 1：ON
     */
    private int heaterSta;
    /**
     * 循环模式
     * 1：内循环模式
     * 2：外循环模式
     */
    private int circulationMode;
    /**
     * 故障状况，字面意义
     */
    private int hardwareFault;
    /**
     * 滤网1状态
     */
    private int filter1State;
    /**
     * 滤网2状态
     */
    private int filter2State;
    /**
     * 滤网1寿命百分比
     */
    private int filter1LifePct;
    /**
     * 滤网2寿命百分比
     */
    private int filter2LifePct;
    /**
     * 滤网1实际显示百分比
     */
    private int filter1Display;
    /**
     * 滤网2实际显示百分比
     */
    private int filter2Display;

    /**
     * The third filter's values have no field comments, and unlike the purifier snapshot this
     * class keeps no remaining-days value for any filter.
     */
    private int filter3LifePct;
    private int filter3State;
    private int filter3Display;

    /**
     * The AQI reading has no field comment and is stored with no scale or range applied.
     */
    private int localAQI;
    /**
     * 灰尘指数
     */
    private int dustIndex;
    /**
     * PM2.5
     */
    private int PM25;
    /**
     * 气味指数
     */
    private int smellIndex;
    /**
     * 室内湿度
     */
    private int indoorHum;
    /**
     * 室内温度
     */
    private int indoorTemp;
    /**
     * CO2 concentration is held as an int, with no unit conversion in this class.
     */
    private int CO2Conc;
    /**
     * 童锁
     * 0：解锁
     * 1：锁住
     */
    private int lockState;
    /**
     * 电辅热
     * 0：OFF
     * 1：ON
     */
    private int heaterUse;

    /**
     * Returns the stored code unchanged, for example 4 for Turbo; values outside 0 to 5 are not
     * rejected.
     */
    public int getAirQuantity() {
        return airQuantity;
    }

    public int getAnionSta() {
        return anionSta;
    }

    public int getCO2Conc() {
        return CO2Conc;
    }

    /**
     * An unset snapshot reads circulationMode 0, which is not one of the documented values 1 and
     * 2.
     */
    public int getCirculationMode() {
        return circulationMode;
    }

    /**
     * dustIndex and PM25 are separate fields here, so each must be filled on its own, whereas in
     * CleanerRealTimeState the dust index is the field documented as PM2.5.
     */
    public int getDustIndex() {
        return dustIndex;
    }

    public int getFilter1Display() {
        return filter1Display;
    }

    public int getFilter1LifePct() {
        return filter1LifePct;
    }

    public int getFilter1State() {
        return filter1State;
    }

    public int getFilter2Display() {
        return filter2Display;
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

    public int getFilter3LifePct() {
        return filter3LifePct;
    }

    public int getFilter3State() {
        return filter3State;
    }

    /**
     * The fault value is kept as a single int; this class does not split it into separate faults.
     */
    public int getHardwareFault() {
        return hardwareFault;
    }

    /**
     * heaterSta reports the heater's status, while heaterUse shares its name and codes with the
     * heater setting in FreshAirSystemOption; the two are stored separately.
     */
    public int getHeaterSta() {
        return heaterSta;
    }

    public int getHeaterUse() {
        return heaterUse;
    }

    public int getIndoorHum() {
        return indoorHum;
    }

    public int getIndoorTemp() {
        return indoorTemp;
    }

    public int getLocalAQI() {
        return localAQI;
    }

    public int getLockState() {
        return lockState;
    }

    public int getPM25() {
        return PM25;
    }

    /**
     * Pipe temperature is stored separately from indoorTemp, with no unit applied.
     */
    public int getPipeTemp() {
        return pipeTemp;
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

    public int getRunMode() {
        return runMode;
    }

    public int getSmellIndex() {
        return smellIndex;
    }

    public int getValveSta() {
        return valveSta;
    }

    public void setAirQuantity(int airQuantity) {
        this.airQuantity = airQuantity;
    }

    public void setAnionSta(int anionSta) {
        this.anionSta = anionSta;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field.
     */
    public void setCO2Conc(int CO2Conc) {
        this.CO2Conc = CO2Conc;
    }

    public void setCirculationMode(int circulationMode) {
        this.circulationMode = circulationMode;
    }

    public void setDustIndex(int dustIndex) {
        this.dustIndex = dustIndex;
    }

    public void setFilter1Display(int filter1Display) {
        this.filter1Display = filter1Display;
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

    public void setFilter2LifePct(int filter2LifePct) {
        this.filter2LifePct = filter2LifePct;
    }

    public void setFilter2State(int filter2State) {
        this.filter2State = filter2State;
    }

    public void setFilter3Display(int filter3Display) {
        this.filter3Display = filter3Display;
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

    public void setHeaterSta(int heaterSta) {
        this.heaterSta = heaterSta;
    }

    public void setHeaterUse(int heaterUse) {
        this.heaterUse = heaterUse;
    }

    public void setIndoorHum(int indoorHum) {
        this.indoorHum = indoorHum;
    }

    public void setIndoorTemp(int indoorTemp) {
        this.indoorTemp = indoorTemp;
    }

    public void setLocalAQI(int localAQI) {
        this.localAQI = localAQI;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setPM25(int PM25) {
        this.PM25 = PM25;
    }

    public void setPipeTemp(int pipeTemp) {
        this.pipeTemp = pipeTemp;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public void setSmellIndex(int smellIndex) {
        this.smellIndex = smellIndex;
    }

    public void setValveSta(int valveSta) {
        this.valveSta = valveSta;
    }
}
