/*
 * Holds one parsed weather snapshot as a mutable bean with no validation in any setter.
 * WeatherParser creates one per document and fills it while walking the XML. It stores current
 * condition and humidity, sunrise and sunset strings, wind as derived integer codes, and up to
 * five daily forecast slots. forecastCount is the state the parser reads and writes to decide
 * which forecast slot the next forecast tag fills, and whether the result counts as valid.
 */
package com.telvalia.airdefender.weather;


/**
 * Every field starts at its Java default (0 or null) and keeps it unless a setter is called, so a
 * 0 may mean "not supplied" rather than a real reading.
 */
public class WeatherInfo {
	/**
	 * Written only through setId; the parser in this package never sets it.
	 */
	private int id;
	/** weather service id **/
	private String woeid;

	/**
	 * Taken verbatim from the condition tag's "date" attribute and kept as text, never parsed into
	 * a time.
	 */
	private String updateTime;
	// condition
	private int todayTem;// today's temperature
	/**
	 * Both today values come from the condition tag's "code" and "temp" attributes via
	 * Integer.parseInt, so a decimal value there fails the parse instead of being rounded.
	 */
	private int todayCode;// today's weather code
	/**
	 * Filled from the atmosphere tag's "humidity" attribute.
	 */
	private int todayHumidity;// today's humidity

	// astronomy
	private String sunriseTime;// sunrise time
	/**
	 * Sunrise keeps the source clock text with a trailing "am" removed, while sunset is rewritten
	 * to 24-hour form when it ends in "pm", e.g. "7:45 pm" becomes "19:45".
	 */
	private String sunsetTime;// sunset time

	// wind
	private int windDirection;// wind direction
	/**
	 * Like windDirection above, this is not a raw reading: the parser stores a level from 0 to 17
	 * here and a direction code from 0 to 8 in windDirection.
	 */
	private int windSpeed;// wind speed

	// first forecast
	private int forecastFirstTemTop;
	/**
	 * Each forecast slot holds the "high" value in TemTop, the "low" value in TemLow and the
	 * "code" value, all parsed as int; slots the document never reached stay 0.
	 */
	private int forecastFirstTemLow;
	private int forecastFirstCode;

	// second forecast
	private int forecastSecondTemTop;
	private int forecastSecondTemLow;
	private int forecastSecondCode;

	// third forecast
	private int forecastThirdTemTop;
	private int forecastThirdTemLow;
	private int forecastThirdCode;

	// fourth forecast
	private int forecastFourthTemTop;
	private int forecastFourthTemLow;
	private int forecastFourthCode;

	// fifth forecast
	private int forecastFifthTemTop;
	private int forecastFifthTemLow;
	private int forecastFifthCode;

	/**
	 * Acts as the parser's cursor: its value picks the slot the next forecast tag writes to (0
	 * picks the first, 1 the second, and so on), and a value still 0 after parsing makes the
	 * parser return null.
	 */
	private int forecastCount = 0;

	/**
	 * Starts at 0 and changes only through setLastUpdate; the parser does not touch it.
	 */
	private long lastUpdate = 0;

	public int getForecastCount() {
		return forecastCount;
	}

	public void setForecastCount(int forecastCount) {
		this.forecastCount = forecastCount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWoeid() {
		return woeid;
	}

	public void setWoeid(String woeid) {
		this.woeid = woeid;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getTodayTem() {
		return todayTem;
	}

	public void setTodayTem(int todayTem) {
		this.todayTem = todayTem;
	}

	public int getTodayCode() {
		return todayCode;
	}

	public void setTodayCode(int todayCode) {
		this.todayCode = todayCode;
	}

	public int getTodayHumidity() {
		return todayHumidity;
	}

	public void setTodayHumidity(int todayHumidity) {
		this.todayHumidity = todayHumidity;
	}

	public String getSunriseTime() {
		return sunriseTime;
	}

	public void setSunriseTime(String sunriseTime) {
		this.sunriseTime = sunriseTime;
	}

	public String getSunsetTime() {
		return sunsetTime;
	}

	public void setSunsetTime(String sunsetTime) {
		this.sunsetTime = sunsetTime;
	}

	public int getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(int windDirection) {
		this.windDirection = windDirection;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(int windSpeed) {
		this.windSpeed = windSpeed;
	}

	public int getForecastFirstTemTop() {
		return forecastFirstTemTop;
	}

	public void setForecastFirstTemTop(int forecastFirstTemTop) {
		this.forecastFirstTemTop = forecastFirstTemTop;
	}

	public int getForecastFirstTemLow() {
		return forecastFirstTemLow;
	}

	public void setForecastFirstTemLow(int forecastFirstTemLow) {
		this.forecastFirstTemLow = forecastFirstTemLow;
	}

	public int getForecastFirstCode() {
		return forecastFirstCode;
	}

	public void setForecastFirstCode(int forecastFirstCode) {
		this.forecastFirstCode = forecastFirstCode;
	}

	public int getForecastSecondTemTop() {
		return forecastSecondTemTop;
	}

	public void setForecastSecondTemTop(int forecastSecondTemTop) {
		this.forecastSecondTemTop = forecastSecondTemTop;
	}

	public int getForecastSecondTemLow() {
		return forecastSecondTemLow;
	}

	public void setForecastSecondTemLow(int forecastSecondTemLow) {
		this.forecastSecondTemLow = forecastSecondTemLow;
	}

	public int getForecastSecondCode() {
		return forecastSecondCode;
	}

	public void setForecastSecondCode(int forecastSecondCode) {
		this.forecastSecondCode = forecastSecondCode;
	}

	public int getForecastThirdTemTop() {
		return forecastThirdTemTop;
	}

	public void setForecastThirdTemTop(int forecastThirdTemTop) {
		this.forecastThirdTemTop = forecastThirdTemTop;
	}

	public int getForecastThirdTemLow() {
		return forecastThirdTemLow;
	}

	public void setForecastThirdTemLow(int forecastThirdTemLow) {
		this.forecastThirdTemLow = forecastThirdTemLow;
	}

	public int getForecastThirdCode() {
		return forecastThirdCode;
	}

	public void setForecastThirdCode(int forecastThirdCode) {
		this.forecastThirdCode = forecastThirdCode;
	}

	public int getForecastFourthTemTop() {
		return forecastFourthTemTop;
	}

	public void setForecastFourthTemTop(int forecastFourthTemTop) {
		this.forecastFourthTemTop = forecastFourthTemTop;
	}

	public int getForecastFourthTemLow() {
		return forecastFourthTemLow;
	}

	public void setForecastFourthTemLow(int forecastFourthTemLow) {
		this.forecastFourthTemLow = forecastFourthTemLow;
	}

	public int getForecastFourthCode() {
		return forecastFourthCode;
	}

	public void setForecastFourthCode(int forecastFourthCode) {
		this.forecastFourthCode = forecastFourthCode;
	}

	public int getForecastFifthTemTop() {
		return forecastFifthTemTop;
	}

	public void setForecastFifthTemTop(int forecastFifthTemTop) {
		this.forecastFifthTemTop = forecastFifthTemTop;
	}

	public int getForecastFifthTemLow() {
		return forecastFifthTemLow;
	}

	public void setForecastFifthTemLow(int forecastFifthTemLow) {
		this.forecastFifthTemLow = forecastFifthTemLow;
	}

	public int getForecastFifthCode() {
		return forecastFifthCode;
	}

	public void setForecastFifthCode(int forecastFifthCode) {
		this.forecastFifthCode = forecastFifthCode;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	
}
