/*
 * Item-type codes that the slide menu's SelectableEntity subclasses return from getItemType, one
 * per kind of row.
 */
package com.elsadex.airdefender.ui.slidemenu.section;

/**
 * @describe section type
 */

public class SectionType {

    public final static int AIR_CLEANER = 10;

    public final static int FRESH_AIR_SYSTEM = 11;

    public final static int CITY = 12;

}
