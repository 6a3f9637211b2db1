/*
 * Immutable event carrying a card move; all three values are fixed in the constructor and read
 * through getters, and nothing checks the range of type or positions.
 */
package com.elsadex.airdefender.model.event;

/**
 * Event moving a card within its group: type 0 city, 1 air cleaner, 2 fresh-air system; positions
 * are relative to the group.
 */
public class EventSwitchPosition {
    private int type;
    private int from;
    private int to;

    public EventSwitchPosition(int type, int from, int to) {
        this.type = type;
        this.from = from;
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
