/*
 * Holds the target device's product ID for option subclasses; it stays null until setProductID is
 * called.
 */
package com.elsadex.airdefender.model.bean;

/**
 * 模块说明：设备操作模型的基类，带目标设备的产品ID
 */
public class BaseOption {
    /**
     * 产品ID
     */
    private String productID;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
}
