/*
 * Integer codes for the state of a filter.
 */
package com.elsadex.airdefender.model.constants;

/**
 * Each suppressed-mode code is a plain code with 0x80 added, e.g. STOPED_NEED_REPLACE 0x82 = 0x80
 * + NEED_REPLACE 2, so masking with 0x7F gives the plain state back.
 */
public class FilterWarning {

    /**
     * 没有找到
     */
    public static final int NOT_FOUND = 3;

    /**
     * 需要清扫
     */
    public static final int NEED_CLEAN = 1;

    /**
     * 需要更换
     */
    public static final int NEED_REPLACE = 2;

    /**
     * 未获取到
     */
    public static final int NO_AUTHED = 4;

    /**
     * 未获取状态
     */
    public static final int UNKNOWN = 5;

    /**
     * 正常
     */
    public static final int NORMAL = 0;

    /**
     * 抑制模式 - 清扫
     */
    public static final int STOPED_NEED_CLEAN = 0x81;

    /**
     * 抑制模式 - 更换
     */
    public static final int STOPED_NEED_REPLACE = 0x82;

    /**
     * 抑制模式 - 没有找到
     */
    public static final int STOPED_NOT_FOUND = 0x83;

    /**
     * 抑制模式 - 未获取
     */
    public static final int STOPED_NO_AUTHED = 0x84;

    /**
     * 抑制模式 - 未知
     */
    public static final int STOPED_UNKNOWN = 0x85;
}
