/*
 * Static helpers over the ObjectBox box of AirFreshEntity records, each reaching it through the
 * App singleton's BoxStore. Records are matched by pn and sn using case-insensitive equality. Each
 * inserted record gets an index one past the current highest, or 10000 when the box is empty, and
 * listAll sorts by that index in ascending order. Only the overwrite-aware add runs its checks and
 * insert inside one transaction; the other methods open the box and query it directly. Listing is
 * exposed as cold RxJava Observables that run their query again for each subscriber.
 */
package com.elsadex.airdefender.model.dao;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.entity.AirFreshEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.utils.KLog;

public class FreshAirSystemEntityDao {
    /**
     * Inserts entity and returns its new id. When overwrite is false it returns -1 if the pn
     * already exists or -2 if the sn already exists. Any exception in the transaction gives -3.
     * With overwrite true, each clashing record is removed first, and the entity is then stored
     * under a freshly computed index rather than the removed record's index.
     */
    public static long add(final AirFreshEntity entity, final boolean overwrite) {
        try {
            // callInTx runs the check, remove and insert sequence as one transaction, so the
            // duplicate checks and the index read work on the same state that the put writes into.
            Long id = ((App) App.getInstance()).getBoxStore().callInTx(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    Box<AirFreshEntity> airFreshEntityBox = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class);

                    // pn is checked before sn, so when both clash and overwrite is false the
                    // result is -1, never -2.
                    Query query = airFreshEntityBox.query().equal(AirFreshEntity_.pn, entity.pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
                    AirFreshEntity existPn = (AirFreshEntity) query.findFirst();
                    if (existPn != null) {
                        // 已经存在，根据覆盖标志，看看需不需要覆盖
                        if (overwrite) {
                            airFreshEntityBox.remove(existPn);
                        } else {
                            // 不覆盖
                            return (long) -1;
                        }
                    }

                    // With overwrite true, a record sharing the sn is removed as well, so one add
                    // can delete up to two existing records.
                    query = airFreshEntityBox.query().equal(AirFreshEntity_.sn, entity.sn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
                    AirFreshEntity existSn = (AirFreshEntity) query.findFirst();
                    if (existSn != null) {
                        if (overwrite) {
                            airFreshEntityBox.remove(existSn);
                        } else {
                            return (long) -2;
                        }
                    }

                    // The new index is the highest index plus one: if the largest stored index is
                    // 10003, the entity gets 10004. An empty box starts at 10000, the same value
                    // as BaseEntity.BASE_INDEX_FRESH_AIT_SYSTEM.
                    query = airFreshEntityBox.query().orderDesc(AirFreshEntity_.index).build();
                    AirFreshEntity lastEntity = (AirFreshEntity) query.findFirst();
                    if (lastEntity != null) {
                        entity.index = lastEntity.index + 1;
                    } else {
                        KLog.d("没有Entity，排第一个！");
                        entity.index = 10000;
                    }

                    // put returns the stored id, and the cursor also writes that id back into
                    // entity.id.
                    return airFreshEntityBox.put(entity);
                }
            });

            return id.longValue();
        } catch (Exception ex) {
            KLog.e("DB添加AirFreshEntity ERROR:" + ex);
            // Any exception from the queries, removes or put is logged and reported as -3 instead
            // of being rethrown.
            return (long) -3;
        }
    }

    /**
     * Uses the same index assignment as the overwrite-aware add, but skips the pn and sn checks
     * and runs outside an explicit transaction, so duplicate pn or sn values are stored without
     * complaint.
     */
    public static long add(final AirFreshEntity entity) {
        Box<AirFreshEntity> airFreshEntityBox = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class);

        Query query = airFreshEntityBox.query().orderDesc(AirFreshEntity_.index).build();
        AirFreshEntity lastEntity = (AirFreshEntity) query.findFirst();
        if (lastEntity != null) {
            entity.index = lastEntity.index + 1;
        } else {
            KLog.d("没有Entity，排第一个！");
            entity.index = 10000;
        }

        return airFreshEntityBox.put(entity);
    }

    /**
     * Returns the record whose pn matches entity.pn, or else one whose sn matches entity.sn, or
     * null when neither exists. The pn match wins even if a different record matches the sn.
     */
    public static AirFreshEntity existSameOne(final AirFreshEntity entity) {
        Box<AirFreshEntity> airFreshEntityBox = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class);
        Query query = airFreshEntityBox.query().equal(AirFreshEntity_.pn, entity.pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        AirFreshEntity existPn = (AirFreshEntity) query.findFirst();
        if (existPn == null) {
            query = airFreshEntityBox.query().equal(AirFreshEntity_.sn, entity.sn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
            AirFreshEntity existSn = (AirFreshEntity) query.findFirst();
            return existSn;
        }

        return existPn;
    }

    /**
     * Box.put replaces the stored record that has the same id; an entity with id 0 would be
     * inserted as new and keep whatever index it carries.
     */
    public static long update(final AirFreshEntity entity) {
        return ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).put(entity);
    }

    /**
     * Returns null when no record has this id.
     */
    public static AirFreshEntity get(final long id) {
        return ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).get(id);
    }

    /**
     * Looks up pn case-insensitively and returns the first match, or null if there is none.
     */
    public static AirFreshEntity getByPn(String pn) {
        Query query = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).query().equal(AirFreshEntity_.pn, pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        AirFreshEntity existPn = (AirFreshEntity) query.findFirst();

        return existPn;
    }

    /**
     * Removes every record whose pn matches case-insensitively and reports whether at least one
     * was removed.
     */
    public static boolean remove(final String pn) {
        Query query = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).query().equal(AirFreshEntity_.pn, pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        long cnt = query.remove();
        return cnt > 0;
    }

    public static void remove(final long id) {
        ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).remove(id);
    }

    /**
     * Counts the matches instead of loading them, since only presence matters.
     */
    public static boolean exist(String pn) {
        Query query = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).query().equal(AirFreshEntity_.pn, pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        return query.count() != 0;
    }

    public static String getNameIfExist(String sn) {
        int index = sn.indexOf("@");
        if (index > 0) {
            sn = sn.substring(index + 1);
        }

        List<AirFreshEntity> entities = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).getAll();
        if (entities != null && entities.size() > 0) {
            for (AirFreshEntity freshEntity : entities) {
                if (freshEntity.sn.startsWith(sn)) {
                    return freshEntity.name;
                }
            }
        }
        return "";
    }

    public static Observable<AirFreshEntity> listAll() {
        return Observable.create(new ObservableOnSubscribe<AirFreshEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AirFreshEntity> emitter) throws Exception {
                // Sorted ascending by index. The query runs on whichever thread subscribes, and
                // runs again for every new subscriber.
                List<AirFreshEntity> entityList = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).query().order(AirFreshEntity_.index).build().find();
                for (AirFreshEntity entity : entityList) {
                    emitter.onNext(entity);
                }
                emitter.onComplete();
            }
        });
    }
    public static Observable<String> listAllPid() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Unlike listAll, this emits pn values in getAll order, not sorted by index.
                List<AirFreshEntity> entities = ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).getAll();
                if (entities != null && entities.size() > 0) {
                    for (AirFreshEntity freshEntity : entities) {
                        emitter.onNext(freshEntity.pn);
                    }
                }
                // onComplete is sent even when the box is empty, so subscribers get an empty
                // stream instead of waiting.
                emitter.onComplete();
            }
        });
    }

    /**
     * Total number of stored records, counted without loading them.
     */
    public static long count() {
        return ((App) App.getInstance()).getBoxStore().boxFor(AirFreshEntity.class).count();
    }


}
