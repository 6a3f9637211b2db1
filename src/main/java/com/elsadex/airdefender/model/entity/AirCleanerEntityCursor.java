/*
 * ObjectBox cursor that writes AirCleanerEntity objects into the store, using the property ids and
 * id getter from AirCleanerEntity_. The nested Factory lets AirCleanerEntity_ create a cursor for
 * each transaction.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link AirCleanerEntity}. Generated code: do not modify!
 */
public final class AirCleanerEntityCursor extends Cursor<AirCleanerEntity> {
    private static final AirCleanerEntity_.AirCleanerEntityIdGetter ID_GETTER = AirCleanerEntity_.__ID_GETTER;

    /**
     * Property ids are copied from AirCleanerEntity_ once, at class load, so they must stay in
     * step with that class's Property definitions.
     */
    private final static int __ID_sn = AirCleanerEntity_.sn.id;
    private final static int __ID_pn = AirCleanerEntity_.pn.id;
    private final static int __ID_name = AirCleanerEntity_.name.id;
    private final static int __ID_model = AirCleanerEntity_.model.id;
    private final static int __ID_index = AirCleanerEntity_.index.id;

    public AirCleanerEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AirCleanerEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AirCleanerEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AirCleanerEntity entity) {
        // A null string is passed with property id 0, so that slot is skipped instead of written.
        String sn = entity.sn;
        int __id1 = sn != null ? __ID_sn : 0;
        String pn = entity.pn;
        int __id2 = pn != null ? __ID_pn : 0;
        String name = entity.name;
        int __id3 = name != null ? __ID_name : 0;

        // Each property id is paired with its value, and zero ids and zero values fill the slots
        // this entity does not use. When entity.id is 0 the store assigns a new id, and the result
        // is written back so the caller's object holds it.
        long __assignedId = collect313311(this.cursor, entity.id, 3, __id1, sn, __id2, pn, __id3, name, 0, null, __ID_model, entity.model, __ID_index, entity.index, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AirCleanerEntity> {
        @Override
        public Cursor<AirCleanerEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AirCleanerEntityCursor(tx, cursor, boxStore);
        }
    }
}
