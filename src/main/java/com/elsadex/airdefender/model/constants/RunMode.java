/*
 * Integer codes for device run modes.
 */
package com.elsadex.airdefender.model.constants;

/**
 * The values are not contiguous (0 to 5, plus 101 for auto sleep) and don't encode an order of
 * speed.
 */
public class RunMode {

    /**
     * 自动
     */
    public static final int MODE_AUTO = 0;

    /**
     * 自动睡眠
     */
    public static final int MODE_AUTO_SLEEP = 101;

    /**
     * 极速
     */
    public static final int MODE_TOP_SPEED = 2;

    /**
     * 睡眠模式
     */
    public static final int MODE_SLEEP = 1;

    /**
     * 手动
     */
    public static final int MODE_MANUAL = 3;

    /**
     * 低速
     */
    public static final int MODE_LOW_SPEED = 4;

    /**
     * 高速
     */
    public static final int MODE_HIGH_SPEED = 5;

}
