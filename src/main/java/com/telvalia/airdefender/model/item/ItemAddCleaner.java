/*
 * Marks an item of type 5 and carries no other data.
 */
package com.telvalia.airdefender.model.item;

/**
 * 添加净化器
 */
public class ItemAddCleaner extends ItemBase {

    public ItemAddCleaner() {
        setType(5);
    }
}
