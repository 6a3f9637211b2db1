/*
 * Slide-menu row for a fresh-air system: it wraps an AirFreshEntity, shows that entity's name
 * field and reports SectionType.FRESH_AIR_SYSTEM, so ItemDragAdapter gives it a settings button.
 */
package com.elsadex.airdefender.ui.slidemenu.section;

import com.elsadex.airdefender.model.entity.AirFreshEntity;

/**
 * @describe 新风系统显示
 */

public class SelectablaFreshAirSystemItem extends SelectableEntity<AirFreshEntity> {

    public SelectablaFreshAirSystemItem(AirFreshEntity freshAirSystemItem) {
        super(freshAirSystemItem);
    }

    @Override
    public String getName() {
        return this.getT().name;
    }

    @Override
    public int getItemType() {
        return SectionType.FRESH_AIR_SYSTEM;
    }
}
