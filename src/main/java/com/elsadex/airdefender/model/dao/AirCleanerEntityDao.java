/*
 * Reads and writes air-cleaner records in the ObjectBox store held by the App singleton. Records
 * form an ordered list through their index field. Each add puts a new record at the highest
 * existing index + 1, starting at 20000 when the box is empty, and listAll emits records in
 * ascending index order. Devices are identified by pn and sn, always compared case-insensitively.
 * Only the add overload with a replace flag runs inside a transaction and checks for duplicates.
 */
package com.elsadex.airdefender.model.dao;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.AirCleanerEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 空气净化器数据操作
 */
public class AirCleanerEntityDao {

    /**
     * 添加AirCleanerEntity, 使用事务，不会出现多加的问题
     * <p>
     * 如果 PN 已存在，  replace==false, 直接返回 -1
     * 如果 sn 已经存在， replace==false, 直接返回 -2
     * 异常返回 -3
     * 否则返回插入后的ID
     *
     * @param entity
     * @return
     */
    public static long add(AirCleanerEntity entity, boolean replace) {
        // callInTx runs the duplicate checks, the removals and the insert as one transaction, so
        // either all of them commit or none do. Any exception thrown inside it is caught below and
        // turned into -3.
        try {
            // 插入后返回的ID
            Long insertedId = (Long) ((App) App.getInstance()).getBoxStore().callInTx(new Callable<Long>() {

                @Override
                public Long call() throws Exception {
                    // 开始获取Box
                    Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);
                    // 查询pn
                    AirCleanerEntity existEntity = box.query().equal(AirCleanerEntity_.pn, entity.pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
                    if (existEntity != null) { // 如果已存在
                        // 如果是替换
                        if (replace) {
                            // With replace set, the record matching pn is removed first; the sn
                            // check below may then remove a second, different record. If one
                            // record matches both, it is already gone and the sn query finds
                            // nothing.
                            box.remove(existEntity);
                        } else {
                            return -1L;
                        }
                    }

                    // 检查机器sn是否已存在
                    AirCleanerEntity existSN = box.query().equal(AirCleanerEntity_.sn, entity.sn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
                    if (existSN != null) {
                        if (replace) {
                            box.remove(existSN);
                        } else {
                            return -2L;
                        }
                    }

                    // 获取最后一个Entity
                    existEntity = box.query().orderDesc(AirCleanerEntity_.index).build().findFirst();
                    // 如果存在
                    if (existEntity != null) {
                        // For example, if the highest index is 20005, the new record gets 20006.
                        // Indexes left free by removed records are never reused.
                        entity.index = existEntity.index + 1;
                    } else { // 如果不存在，说明Box为空
                        KLog.d("没有Entity，排第一个！");
                        // Only an empty box reaches this branch, so 20000 becomes the first index.
                        entity.index = 20000;
                    }

                    // put returns the id ObjectBox assigns. Ids are positive, so they can't be
                    // confused with the -1, -2 and -3 codes.
                    long ro = box.put(entity);
                    return ro;
                }
            });

            return insertedId;
        } catch (Exception e) {
            KLog.e("DB添加AirCleanerEntity ERROR:" + e);
            return -3L;
        }
    }

    /**
     * 添加AirCleanerEntity
     *
     * @param entity
     * @return
     */
    public static long add(AirCleanerEntity entity) {
        // Unlike the overload above, this one makes no pn or sn check and uses no transaction; it
        // only assigns the next index.
        Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);

        // 获取最后一个Entity
        AirCleanerEntity existEntity = box.query().orderDesc(AirCleanerEntity_.index).build().findFirst();
        // 如果存在
        if (existEntity != null) {
            entity.index = existEntity.index + 1;
        } else { // 如果不存在，说明Box为空
            KLog.d("没有Entity，排第一个！");
            entity.index = 20000;
        }

        long ro = box.put(entity);
        return ro;
    }

    /**
     * 检查是否已存在,包括 PN 和 SN
     * 返回 现有的entity
     *
     * @param entity
     * @return
     */
    public static AirCleanerEntity existSameOne(AirCleanerEntity entity) {
        Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);

        AirCleanerEntity existEntity = null;

        // 先按 pn 查找

        existEntity = box.query()
                .equal(AirCleanerEntity_.pn, entity.pn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst();

        // A pn match takes priority; the sn is only looked up when no record has this pn.
        if (existEntity != null) {
            return existEntity;
        }

        existEntity = box.query()
                .equal(AirCleanerEntity_.sn, entity.sn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst();

        return existEntity;
    }

    /**
     * 更新AirCleaner
     *
     * @param entity
     * @return
     */
    public static long update(AirCleanerEntity entity) {
        // put overwrites the stored record with the same id; an entity whose id is 0 is inserted
        // as a new record.
        Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);
        return box.put(entity);
    }

    /**
     * 根据输入ID获取同步Entity
     *
     * @param id
     * @return
     */
    public static AirCleanerEntity get(long id) {
        Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);
        return box.get(id);
    }

    /**
     * 根据PN获取设备
     *
     * @param pn
     * @return
     */
    public static AirCleanerEntity getByPn(String pn) {
        Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);
        return box.query().equal(AirCleanerEntity_.pn, pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    /**
     * 移除一个AirCleaner
     *
     * @param pn pn
     * @return true-删除成功
     */
    public static boolean remove(String pn) {
        Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);
        Query<AirCleanerEntity> query = box.query().equal(AirCleanerEntity_.pn, pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        // Removes every record whose pn matches ignoring case, and reports true if at least one
        // was removed.
        long deleCount = query.remove();
        return deleCount > 0;
    }

    /**
     * 根据输入的ID删除记录
     *
     * @param id
     */
    public static void remove(Long id) {
        Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);
        // Unboxing throws NullPointerException if id is null.
        box.remove(id.longValue());
    }

    /**
     * 检查是否存在 数据库 存在返回true
     *
     * @param pn pn
     * @return
     */
    public static boolean exist(String pn) {
        Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);
        Query<AirCleanerEntity> query = box.query().equal(AirCleanerEntity_.pn, pn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        long totalCount = query.count();
        return totalCount != 0;
    }

    /**
     * 根据sn去检查 数据库中是否已经存在
     * 存在就返回 entity.name
     * 不存在就返回 空字符串
     *
     * @param sn
     * @return
     */
    public static String getNameIfExist(String sn) {
        // Drops everything up to the first '@', e.g. "abc@12345" becomes "12345". A leading '@' at
        // position 0 is kept, because the check needs index > 0.
        int index = sn.indexOf("@");

        if (index > 0) {
            sn = sn.substring(index + 1);
        }

        List<AirCleanerEntity> list = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class).getAll();
        if (list == null || list.size() <= 0) {
            return "";
        }

        for (AirCleanerEntity airCleanerEntity : list) {
            // A stored sn matches when it starts with the given text. The first match in getAll
            // order wins, and an empty sn matches the first record.
            if (airCleanerEntity.sn.startsWith(sn)) {
                return airCleanerEntity.name;
            }
        }

        return "";
    }

    /**
     * 返回排序好的所有 AirCleanerEntity
     *
     * @return
     */
    public static Observable<AirCleanerEntity> listAll() {
        // The query runs when a subscriber subscribes, on the subscriber's thread. Each
        // subscription queries the box again.
        return Observable.create(emitter -> {
            Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);
            Query<AirCleanerEntity> query = box.query().order(AirCleanerEntity_.index).build();

            List<AirCleanerEntity> airCleanerEntityList = query.find();

            for (AirCleanerEntity airCleanerEntity : airCleanerEntityList) {
                emitter.onNext(airCleanerEntity);
            }

            // An empty box completes without emitting anything.
            emitter.onComplete();
        });
    }

    /**
     * 获取所有的PID
     *
     * @return
     */
    public static Observable<String> listAllPid() {
        return Observable.create(emitter -> {
            Box<AirCleanerEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(AirCleanerEntity.class);

            List<AirCleanerEntity> list = box.getAll();

            // With no records the stream completes at once, emitting no pn.
            if (list == null || list.size() <= 0) {
                emitter.onComplete();
            } else {
                for (AirCleanerEntity airCleanerEntity : list) {
                    emitter.onNext(airCleanerEntity.pn);
                }

                emitter.onComplete();
            }
        });
    }
}
