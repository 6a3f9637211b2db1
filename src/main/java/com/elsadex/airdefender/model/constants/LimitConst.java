package com.elsadex.airdefender.model.constants;

public class LimitConst {

    /**
     * 温度有效最小值
     */
    public static final int MIN_TEMPERATURE = -99;

    /**
     * 温度有效最大值
     */
    public static final int MAX_TEMPERATURE = 99;

    /**
     * 湿度有效最小值
     */
    public static final int MIN_HUMIDITY = 0;

    /**
     * 湿度有效最大值
     */
    public static final int MAX_HUMIDITY = 99;

    /**
     * PM25 最小值
     */
    public static final int MIN_PM25 = 0;

    /**
     * PM25 最大值
     */
    public static final int MAX_PM25 = 1000;

    /**
     * AQI 最小值
     */
    public static final int MIN_AQI = 0;

    /**
     * AQI 最大值
     */
    public static final int MAX_AQI = 1000;

    /**
     * CO2 最小值
     */
    public static final int MIN_CO2 = 0;

    /**
     * CO2 最大值
     */
    public static final int MAX_CO2 = 9999;

    /**
     * 异常值，无效值
     */
    public static final int ABNORMAL_VALUE = 0x7FFF;

    /***
     * 过载速度 - 空气净化器
     */
    public static final int TurboSpeedAirCleaner = 120;

    /**
     * 过载速度 - 新风系统
     */
    public static final int TurboSpeedFreshAirSystem = 150;

    /**
     * 获取显示的值 转换有效值，温度湿度
     *
     * @param value
     * @param max
     * @param min
     * @return
     */
    public static String getIntShowText(int value, int max, int min) {
        // Checked before clamping, otherwise the marker would show as the max value.
        if (value == ABNORMAL_VALUE) {
            return "--";
        }

        return getShowText(value, max, min);
    }

    /**
     * 获取显示的值 转换有效值，PM25,CO2,AQI,TVOC
     *
     * @param value 10 精度
     * @param max
     * @param min
     * @return
     */
    public static String getFloatShowText(int value, int max, int min) {
        // Compared before scaling; 0x7FFF divided by 10 would no longer match the marker.
        if (value == ABNORMAL_VALUE) {
            return "--";
        }

        // Raw values are in tenths; for example 356 becomes 35.6 and rounds to 36.
        value = Math.round(value * 1f / 10);

        return getShowText(value, max, min);
    }

    /**
     * 转换为显示值
     *
     * @param value 待转换的值
     * @param max   最大值
     * @param min   最小值
     */
    private static String getShowText(int value, int max, int min) {
        // Out-of-range values are clamped to the limit rather than hidden, e.g. -5 with min 0
        // shows "0".
        if (value < min) {
            return Integer.toString(min);
        }
        if (value > max) {
            return Integer.toString(max);
        }
        return Integer.toString(value);
    }
}
