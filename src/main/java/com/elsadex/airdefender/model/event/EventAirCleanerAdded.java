/*
 * Event holding one long id, unboxed from the Long constructor argument.
 */
package com.elsadex.airdefender.model.event;

public class EventAirCleanerAdded {
    private long id;

    public EventAirCleanerAdded(Long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
