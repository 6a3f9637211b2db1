/*
 * Event holding one long id, unboxed from the Long constructor argument.
 */
package com.elsadex.airdefender.model.event;

public class EventCityRemoved {
    private long id;

    public EventCityRemoved(Long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
