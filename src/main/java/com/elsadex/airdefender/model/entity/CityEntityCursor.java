/*
 * ObjectBox cursor that writes CityEntity objects into the store, using the property ids and id
 * getter from CityEntity_. The nested Factory creates a cursor for each transaction.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link CityEntity}. Generated code: do not modify!
 */
public final class CityEntityCursor extends Cursor<CityEntity> {
    private static final CityEntity_.CityEntityIdGetter ID_GETTER = CityEntity_.__ID_GETTER;

    /**
     * Property ids are copied from CityEntity_ once, at class load, so they must stay in step with
     * its Property definitions.
     */
    private final static int __ID_cityId = CityEntity_.cityId.id;
    private final static int __ID_name = CityEntity_.name.id;
    private final static int __ID_pinyin = CityEntity_.pinyin.id;
    private final static int __ID_index = CityEntity_.index.id;

    public CityEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CityEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CityEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CityEntity entity) {
        // A null string is passed with property id 0, so that slot is skipped instead of written.
        String cityId = entity.cityId;
        int __id1 = cityId != null ? __ID_cityId : 0;
        String name = entity.name;
        int __id2 = name != null ? __ID_name : 0;
        String pinyin = entity.pinyin;
        int __id3 = pinyin != null ? __ID_pinyin : 0;

        // index is the only numeric field here, so every other number slot is zero-filled. When
        // entity.id is 0 the store assigns a new id, and the result is written back into the
        // entity.
        long __assignedId = collect313311(this.cursor, entity.id, 3, __id1, cityId, __id2, name, __id3, pinyin, 0, null, __ID_index, entity.index, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CityEntity> {
        @Override
        public Cursor<CityEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CityEntityCursor(tx, cursor, boxStore);
        }
    }
}
