/*
 * Slide-menu row for a city: it wraps a CityEntity, shows its name field and reports
 * SectionType.CITY, so ItemDragAdapter gives it a delete button.
 */
package com.elsadex.airdefender.ui.slidemenu.section;

import com.elsadex.airdefender.model.entity.CityEntity;

/**
 * @describe 所在城市
 */

public class SelectableCityItem extends SelectableEntity<CityEntity> {

    public SelectableCityItem(CityEntity cityItem) {
        super(cityItem);
    }

    @Override
    public String getName() {
        return this.getT().name;
    }

    @Override
    public int getItemType() {
        return SectionType.CITY;
    }
}
