/*
 * Slide-menu row for an air cleaner: it wraps an AirCleanerEntity, shows that entity's name field
 * and reports SectionType.AIR_CLEANER, so ItemDragAdapter gives it a settings button.
 */
package com.elsadex.airdefender.ui.slidemenu.section;

import com.elsadex.airdefender.model.entity.AirCleanerEntity;

/**
 * @describe 空气净化器显示
 */

public class SelectableAirCleanerItem extends SelectableEntity<AirCleanerEntity> {

    public SelectableAirCleanerItem(AirCleanerEntity airCleanerItem) {
        super(airCleanerItem);
    }

    @Override
    public String getName() {
        return this.getT().name;
    }

    @Override
    public int getItemType() {
        return SectionType.AIR_CLEANER;
    }
}
