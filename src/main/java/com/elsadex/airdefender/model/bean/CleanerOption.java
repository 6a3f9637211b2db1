/*
 * Carries the four integer settings of an air purifier command (power, child lock, mode and wind
 * speed) as a subtype of BaseOption. Setters store values without range checks, so any field left
 * unset reads back as 0.
 */
package com.elsadex.airdefender.model.bean;

/**
 * 模块说明：空气净化器操作模型
 */
public class CleanerOption extends BaseOption {
    /**
     * 电源开关
     */
    private int power;
    /**
     * 童锁开关
     */
    private int childLock;
    /**
     * 运行模式
     */
    private int mode;
    /**
     * 风速
     */
    private int windSpeed;

    public void setChildLock(int childLock) {
        this.childLock = childLock;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public int getChildLock() {
        return childLock;
    }

    public int getMode() {
        return mode;
    }

    public int getPower() {
        return power;
    }

    public int getWindSpeed() {
        return windSpeed;
    }
}
