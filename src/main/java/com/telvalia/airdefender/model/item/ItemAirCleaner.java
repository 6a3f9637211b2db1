/*
 * Wraps an AirCleaner as a type-2 item, copying the device's name and uuid into the item when it
 * is built. Two items are equal when their wrapped devices are equal.
 */
package com.telvalia.airdefender.model.item;

import com.telvalia.airdefender.entity.AirCleaner;

/**
 * 空气净化器项
 */
public class ItemAirCleaner extends ItemBase {

    private AirCleaner device;

    /**
     * Name and uuid are copied only here, so a later setDevice leaves them as they were.
     */
    public ItemAirCleaner(AirCleaner device) {
        this.device = device;
        setType(2);
        setName(device.getName());
        setUuid(device.getUuid());
    }

    public AirCleaner getDevice() {
        return device;
    }

    public void setDevice(AirCleaner device) {
        this.device = device;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof ItemAirCleaner) {
            result = device.equals(((ItemAirCleaner) o).device);
        }
        return result;
    }
}
