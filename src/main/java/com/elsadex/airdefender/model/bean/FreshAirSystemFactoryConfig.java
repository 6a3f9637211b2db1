/*
 * Holds per-product factory limits for a fresh air unit: its product ID, its maximum and turbo air
 * volumes, and whether it supports inner circulation. Values pass through the accessors unchanged.
 */
package com.elsadex.airdefender.model.bean;

/**
 * 模块说明：新风系统厂商配置模型
 */
public class FreshAirSystemFactoryConfig {
    /**
     * 产品ID
     */
    private String productId;
    /**
     * 最大送风量
     */
    private int maxAirQuantity;
    /**
     * 强风送风量
     */
    private int turboAirQuantity;
    /**
     * 是否有内循环（0：没有 1：有）
     */
    private int innerCirculateEn;


    public int getInnerCirculateEn() {
        return innerCirculateEn;
    }

    public int getMaxAirQuantity() {
        return maxAirQuantity;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Nothing here requires the turbo volume to stay at or below the maximum volume.
     */
    public int getTurboAirQuantity() {
        return turboAirQuantity;
    }

    public void setInnerCirculateEn(int innerCirculateEn) {
        this.innerCirculateEn = innerCirculateEn;
    }

    public void setMaxAirQuantity(int maxAirQuantity) {
        this.maxAirQuantity = maxAirQuantity;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTurboAirQuantity(int turboAirQuantity) {
        this.turboAirQuantity = turboAirQuantity;
    }
}
