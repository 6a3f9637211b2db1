/*
 * Wraps an AirDetector as a type-3 item and copies only the detector's name into it, not a uuid.
 * Two items are equal when their wrapped detectors are equal.
 */
package com.telvalia.airdefender.model.item;

import com.telvalia.airdefender.entity.AirDetector;

/**
 * 空气监测仪项
 */
public class ItemAirDetector extends ItemBase {

    private AirDetector airDetector;

    /**
     * The name is copied only here, so a later setAirDetector leaves it as it was.
     */
    public ItemAirDetector(AirDetector device) {
        airDetector = device;
        setType(3);
        setName(airDetector.getName());
    }

    public AirDetector getAirDetector() {
        return airDetector;
    }

    public void setAirDetector(AirDetector airDetector) {
        this.airDetector = airDetector;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof ItemAirDetector) {
            result = airDetector.equals(((ItemAirDetector) o).airDetector);
        }
        return result;
    }
}
