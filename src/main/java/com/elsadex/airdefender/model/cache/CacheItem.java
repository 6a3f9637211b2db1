/*
 * Record that pairs a cached value with its timestamps; only the create time can change after
 * construction, so the key, value, update time and expiry are fixed when the item is built.
 */
package com.elsadex.airdefender.model.cache;

/**
 * A cached value with its create, update and expiry times (ms since the epoch).
 */
public class CacheItem<K, V> {
    private K key;
    private V value;
    private long createTime;
    private long updateTime;
    /**
     * Absolute expiry instant, which DateUtil.isCacheItemAlive compares against the clock;
     * resetting createTime does not move it.
     */
    private long expireTime;

    public CacheItem(K key, V value, long createTime, long updateTime, long expireTime) {
        this.key = key;
        this.value = value;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.expireTime = expireTime;
    }

    public V getValue() {
        return value;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
