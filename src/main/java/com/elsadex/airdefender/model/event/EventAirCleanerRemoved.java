/*
 * Event holding one long id; a null Long argument throws on unboxing.
 */
package com.elsadex.airdefender.model.event;

public class EventAirCleanerRemoved {
    private long id;

    public EventAirCleanerRemoved(Long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
