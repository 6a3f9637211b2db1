/*
 * Reads and writes saved cities in the ObjectBox store held by the App singleton. A city is a
 * duplicate when its cityId matches an existing one ignoring case, and add refuses duplicates.
 * Records form an ordered list through their index field: a new city gets the highest existing
 * index + 1, starting at 0 in an empty box. listAll emits cities in that order.
 */
package com.elsadex.airdefender.model.dao;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.elsadex.airdefender.model.entity.CityEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 城市数据操作
 */
public class CityEntityDao {

    /**
     * 添加 CityEntity
     * 将一个需要添加的 city 检查是否和现有city重复
     * 重复则什么都不做
     * 没有重复则添加到数据库
     *
     * @param entity
     * @return 正常返回Entity的Id , -1表示没有添加，-2表示异常
     */
    public static long add(CityEntity entity) {
        // The duplicate check and the insert run in one transaction, so either both take effect or
        // neither does. Any exception inside it is caught below and becomes -2.
        try {
            Long insertedId = (Long) ((App) App.getInstance()).getBoxStore().callInTx(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    // 使用事务处理
                    Box<CityEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(CityEntity.class);

                    // Finding an existing cityId returns -1 and leaves the stored record
                    // unchanged.
                    CityEntity existEntity = box.query().equal(CityEntity_.cityId, entity.cityId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
                    if (existEntity != null) {
                        // 如果存在，不能添加
                        return -1L;
                    }

                    // 获取最后一个Entity
                    existEntity = box.query().orderDesc(CityEntity_.index).build().findFirst();
                    // 如果存在
                    if (existEntity != null) {
                        // For example, if the highest index is 3, the new city gets index 4. Gaps
                        // left by removals are not reused.
                        entity.index = existEntity.index + 1;
                    } else { // 如果不存在，说明Box为空
                        KLog.d("没有Entity，排第一个！");
                        // Cities start at index 0, so a city and an air cleaner never share an
                        // index range.
                        entity.index = 0;
                    }
                    // The returned id is positive, which keeps it apart from the -1 and -2 codes.
                    long ro = box.put(entity);

                    return ro;
                }
            });

            return insertedId;
        } catch (Exception e) {
            KLog.e("DB添加CityEntity ERROR:" + e);
            return -2L;
        }
    }

    /**
     * 更新city
     *
     * @param entity
     * @return
     */
    public static long update(CityEntity entity) {
        Box<CityEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(CityEntity.class);

        // Overwrites the record with the entity's id; an id of 0 inserts a new record without a
        // duplicate check or index assignment.
        return box.put(entity);
    }

    /**
     * 删除数据库中的一个 城市
     *
     * @param id
     */
    public static void remove(long id) {
        Box<CityEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(CityEntity.class);
        // Removing a city leaves the other indexes unchanged, so the order stays correct with a
        // gap.
        box.remove(id);
    }

    /**
     * 返回排序好的所有 CityEntity
     *
     * @return
     */
    public static Observable<CityEntity> listAll() {
        // The query runs at subscription time, on the subscriber's thread.
        return Observable.create(emitter -> {
            Box<CityEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(CityEntity.class);
            Query<CityEntity> query = box.query().order(CityEntity_.index).build();

            List<CityEntity> cityEntityList = query.find();

            for (CityEntity cityEntity : cityEntityList) {
                emitter.onNext(cityEntity);
            }

            // An empty box completes with no items.
            emitter.onComplete();
        });
    }

    /**
     * 根据输入ID获取同步Entity
     *
     * @param id
     * @return
     */
    public static CityEntity get(long id) {
        Box<CityEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(CityEntity.class);
        // Returns null when no city has this id.
        return box.get(id);
    }

    /**
     * 返回数据库有多少
     *
     * @return
     */
    public static long count() {
        Box<CityEntity> box = ((App) App.getInstance()).getBoxStore().boxFor(CityEntity.class);
        // Counts every stored city.
        return box.count();
    }
}
