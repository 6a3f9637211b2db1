/*
 * Writes ProductInfo objects into an ObjectBox store within a transaction. The store gets
 * instances through Factory, which ProductInfo_ exposes as its cursor factory. put streams the 22
 * non-ID fields to the native cursor in four collect calls that together make one put, then copies
 * the assigned ID back into the object. The property ids it sends are read once from ProductInfo_
 * into static constants.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link ProductInfo}; writes its objects into the database.
 */
public final class ProductInfoCursor extends Cursor<ProductInfo> {

    /**
     * Creates {@link ProductInfoCursor} instances.
     */
    static final class Factory implements CursorFactory<ProductInfo> {
        @Override
        public Cursor<ProductInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductInfoCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared getter from ProductInfo_; it reads the object's public id field.
     */
    private static final ProductInfo_.ProductInfoIdGetter ID_GETTER = ProductInfo_.__ID_GETTER;

    /**
     * Property ids cached from ProductInfo_, for example modelNo resolves to 4 and firmwareId9331
     * to 23. Reading them triggers ProductInfo_'s static initialization first.
     */
    private static final int __ID_productID = ProductInfo_.productID.id;
    private static final int __ID_productSN = ProductInfo_.productSN.id;
    private static final int __ID_modelNo = ProductInfo_.modelNo.id;
    private static final int __ID_manufactureConfigVer = ProductInfo_.manufactureConfigVer.id;
    private static final int __ID_filter3ID = ProductInfo_.filter3ID.id;
    private static final int __ID_filter1ID = ProductInfo_.filter1ID.id;
    private static final int __ID_paramCheck = ProductInfo_.paramCheck.id;
    private static final int __ID_hwVerC1 = ProductInfo_.hwVerC1.id;
    private static final int __ID_hwVerC2 = ProductInfo_.hwVerC2.id;
    private static final int __ID_hwVer9331 = ProductInfo_.hwVer9331.id;
    private static final int __ID_fwVerC1 = ProductInfo_.fwVerC1.id;
    private static final int __ID_fwVerC2 = ProductInfo_.fwVerC2.id;
    private static final int __ID_fwVer9331 = ProductInfo_.fwVer9331.id;
    private static final int __ID_blVerC1 = ProductInfo_.blVerC1.id;
    private static final int __ID_blVerC2 = ProductInfo_.blVerC2.id;
    private static final int __ID_blVer9331 = ProductInfo_.blVer9331.id;
    private static final int __ID_protocolVerC1 = ProductInfo_.protocolVerC1.id;
    private static final int __ID_protocolVerC2 = ProductInfo_.protocolVerC2.id;
    private static final int __ID_protocolVer9331 = ProductInfo_.protocolVer9331.id;
    private static final int __ID_firmwareIdC1 = ProductInfo_.firmwareIdC1.id;
    private static final int __ID_firmwareIdC2 = ProductInfo_.firmwareIdC2.id;
    private static final int __ID_firmwareId9331 = ProductInfo_.firmwareId9331.id;

    public ProductInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the native cursor handle and transaction to the shared ProductInfo_ metadata
        // instance.
        super(tx, cursor, ProductInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ProductInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the object into the database and stores the resulting ID in it.
     */
    @Override
    public long put(ProductInfo entity) {
        String productID = entity.productID;
        // A null string gets property id 0 instead of its real id, so its slot carries no value,
        // just like the padding slots below. For example, productID "A" with productSN null sends
        // ids 2 and 0.
        int __id1 = productID != null ? __ID_productID : 0;
        String productSN = entity.productSN;
        int __id2 = productSN != null ? __ID_productSN : 0;
        String filter3ID = entity.filter3ID;
        int __id6 = filter3ID != null ? __ID_filter3ID : 0;
        String filter1ID = entity.filter1ID;
        int __id7 = filter1ID != null ? __ID_filter1ID : 0;

        // PUT_FLAG_FIRST opens the put, and key 0 is passed because the ID travels only with the
        // final call; this call carries the four strings.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, productID, __id2, productSN, __id6, filter3ID, __id7, filter1ID);
        // Each of the three calls from here on carries six int properties, and slots with id 0 and
        // a null or 0 value go unused. Eighteen ints across three calls plus the four strings
        // cover all 22 non-ID fields.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_modelNo, entity.modelNo,
                __ID_manufactureConfigVer, entity.manufactureConfigVer,
                __ID_paramCheck, entity.paramCheck,
                __ID_hwVerC1, entity.hwVerC1,
                __ID_hwVerC2, entity.hwVerC2,
                __ID_hwVer9331, entity.hwVer9331,
                0, 0,
                0, 0);
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_fwVerC1, entity.fwVerC1,
                __ID_fwVerC2, entity.fwVerC2,
                __ID_fwVer9331, entity.fwVer9331,
                __ID_blVerC1, entity.blVerC1,
                __ID_blVerC2, entity.blVerC2,
                __ID_blVer9331, entity.blVer9331,
                0, 0,
                0, 0);
        // Only this last call passes entity.id and PUT_FLAG_COMPLETE; it finishes the put and
        // returns the ID the store used.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_protocolVerC1, entity.protocolVerC1,
                __ID_protocolVerC2, entity.protocolVerC2,
                __ID_protocolVer9331, entity.protocolVer9331,
                __ID_firmwareIdC1, entity.firmwareIdC1,
                __ID_firmwareIdC2, entity.firmwareIdC2,
                __ID_firmwareId9331, entity.firmwareId9331,
                0, 0,
                0, 0);
        // With the ID written back, a later put of the same object updates the stored record
        // instead of adding another.
        entity.id = __assignedId;

        return __assignedId;
    }
}
