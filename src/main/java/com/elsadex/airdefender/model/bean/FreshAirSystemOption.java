/*
 * Carries a command for a fresh air unit as six int settings, each stored unchecked, with the
 * codes documented on each field as the only meaning given to the values.
 * FreshAirSystemRealTimeState uses the same field names and documented codes for all six, so sent
 * and reported values line up field by field.
 */
package com.elsadex.airdefender.model.bean;

/**
 * 模块说明：新风系统产品操作模型
 */
public class FreshAirSystemOption extends BaseOption {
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
     * 循环模式
     * 1：内循环模式
     * 2：外循环模式
     */
    private int circulationMode;
    /**
     * 电辅热
     * 0：OFF
     * 1：ON
     */
    private int heaterUse;
    /**
     * 童锁
     * 0：解锁
     * 1：锁住
     */
    private int lockState;

    public int getAirQuantity() {
        return airQuantity;
    }

    /**
     * A newly built option holds circulationMode 0, which is outside the documented values 1 and
     * 2, so an unset option carries no documented circulation mode.
     */
    public int getCirculationMode() {
        return circulationMode;
    }

    public int getHeaterUse() {
        return heaterUse;
    }

    public int getLockState() {
        return lockState;
    }

    public int getPowerState() {
        return powerState;
    }

    public int getRunMode() {
        return runMode;
    }

    /**
     * Any int is stored, so a value such as 6, beyond the documented 0 to 5, passes through
     * unchanged.
     */
    public void setAirQuantity(int airQuantity) {
        this.airQuantity = airQuantity;
    }

    public void setCirculationMode(int circulationMode) {
        this.circulationMode = circulationMode;
    }

    public void setHeaterUse(int heaterUse) {
        this.heaterUse = heaterUse;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }
}
