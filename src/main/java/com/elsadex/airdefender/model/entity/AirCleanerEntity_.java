/*
 * Metadata that describes AirCleanerEntity to ObjectBox. It holds one Property object per field
 * for building queries, the id getter and cursor factory the store uses to read ids and create
 * cursors, and the entity's name and id. The cursor reads its property ids from here, and callers
 * pass these Property fields into query builders.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AirCleanerEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AirCleanerEntity_ implements EntityInfo<AirCleanerEntity> {

    public static final String __DB_NAME = "AirCleanerEntity";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "AirCleanerEntity";

    public static final Class<AirCleanerEntity> __ENTITY_CLASS = AirCleanerEntity.class;

    public static final CursorFactory<AirCleanerEntity> __CURSOR_FACTORY = new AirCleanerEntityCursor.Factory();

    @Internal
    static final AirCleanerEntityIdGetter __ID_GETTER = new AirCleanerEntityIdGetter();

    /**
     * __INSTANCE must be initialised before the Property fields below, because each one passes it
     * to its constructor and static fields initialise in declaration order. Moving it further down
     * would hand them null.
     */
    public final static AirCleanerEntity_ __INSTANCE = new AirCleanerEntity_();

    /**
     * The arguments are the owner, ordinal, property id, Java type and name, and only id is
     * flagged as the id property. Ordinals run 0 to 5 in __ALL_PROPERTIES order, while the
     * property ids are 4 for id and 1, 2, 3, 5 and 6 for the rest.
     */
    public final static Property<AirCleanerEntity> id = new Property<>(__INSTANCE, 0, 4, long.class, "id", true, "id");

    public final static Property<AirCleanerEntity> sn = new Property<>(__INSTANCE, 1, 1, String.class, "sn");

    public final static Property<AirCleanerEntity> pn = new Property<>(__INSTANCE, 2, 2, String.class, "pn");

    public final static Property<AirCleanerEntity> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");

    public final static Property<AirCleanerEntity> model = new Property<>(__INSTANCE, 4, 5, int.class, "model");

    public final static Property<AirCleanerEntity> index = new Property<>(__INSTANCE, 5, 6, int.class, "index");

    /**
     * The order matches the ordinal given to each Property.
     */
    public final static Property<AirCleanerEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            sn,
            pn,
            name,
            model,
            index
    };

    public final static Property<AirCleanerEntity> __ID_PROPERTY = id;

    @Override
    public Property<AirCleanerEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AirCleanerEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AirCleanerEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AirCleanerEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns a literal equal to __ENTITY_NAME, so the two must change together.
     */
    @Override
    public String getEntityName() {
        return "AirCleanerEntity";
    }

    @Override
    public String getDbName() {
        return "AirCleanerEntity";
    }

    @Override
    public Class<AirCleanerEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns a literal equal to __ENTITY_ID, so the two must change together.
     */
    @Override
    public int getEntityId() {
        return 1;
    }

    @Internal
    static final class AirCleanerEntityIdGetter implements IdGetter<AirCleanerEntity> {
        @Override
        public long getId(AirCleanerEntity object) {
            return object.id;
        }
    }
}
