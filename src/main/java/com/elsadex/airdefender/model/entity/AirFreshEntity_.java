/*
 * Metadata that describes AirFreshEntity to ObjectBox. It holds one Property object per field,
 * which FreshAirSystemEntityDao uses for its pn, sn and index queries, plus the id getter and
 * cursor factory the store uses to read ids and create cursors, and the entity's name and id. The
 * cursor reads its property ids from here.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AirFreshEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AirFreshEntity_ implements EntityInfo<AirFreshEntity> {

    public static final String __DB_NAME = "AirFreshEntity";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "AirFreshEntity";

    public static final Class<AirFreshEntity> __ENTITY_CLASS = AirFreshEntity.class;

    public static final CursorFactory<AirFreshEntity> __CURSOR_FACTORY = new AirFreshEntityCursor.Factory();

    @Internal
    static final AirFreshEntityIdGetter __ID_GETTER = new AirFreshEntityIdGetter();

    /**
     * __INSTANCE must be initialised before the Property fields below, because each one passes it
     * to its constructor and static fields initialise in declaration order. Moving it further down
     * would hand them null.
     */
    public final static AirFreshEntity_ __INSTANCE = new AirFreshEntity_();

    /**
     * The arguments are the owner, ordinal, property id, Java type and name, and only id is
     * flagged as the id property. Ordinals run 0 to 5 in __ALL_PROPERTIES order, and here each
     * property id is its ordinal plus one.
     */
    public final static Property<AirFreshEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AirFreshEntity> sn = new Property<>(__INSTANCE, 1, 2, String.class, "sn");

    public final static Property<AirFreshEntity> pn = new Property<>(__INSTANCE, 2, 3, String.class, "pn");

    public final static Property<AirFreshEntity> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<AirFreshEntity> model = new Property<>(__INSTANCE, 4, 5, int.class, "model");

    public final static Property<AirFreshEntity> index = new Property<>(__INSTANCE, 5, 6, int.class, "index");

    /**
     * The order matches the ordinal given to each Property.
     */
    public final static Property<AirFreshEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            sn,
            pn,
            name,
            model,
            index
    };

    public final static Property<AirFreshEntity> __ID_PROPERTY = id;

    @Override
    public Property<AirFreshEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AirFreshEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AirFreshEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AirFreshEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns a literal equal to __ENTITY_NAME, so the two must change together.
     */
    @Override
    public String getEntityName() {
        return "AirFreshEntity";
    }

    @Override
    public String getDbName() {
        return "AirFreshEntity";
    }

    @Override
    public Class<AirFreshEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns a literal equal to __ENTITY_ID, so the two must change together.
     */
    @Override
    public int getEntityId() {
        return 3;
    }

    @Internal
    static final class AirFreshEntityIdGetter implements IdGetter<AirFreshEntity> {
        @Override
        public long getId(AirFreshEntity object) {
            return object.id;
        }
    }
}
