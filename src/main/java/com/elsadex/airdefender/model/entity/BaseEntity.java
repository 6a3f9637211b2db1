/*
 * Base for sortable entities: each exposes an index, with base values 0, 10000 and 20000 defined
 * here.
 */
package com.elsadex.airdefender.model.entity;

public abstract class BaseEntity {

    public final static int BASE_INDEX_CITY = 0;
    public final static int BASE_INDEX_FRESH_AIT_SYSTEM = 10000;
    public final static int BASE_INDEX_AIR_CLEANER = 20000;

    public abstract  int getIndex();
}
