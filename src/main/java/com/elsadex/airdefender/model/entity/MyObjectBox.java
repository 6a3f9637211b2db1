/*
 * Assembles the ObjectBox store configuration for four entity types. builder() first serializes
 * the schema through getModel, which declares each entity and property with a numeric id and a
 * long uid. It then registers each entity's generated info instance with the builder. The ids in
 * the model must agree with those hard-coded in the matching info classes, such as CityEntity_ and
 * ProductInfo_. getModel sets the last-used entity, index and relation ids before the entity
 * blocks, and each block ends with entityDone before the next one starts.
 */
package com.elsadex.airdefender.model.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model and store builder for all entities of the app.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // getModel runs on every call, so each builder gets freshly built schema bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // One registration for each entity declared in getModel; CityEntity_ and ProductInfo_
        // report entity ids 5 and 4, matching their blocks below.
        builder.entity(AirCleanerEntity_.__INSTANCE);
        builder.entity(AirFreshEntity_.__INSTANCE);
        builder.entity(CityEntity_.__INSTANCE);
        builder.entity(ProductInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The entity ids in use are 1, 3, 4 and 5, so the highest, 5, is recorded here with the
        // same uid that CityEntity's block uses.
        modelBuilder.lastEntityId(5, 5580973186172509875L);
        // Zero here matches the blocks below, which declare no index and no relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityAirCleanerEntity(modelBuilder);
        buildEntityAirFreshEntity(modelBuilder);
        buildEntityCityEntity(modelBuilder);
        buildEntityProductInfo(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityAirCleanerEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AirCleanerEntity");
        // lastPropertyId repeats the id and uid of the highest-numbered property; here that is
        // index, id 6 with uid 4134506774052439711, as on its own line. The second argument of
        // each property call is a type code that lines up with the Java types in the info classes:
        // 6 for the long id, 9 for String, 5 for int.
        entityBuilder.id(1, 8753144109222369668L).lastPropertyId(6, 4134506774052439711L);
        entityBuilder.flags(1);
        // flags(1) on the id property marks it as the ID, the counterpart of the true argument
        // given to the id Property in the info classes.
        entityBuilder.property("id", 6).id(4, 4075852756894342423L).flags(1);
        entityBuilder.property("sn", 9).id(1, 9219197953595535922L);
        entityBuilder.property("pn", 9).id(2, 7044154952971293832L);
        entityBuilder.property("name", 9).id(3, 8488510601807195251L);
        entityBuilder.property("model", 5).id(5, 8366306010192198041L);
        entityBuilder.property("index", 5).id(6, 4134506774052439711L);
        entityBuilder.entityDone();
    }

    private static void buildEntityAirFreshEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AirFreshEntity");
        entityBuilder.id(3, 9164986534137839464L).lastPropertyId(6, 2455679757985838770L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1517061211312027085L).flags(1);
        entityBuilder.property("sn", 9).id(2, 8595870099565462456L);
        entityBuilder.property("pn", 9).id(3, 1393025972466828672L);
        entityBuilder.property("name", 9).id(4, 171015343197565772L);
        entityBuilder.property("model", 5).id(5, 3234958452656224574L);
        entityBuilder.property("index", 5).id(6, 2455679757985838770L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCityEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CityEntity");
        // These property ids (id 1, name 2, index 4, cityId 5, pinyin 6) are exactly what
        // CityEntity_ passes to its Property constructors. None of them uses 3, yet lastPropertyId
        // stays at 6.
        entityBuilder.id(5, 5580973186172509875L).lastPropertyId(6, 3057800835293734077L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8639713842224071747L).flags(1);
        entityBuilder.property("cityId", 9).id(5, 7194823428396852753L);
        entityBuilder.property("name", 9).id(2, 1442137370512663846L);
        entityBuilder.property("pinyin", 9).id(6, 3057800835293734077L);
        entityBuilder.property("index", 5).id(4, 5274584526996569966L);
        entityBuilder.entityDone();
    }

    private static void buildEntityProductInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProductInfo");
        // Ids 1 to 23 run in field order, so lastPropertyId is 23 with firmwareId9331's uid;
        // ProductInfo_ uses ordinal plus one as each property's id.
        entityBuilder.id(4, 1499500764329484728L).lastPropertyId(23, 5901922397409471229L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4104936213690270548L).flags(1);
        entityBuilder.property("productID", 9).id(2, 4746570465816318589L);
        entityBuilder.property("productSN", 9).id(3, 2850275689792375917L);
        entityBuilder.property("modelNo", 5).id(4, 2406653093516730676L);
        entityBuilder.property("manufactureConfigVer", 5).id(5, 2397092580613902397L);
        entityBuilder.property("filter3ID", 9).id(6, 5248158444109157903L);
        entityBuilder.property("filter1ID", 9).id(7, 7085276049473275491L);
        entityBuilder.property("paramCheck", 5).id(8, 5375714440586585408L);
        entityBuilder.property("hwVerC1", 5).id(9, 6664922888755458282L);
        entityBuilder.property("hwVerC2", 5).id(10, 3937691543527737428L);
        entityBuilder.property("hwVer9331", 5).id(11, 5011295538935722565L);
        entityBuilder.property("fwVerC1", 5).id(12, 6912640170725721373L);
        entityBuilder.property("fwVerC2", 5).id(13, 3712832362847926006L);
        entityBuilder.property("fwVer9331", 5).id(14, 4480091540516905521L);
        entityBuilder.property("blVerC1", 5).id(15, 4511598797360879281L);
        entityBuilder.property("blVerC2", 5).id(16, 122601551381760716L);
        entityBuilder.property("blVer9331", 5).id(17, 1659007078921617481L);
        entityBuilder.property("protocolVerC1", 5).id(18, 3577317685630706579L);
        entityBuilder.property("protocolVerC2", 5).id(19, 5825236940351530628L);
        entityBuilder.property("protocolVer9331", 5).id(20, 1704003471220492556L);
        entityBuilder.property("firmwareIdC1", 5).id(21, 8616409393482170879L);
        entityBuilder.property("firmwareIdC2", 5).id(22, 7793787394677148945L);
        entityBuilder.property("firmwareId9331", 5).id(23, 5901922397409471229L);
        entityBuilder.entityDone();
    }
}
