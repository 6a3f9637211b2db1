/*
 * Event holding the BaseEntity reference given to the constructor, stored as is without a null
 * check and returned unchanged by getNewEntity.
 */
package com.elsadex.airdefender.model.event;

import com.elsadex.airdefender.model.entity.BaseEntity;

public class EventCustomNameChanged {
    private BaseEntity newEntity;

    public EventCustomNameChanged(BaseEntity newEntity) {
        this.newEntity = newEntity;
    }

    public BaseEntity getNewEntity() {
        return newEntity;
    }
}
