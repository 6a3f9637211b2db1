/*
 * Event holding one long id, unboxed from the Long constructor argument.
 */
package com.elsadex.airdefender.model.event;

public class EventCityAdded {
    private long id;

    public EventCityAdded(Long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
