/*
 * Event holding one long id, unboxed from the Long constructor argument.
 */
package com.elsadex.airdefender.model.event;

public class EventFasAdded {
    private long id;

    public EventFasAdded(Long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
