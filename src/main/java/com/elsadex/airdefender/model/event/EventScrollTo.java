/*
 * Event carrying one int index, fixed at construction and read through getIndex.
 */
package com.elsadex.airdefender.model.event;

public class EventScrollTo {
    private int index;

    public EventScrollTo(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
