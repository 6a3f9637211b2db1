package com.elsadex.airdefender.model.bean;

/**
 * 模块说明：实时状态数据模型
 */
public class BaseRealTimeState {
}
