/*
 * ObjectBox cursor that writes AirFreshEntity objects into the store, using the property ids and
 * id getter from AirFreshEntity_. The nested Factory lets AirFreshEntity_ create a cursor for each
 * transaction.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link AirFreshEntity}. Generated code: do not modify!
 */
public final class AirFreshEntityCursor extends Cursor<AirFreshEntity> {
    private static final AirFreshEntity_.AirFreshEntityIdGetter ID_GETTER = AirFreshEntity_.__ID_GETTER;

    /**
     * Property ids are copied from AirFreshEntity_ once, at class load, so they must stay in step
     * with that class's Property definitions.
     */
    private final static int __ID_sn = AirFreshEntity_.sn.id;
    private final static int __ID_pn = AirFreshEntity_.pn.id;
    private final static int __ID_name = AirFreshEntity_.name.id;
    private final static int __ID_model = AirFreshEntity_.model.id;
    private final static int __ID_index = AirFreshEntity_.index.id;

    public AirFreshEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AirFreshEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AirFreshEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AirFreshEntity entity) {
        // A null string is passed with property id 0, so that slot is skipped instead of written.
        String sn = entity.sn;
        int __id1 = sn != null ? __ID_sn : 0;
        String pn = entity.pn;
        int __id2 = pn != null ? __ID_pn : 0;
        String name = entity.name;
        int __id3 = name != null ? __ID_name : 0;

        // Each property id is paired with its value, and zero ids and zero values fill unused
        // slots. When entity.id is 0 the store assigns a new id, and the result is written back so
        // the DAO's entity holds it after put.
        long __assignedId = collect313311(this.cursor, entity.id, 3, __id1, sn, __id2, pn, __id3, name, 0, null, __ID_model, entity.model, __ID_index, entity.index, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AirFreshEntity> {
        @Override
        public Cursor<AirFreshEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AirFreshEntityCursor(tx, cursor, boxStore);
        }
    }
}
