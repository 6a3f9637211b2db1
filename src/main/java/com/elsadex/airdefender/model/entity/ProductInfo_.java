/*
 * Holds the ObjectBox metadata for ProductInfo: the entity name and id, one Property descriptor
 * per field, the cursor factory and the ID getter. MyObjectBox registers __INSTANCE with the store
 * builder, and ProductInfoCursor reads its property ids and __ID_GETTER. The numbers here must
 * agree with buildEntityProductInfo in MyObjectBox: entity id 4 and property ids 1 through 23.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ProductInfo".
 */
public final class ProductInfo_ implements EntityInfo<ProductInfo> {

    public static final String __DB_NAME = "ProductInfo";

    /**
     * Same value as getEntityId and the entity id in MyObjectBox; change all three together.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ProductInfo";

    public static final Class<ProductInfo> __ENTITY_CLASS = ProductInfo.class;

    /**
     * Returned by getCursorFactory; its createCursor builds a ProductInfoCursor for a given
     * transaction.
     */
    public static final CursorFactory<ProductInfo> __CURSOR_FACTORY = new ProductInfoCursor.Factory();

    /**
     * Package-private so ProductInfoCursor can reuse this single getter.
     */
    static final ProductInfoIdGetter __ID_GETTER = new ProductInfoIdGetter();

    // Must be created before the properties, which reference it.
    @SuppressWarnings("unchecked")
    public static final ProductInfo_ __INSTANCE = new ProductInfo_();

    /**
     * Each Property takes this info object, an ordinal, the model property id, the Java type and
     * the name. Here the ordinal is always one less than the id: id is ordinal 0 with id 1, and
     * firmwareId9331 is ordinal 22 with id 23. Only the id property adds true and a database name,
     * which mark it as the ID.
     */
    public static final Property<ProductInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ProductInfo> productID = new Property<>(__INSTANCE, 1, 2, String.class, "productID");

    public static final Property<ProductInfo> productSN = new Property<>(__INSTANCE, 2, 3, String.class, "productSN");

    /**
     * Declared as int.class to match the entity field; MyObjectBox gives it type code 5, as it
     * does every int property.
     */
    public static final Property<ProductInfo> modelNo = new Property<>(__INSTANCE, 3, 4, int.class, "modelNo");

    public static final Property<ProductInfo> manufactureConfigVer = new Property<>(__INSTANCE, 4, 5, int.class, "manufactureConfigVer");

    public static final Property<ProductInfo> filter3ID = new Property<>(__INSTANCE, 5, 6, String.class, "filter3ID");

    public static final Property<ProductInfo> filter1ID = new Property<>(__INSTANCE, 6, 7, String.class, "filter1ID");

    public static final Property<ProductInfo> paramCheck = new Property<>(__INSTANCE, 7, 8, int.class, "paramCheck");

    public static final Property<ProductInfo> hwVerC1 = new Property<>(__INSTANCE, 8, 9, int.class, "hwVerC1");

    public static final Property<ProductInfo> hwVerC2 = new Property<>(__INSTANCE, 9, 10, int.class, "hwVerC2");

    public static final Property<ProductInfo> hwVer9331 = new Property<>(__INSTANCE, 10, 11, int.class, "hwVer9331");

    public static final Property<ProductInfo> fwVerC1 = new Property<>(__INSTANCE, 11, 12, int.class, "fwVerC1");

    public static final Property<ProductInfo> fwVerC2 = new Property<>(__INSTANCE, 12, 13, int.class, "fwVerC2");

    public static final Property<ProductInfo> fwVer9331 = new Property<>(__INSTANCE, 13, 14, int.class, "fwVer9331");

    public static final Property<ProductInfo> blVerC1 = new Property<>(__INSTANCE, 14, 15, int.class, "blVerC1");

    public static final Property<ProductInfo> blVerC2 = new Property<>(__INSTANCE, 15, 16, int.class, "blVerC2");

    public static final Property<ProductInfo> blVer9331 = new Property<>(__INSTANCE, 16, 17, int.class, "blVer9331");

    public static final Property<ProductInfo> protocolVerC1 = new Property<>(__INSTANCE, 17, 18, int.class, "protocolVerC1");

    public static final Property<ProductInfo> protocolVerC2 = new Property<>(__INSTANCE, 18, 19, int.class, "protocolVerC2");

    public static final Property<ProductInfo> protocolVer9331 = new Property<>(__INSTANCE, 19, 20, int.class, "protocolVer9331");

    public static final Property<ProductInfo> firmwareIdC1 = new Property<>(__INSTANCE, 20, 21, int.class, "firmwareIdC1");

    public static final Property<ProductInfo> firmwareIdC2 = new Property<>(__INSTANCE, 21, 22, int.class, "firmwareIdC2");

    public static final Property<ProductInfo> firmwareId9331 = new Property<>(__INSTANCE, 22, 23, int.class, "firmwareId9331");

    @SuppressWarnings("unchecked")
    public static final Property<ProductInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        productID,
        productSN,
        modelNo,
        manufactureConfigVer,
        filter3ID,
        filter1ID,
        paramCheck,
        hwVerC1,
        hwVerC2,
        hwVer9331,
        fwVerC1,
        fwVerC2,
        fwVer9331,
        blVerC1,
        blVerC2,
        blVer9331,
        protocolVerC1,
        protocolVerC2,
        protocolVer9331,
        firmwareIdC1,
        firmwareIdC2,
        firmwareId9331
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public static final Property<ProductInfo> __ID_PROPERTY = id;

    @Override
    public Property<ProductInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override

    public String getDbName() {
        // Returns a literal copy of __DB_NAME rather than the constant, so a rename has to touch
        // both.
        return "ProductInfo";
    }

    @Override
    public Class<ProductInfo> getEntityClass() {
        return ProductInfo.class;
    }

    @Override
    public String getEntityName() {
        return "ProductInfo";
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID.
        return 4;
    }

    static final class ProductInfoIdGetter implements IdGetter<ProductInfo> {
        @Override
        public long getId(ProductInfo object) {
            // Reads the public field that ProductInfoCursor.put fills with the assigned ID; a new
            // object holds the long default of 0 until then.
            return object.id;
        }
    }
}
