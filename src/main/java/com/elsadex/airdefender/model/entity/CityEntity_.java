/*
 * Describes how CityEntity objects map onto the ObjectBox store: the entity name and id, the five
 * stored properties, the cursor factory and how an object's ID is read. MyObjectBox registers
 * __INSTANCE with the store builder. The numbers here must match the model built there: entity id
 * 5 and property ids 1, 5, 2, 6 and 4.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CityEntity_ implements EntityInfo<CityEntity> {

    public static final String __DB_NAME = "CityEntity";

    /**
     * Same value as getEntityId and as the id given to CityEntity in MyObjectBox.getModel; change
     * all three together.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "CityEntity";

    public static final Class<CityEntity> __ENTITY_CLASS = CityEntity.class;

    public static final CursorFactory<CityEntity> __CURSOR_FACTORY = new CityEntityCursor.Factory();

    static final CityEntityIdGetter __ID_GETTER = new CityEntityIdGetter();

    // Must be created before the properties, which reference it.
    @SuppressWarnings("unchecked")
    public static final CityEntity_ __INSTANCE = new CityEntity_();

    /**
     * Arguments are this info object, the ordinal (the position in __ALL_PROPERTIES), the model
     * property id, the Java type and the name, and for id also true and a database name, which
     * mark it as the ID. The ids are not sequential: cityId is 5 and pinyin is 6, as in
     * buildEntityCityEntity, and no property uses 3.
     */
    public static final Property<CityEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<CityEntity> cityId = new Property<>(__INSTANCE, 1, 5, String.class, "cityId");

    public static final Property<CityEntity> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");

    public static final Property<CityEntity> pinyin = new Property<>(__INSTANCE, 3, 6, String.class, "pinyin");

    public static final Property<CityEntity> index = new Property<>(__INSTANCE, 4, 4, int.class, "index");

    @SuppressWarnings("unchecked")
    public static final Property<CityEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        cityId,
        name,
        pinyin,
        index
    };

    public static final Property<CityEntity> __ID_PROPERTY = id;

    @Override
    public Property<CityEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CityEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CityEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CityEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override

    public String getDbName() {
        // Returns a literal copy of __DB_NAME rather than the constant, so renaming has to touch
        // both.
        return "CityEntity";
    }

    @Override
    public Class<CityEntity> getEntityClass() {
        return CityEntity.class;
    }

    @Override
    public String getEntityName() {
        return "CityEntity";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    static final class CityEntityIdGetter implements IdGetter<CityEntity> {
        @Override
        public long getId(CityEntity object) {
            // Reads the public field directly; a new object still holds the long default of 0.
            return object.id;
        }
    }
}
