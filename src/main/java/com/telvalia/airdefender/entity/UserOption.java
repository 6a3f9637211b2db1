/*
 * Holds one saved set of cleaner settings, keyed by an int id and a serial string: mode, fan
 * speed, anion, electrostatic, humidification and humidity, UV light and power codes, power-on and
 * power-off timer flags and hours, and a power-on/off frequency. A timestamp appears twice, as a
 * String time and a long timeline, and nothing here converts between them. Every field is a plain
 * getter/setter pair with no validation, and unlike ProductInfo the class keeps the default
 * identity-based equality.
 */
package com.telvalia.airdefender.entity;


public class UserOption {
	private int id;// 主键
	private String sn;// 编号
	private String time;// 时间
	private int mode;// 模式
	private int windSpeed;// 风速
	private int anion;// 负离子
	private int electrostatic;// 静电
	private int humidification;// 加湿
	private int humidity;// 湿度
	private int clean;// 清洁
	/**
	 * A newly constructed option holds 0 here, so its off-timer starts out unused.
	 */
	private int powerOffFlag;// 关机计时标志, 0未启用 1启用
	private int powerOffTime;// 关机倒计时时间（单位: 小时）
	private int powerOnFlag;// 开机计时标志
	private int powerOnTime;// 开机倒计时时间（单位: 小时）
	/**
	 * This runs the opposite way to powerOffFlag: 0 is the active state, so a default-constructed
	 * option counts as enabled.
	 */
	private int enable;// 0启用 1禁用
	private int uvLight;// 紫外灯
	private int powerOnOffFreq;// 开机频率
	private int power;// 电源
	private String client;// 客户端
	/**
	 * A long whose unit is not stated here; it is set independently of the String time field and
	 * is not derived from it.
	 */
	private long timeline;
	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(int windSpeed) {
		this.windSpeed = windSpeed;
	}

	public int getAnion() {
		return anion;
	}

	public void setAnion(int anion) {
		this.anion = anion;
	}

	public int getElectrostatic() {
		return electrostatic;
	}

	public void setElectrostatic(int electrostatic) {
		this.electrostatic = electrostatic;
	}

	public int getHumidification() {
		return humidification;
	}

	public void setHumidification(int humidification) {
		this.humidification = humidification;
	}

	public int getHumidity() {
		return humidity;
	}

	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	public int getClean() {
		return clean;
	}

	public void setClean(int clean) {
		this.clean = clean;
	}

	public int getPowerOffFlag() {
		return powerOffFlag;
	}

	public void setPowerOffFlag(int powerOffFlag) {
		this.powerOffFlag = powerOffFlag;
	}

	public int getPowerOffTime() {
		return powerOffTime;
	}

	public void setPowerOffTime(int powerOffTime) {
		this.powerOffTime = powerOffTime;
	}

	public int getPowerOnFlag() {
		return powerOnFlag;
	}

	public void setPowerOnFlag(int powerOnFlag) {
		this.powerOnFlag = powerOnFlag;
	}

	public int getPowerOnTime() {
		return powerOnTime;
	}

	public void setPowerOnTime(int powerOnTime) {
		this.powerOnTime = powerOnTime;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getUvLight() {
		return uvLight;
	}

	public void setUvLight(int uvLight) {
		this.uvLight = uvLight;
	}

	public int getPowerOnOffFreq() {
		return powerOnOffFreq;
	}

	public void setPowerOnOffFreq(int powerOnOffFreq) {
		this.powerOnOffFreq = powerOnOffFreq;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public long getTimeline() {
		return timeline;
	}

	public void setTimeline(long timeline) {
		this.timeline = timeline;
	}

}
