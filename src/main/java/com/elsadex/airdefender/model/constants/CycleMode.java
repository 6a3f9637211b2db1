package com.elsadex.airdefender.model.constants;

/**
 * 机器互联 内，外循环
 */
public class CycleMode {

    /**
     * 自动，由净化器自动切换（默认）
     */
    public static final int AUTO = 0;

    /**
     * 外循环
     */
    public static final int EXTERNAL = 1;

    /**
     * 内循环
     */
    public static final int INTERNAL = 2;
}
