/*
 * Turns an XML weather document held in a string into a WeatherInfo by streaming it through
 * Android's pull parser. A new WeatherInfo is created at the document start and shared by every
 * tag handler; each start tag is dispatched by name to a handler that copies that tag's attributes
 * into it. Forecast tags are routed by the current forecastCount, so their order in the document
 * decides which slot each fills. Wind attributes are converted to a direction code and a level.
 * Null comes back for empty input, for a pull-parser error, or when no forecast tag was seen.
 */
package com.telvalia.airdefender.weather;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WeatherParser {
	/**
	 * Returns null straight away for null or empty xml. Only parser and I/O exceptions are caught,
	 * so a non-numeric value in an attribute read with parseInt throws NumberFormatException out
	 * of this method.
	 */
	public WeatherInfo parserWeather(String xml) {
		WeatherInfo weatherInfo = null;
		// 取出XML信息进行解析
		if (!TextUtils.isEmpty(xml)) {
			InputStream is = null;
			try {
				int eventType = -1;
				XmlPullParser pullParser = Xml.newPullParser();
				is = new ByteArrayInputStream(xml.getBytes("utf-8"));
				// The string was encoded to UTF-8 bytes just above, so the parser must decode with
				// the same charset or non-ASCII text would come out garbled.
				pullParser.setInput(is, "utf-8");
				eventType = pullParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// START_DOCUMENT is the first event the parser reports, so the holder
						// exists before any START_TAG handler writes to it.
						weatherInfo = new WeatherInfo();
						break;
					case XmlPullParser.START_TAG:
						
						// Depth and parent tag are not checked, so a tag with a matching name
						// anywhere in the document is read; names that match nothing are ignored.
						parseAttribute(pullParser, weatherInfo);
						break;
					case XmlPullParser.END_TAG:
						break;
					}
					eventType = pullParser.next();
				}
				// 完整解析但没有预报数据时视为无效
				if (weatherInfo != null
						&& weatherInfo.getForecastCount() == 0) {
					// Returning from inside the try still runs the finally block, so the stream is
					// closed on this path too.
					return null;
				}

			} catch (XmlPullParserException e) {
				// A malformed document discards anything already filled in, so a caller never gets
				// a half-read result from a parse error.
				weatherInfo = null;
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return weatherInfo;
	}

	/**
	 * Names are compared exactly and case-sensitively; "astronomy" is the tag that carries the
	 * sunrise and sunset attributes.
	 */
	private void parseAttribute(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		String name = pullParser.getName();
		if ("atmosphere".equals(name)) {
			parseTagAtmosphere(pullParser, weatherInfo);
		} else if ("wind".equals(name)) {
			parseTagWind(pullParser, weatherInfo);
		} else if ("condition".equals(name)) {
			parseTagCondition(pullParser, weatherInfo);
		} else if ("forecast".equals(name)) {
			parseTagForecast(pullParser, weatherInfo);
		} else if ("astronomy".equals(name)) {
			parseSunTime(pullParser, weatherInfo);
		}
	}

	/**
	 * The count works as a cursor: when the third forecast tag arrives the count is 2, so case 2
	 * fills the third slot and the handler moves the count to 3.
	 */
	private void parseTagForecast(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		switch (weatherInfo.getForecastCount()) {
		case 0:
			setFirstForecast(pullParser, weatherInfo);
			break;
		case 1:
			setSecondForecast(pullParser, weatherInfo);
			break;
		case 2:
			setThirdForecast(pullParser, weatherInfo);
			break;
		case 3:
			setFourthForecast(pullParser, weatherInfo);
			break;
		case 4:
			setFifthForecast(pullParser, weatherInfo);
			break;
		}
	}

	/**
	 * Reads only "low", "high" and "code"; other attributes are skipped and a missing one leaves
	 * its field at 0. The count moves to 1 even if nothing matched, so any forecast tag makes the
	 * result valid.
	 */
	private void setFirstForecast(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("low".equals(attrName)) {
				weatherInfo.setForecastFirstTemLow(Integer.parseInt(attrvalue));
			} else if ("high".equals(attrName)) {
				weatherInfo.setForecastFirstTemTop(Integer.parseInt(attrvalue));
			} else if ("code".equals(attrName)) {
				weatherInfo.setForecastFirstCode(Integer.parseInt(attrvalue));
			}
		}
		weatherInfo.setForecastCount(1);
	}

	/**
	 * Same attribute mapping as the first slot, moving the cursor to 2.
	 */
	private void setSecondForecast(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("low".equals(attrName)) {
				weatherInfo
						.setForecastSecondTemLow(Integer.parseInt(attrvalue));
			} else if ("high".equals(attrName)) {
				weatherInfo
						.setForecastSecondTemTop(Integer.parseInt(attrvalue));
			} else if ("code".equals(attrName)) {
				weatherInfo.setForecastSecondCode(Integer.parseInt(attrvalue));
			}
		}
		weatherInfo.setForecastCount(2);
	}

	/**
	 * Same mapping for the third slot, moving the cursor to 3.
	 */
	private void setThirdForecast(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("low".equals(attrName)) {
				weatherInfo.setForecastThirdTemLow(Integer.parseInt(attrvalue));
			} else if ("high".equals(attrName)) {
				weatherInfo.setForecastThirdTemTop(Integer.parseInt(attrvalue));
			} else if ("code".equals(attrName)) {
				weatherInfo.setForecastThirdCode(Integer.parseInt(attrvalue));
			}
		}
		weatherInfo.setForecastCount(3);
	}

	/**
	 * Same mapping for the fourth slot, moving the cursor to 4.
	 */
	private void setFourthForecast(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("low".equals(attrName)) {
				weatherInfo
						.setForecastFourthTemLow(Integer.parseInt(attrvalue));
			} else if ("high".equals(attrName)) {
				weatherInfo
						.setForecastFourthTemTop(Integer.parseInt(attrvalue));
			} else if ("code".equals(attrName)) {
				weatherInfo.setForecastFourthCode(Integer.parseInt(attrvalue));
			}
		}
		weatherInfo.setForecastCount(4);
	}

	/**
	 * Same low, high and code mapping for the fifth slot.
	 */
	private void setFifthForecast(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("low".equals(attrName)) {
				weatherInfo
						.setForecastFifthTemLow(Integer.parseInt(attrvalue));
			} else if ("high".equals(attrName)) {
				weatherInfo.setForecastFifthTemTop(Integer.parseInt(attrvalue));
			} else if ("code".equals(attrName)) {
				weatherInfo.setForecastFifthCode(Integer.parseInt(attrvalue));
			}
		}
	}

	/**
	 * Code and temperature must be integer strings; the date is stored as plain text.
	 */
	private void parseTagCondition(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("code".equals(attrName)) {
				weatherInfo.setTodayCode(Integer.parseInt(attrvalue));
			} else if ("temp".equals(attrName)) {
				weatherInfo.setTodayTem(Integer.parseInt(attrvalue));
			} else if ("date".equals(attrName)) {
				weatherInfo.setUpdateTime(attrvalue);
			}
		}

	}

	private void parseTagWind(XmlPullParser pullParser, WeatherInfo weatherinfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("speed".equals(attrName)) {
				// Speed is read as a float and then truncated toward zero before levelling, e.g.
				// "12.9" becomes 12 and gives level 2, not 3.
				float speed = Float.parseFloat(attrvalue);
				weatherinfo.setWindSpeed(getWindLevelBySpeed((int) speed));
			} else if ("direction".equals(attrName)) {
				// Direction must be an integer string; "90" falls in the 85 to 95 band and gives
				// code 3.
				int direction = getWindDirectionByAngle(Integer
						.parseInt(attrvalue));
				weatherinfo.setWindDirection(direction);
			}
		}
	}

	private void parseTagAtmosphere(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("humidity".equals(attrName)) {
				int hum = Integer.parseInt(attrvalue);
				weatherInfo.setTodayHumidity(hum);
			}
		}
	}

	private void parseSunTime(XmlPullParser pullParser,
			WeatherInfo weatherInfo) {
		int attrCount = pullParser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = pullParser.getAttributeName(i);
			String attrvalue = pullParser.getAttributeValue(i);
			if ("sunrise".equals(attrName)) {
				// Only a value ending in "am" is changed, e.g. "6:05 am" becomes "6:05"; any other
				// form is stored as it arrived.
				if (attrvalue.endsWith("am")) {
					attrvalue = attrvalue.replace("am", "").trim();
				}
				weatherInfo.setSunriseTime(attrvalue);
			} else if ("sunset".equals(attrName)) {
				if (attrvalue.endsWith("pm")) {
					attrvalue = attrvalue.replace("pm", "").trim();
					// When there is no colon, or it is the first character, the value is stored
					// with only "pm" removed. Otherwise only the hour is parsed and 12 added, e.g.
					// "7:45 pm" becomes "19:45".
					int index = attrvalue.indexOf(":");
					if (index > 0) {
						String hour = attrvalue.substring(0, index);
						String min = attrvalue.substring(index + 1);
						int hourInt=Integer.parseInt(hour);
						hourInt+=12;
						attrvalue=hourInt+":"+min;
					}
				}
				weatherInfo.setSunsetTime(attrvalue);
			}
		}
	}

	/**
	 * 根据角度获取风向编码，容差角度为5°：
	 * 0：角度不在0到360之间；1：在0°(360°)容差范围内；
	 * 2到8：按顺时针依次对应其余各角度区间
	 * 
	 * @param quboid
	 *            输入的角度 int型
	 * @return 风向编码 int型
	 */
	private int getWindDirectionByAngle(int quboid) {
		// Bands 10 degrees wide around 0, 90, 180 and 270 give the odd codes 1, 3, 5 and 7, and
		// the 80-degree spans between them give 2, 4, 6 and 8. Edges belong to the lower band: 5
		// gives 1, 6 gives 2, 355 gives 8, 356 and 360 give 1, and -1 gives 0.
		int direction = 0;
		int angle = quboid;
		int tolerantAngle = 5;
		if (angle < 0 || angle > 360) {
			direction = 0;
		} else if (355 < angle || tolerantAngle >= angle) {
			direction = 1;
		} else if (tolerantAngle < angle && 85 >= angle) {
			direction = 2;
		} else if (85 < angle && 95 >= angle) {
			direction = 3;
		} else if (95 < angle && 175 >= angle) {
			direction = 4;
		} else if (175 < angle && 185 >= angle) {
			direction = 5;
		} else if (185 < angle && 265 >= angle) {
			direction = 6;
		} else if (265 < angle && 275 >= angle) {
			direction = 7;
		} else if (275 < angle && 355 >= angle) {
			direction = 8;
		}
		return direction;
	}


	/**
	 * 根据速度计算风级
	 */
	private int getWindLevelBySpeed(int speed) {
		// Each level covers a half-open range (low, high]; e.g. 25 falls in (20, 29] and gives 4.
		// Zero and negative speeds match no branch and keep this initial 0, the same level as
		// speeds in (0, 1], and anything above 202 gives 17.
		int level = 0;
		if (speed > 0 && speed <= 1) {
			// 无风
			level = 0;
		} else if (speed > 1 && speed <= 6) {
			// 1级
			level = 1;
		} else if (speed > 6 && speed <= 12) {
			// 2级
			level = 2;
		} else if (speed > 12 && speed <= 20) {
			// 3级
			level = 3;
		} else if (speed > 20 && speed <= 29) {
			// 4级
			level = 4;
		} else if (speed > 29 && speed <= 39) {
			// 5级
			level = 5;
		} else if (speed > 39 && speed <= 50) {
			// 6级
			level = 6;
		} else if (speed > 50 && speed <= 62) {
			// 7级
			level = 7;
		} else if (speed > 62 && speed <= 75) {
			// 8级
			level = 8;
		} else if (speed > 75 && speed <= 89) {
			// 9级
			level = 9;
		} else if (speed > 89 && speed <= 103) {
			// 10级
			level = 10;
		} else if (speed > 103 && speed <= 118) {
			// 11级
			level = 11;
		} else if (speed > 118 && speed <= 134) {
			// 12级
			level = 12;
		} else if (speed > 134 && speed <= 150) {
			// 13级
			level = 13;
		} else if (speed > 150 && speed <= 167) {
			// 14级
			level = 14;
		} else if (speed > 167 && speed <= 184) {
			// 15级
			level = 15;
		} else if (speed > 184 && speed <= 202) {
			// 16级
			level = 16;
		} else if (speed > 202) {
			// 17级
			level = 17;
		}
		return level;
	}


	
}
