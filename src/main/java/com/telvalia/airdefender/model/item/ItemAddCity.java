/*
 * Marks an item of type 4 and carries no other data.
 */
package com.telvalia.airdefender.model.item;

/**
 * 添加城市
 */
public class ItemAddCity extends ItemBase {

    public ItemAddCity() {
        setType(4);
    }
}
