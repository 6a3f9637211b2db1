package com.elsadex.airdefender.model.constants;

/**
 * 滤网强制状态
 * 硬件以bit来表示，命令发送的是对应的十进制整数
 */
public class FilterForceStateEnum {

    /**
     * 默认状态，强制状态没有改动
     */
    public static final int NO_MODIFIED = 0;

    /**
     * 强制更换/清扫
     */
    public static final int FORCE_CLEANED_OR_REPLACED = 0b00000001;//1

    /**
     * 强制使用但是需要清洁滤网
     */
    public static final int FORCE_NEED_CLEAN_OR_REPLACE = 0b00000010;//2

    /**
     * 强制使用滤网
     */
    public static final int FORCE_EXIST = 0b00000100;//4

    /**
     * 强制不存在
     */
    public static final int FORCE_NOT_EXIST = 0b00001000;//8

    /**
     * 取消强制更换/清扫
     */
    public static final int CANCEL_FORCE_CLEANED_OR_REPLACED = 0b1000_0000_0000_0001;//32769

    /**
     * 取消强制需要清扫 状态
     */
    public static final int CANCEL_FORCE_NEED_CLEAN_OR_REPLACE = 0b1000_0000_0000_0010;//32770

    /**
     * 取消强制存在
     */
    public static final int CANCEL_FORCE_EXIST = 0b1000_0000_0000_0100;//32772

    /**
     * 取消强制不存在
     */
    public static final int CANCEL_FORCE_NOT_EXIST = 0b1000_0000_0000_1000;//32776

}
