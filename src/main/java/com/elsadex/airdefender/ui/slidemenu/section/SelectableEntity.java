/*
 * Base for slide-menu rows: it wraps one data object of type T and carries a selected flag, which
 * starts false and picks the row background. Subclasses supply the name and the item type.
 */
package com.elsadex.airdefender.ui.slidemenu.section;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class SelectableEntity<T> implements MultiItemEntity {
    private boolean selected;

    public abstract String getName();

    private T t;

    public SelectableEntity(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {

        this.selected = selected;
    }
}
