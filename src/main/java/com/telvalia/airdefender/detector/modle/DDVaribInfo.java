/*
 * Holds one air-quality report as plain int fields behind getters and setters, with no validation.
 * CmdParser fills every field from successive signed little-endian 16-bit values of a report
 * frame, in the order work state, dust, PM2.5, AQI, MCU temperature, battery voltage, battery
 * state. Each value therefore lies in -32768..32767.
 */
package com.telvalia.airdefender.detector.modle;

/**
 * No constructor sets a field, so a fresh instance reads zero everywhere until its setters run.
 */
public class DDVaribInfo {

    //维护状态
    private int workState;

    //粉尘值
    private int dustValue;

    //PM2.5
    private int pm25Value;

    //AQI
    private int AQIValue;

    //MCU Temputure
    private int MCUTemputure;

    //Battery Voltage
    private int batteryVoltage;

    //Battery State
    private int batteryState;

    public int getWorkState() {
        return workState;
    }

    public void setWorkState(int workState) {
        this.workState = workState;
    }

    public int getDustValue() {
        return dustValue;
    }

    public void setDustValue(int dustValue) {
        this.dustValue = dustValue;
    }

    public int getPm25Value() {
        return pm25Value;
    }

    public void setPm25Value(int pm25Value) {
        this.pm25Value = pm25Value;
    }

    public int getAQIValue() {
        return AQIValue;
    }

    public void setAQIValue(int AQIValue) {
        this.AQIValue = AQIValue;
    }

    public int getMCUTemputure() {
        return MCUTemputure;
    }

    public void setMCUTemputure(int MCUTemputure) {
        this.MCUTemputure = MCUTemputure;
    }

    public int getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    /**
     * The battery state is stored as the raw int from the frame; this class does not map it to
     * Protocol.DetectorBatteryState.
     */
    public int getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }
}
