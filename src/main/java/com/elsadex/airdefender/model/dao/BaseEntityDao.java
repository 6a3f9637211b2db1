package com.elsadex.airdefender.model.dao;

import com.elsadex.airdefender.model.entity.BaseEntity;

import io.reactivex.Observable;

/**
 * Implementations must assign index themselves, as the entity arrives without one.
 */
public abstract class BaseEntityDao<E extends BaseEntity> {

    /**
     * 注意，传进来的BaseEntity 没有Index 提供
     *
     * @param entity
     * @return
     */
    abstract long add(E entity);

    /**
     * 返回排序好的所有 Entity
     *
     * @return
     */
    abstract Observable<E> listAll();

    /**
     * 根据Id 获取Entity
     *
     * @param id
     * @return
     */
    abstract E get(long id);

    /**
     * 根据Id 移除Entity
     *
     * @param id
     * @return
     */
    abstract boolean remove(long id);

    /**
     * 根据 Entity 移除 Entity
     *
     * @param entity
     * @return
     */
    abstract boolean remove(E entity);
}
