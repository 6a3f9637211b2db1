/*
 * Event carrying one int position, fixed at construction and read through getPosition.
 */
package com.elsadex.airdefender.model.event;

public class EventCurrentPositionRes {
    private int position;

    public EventCurrentPositionRes(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
