/*
 * Keeps values in memory with a per-entry lifetime. Each value is wrapped in a CacheItem that
 * records its timestamps, and the wrapper is stored in an Android LruCache. Expiry is checked only
 * when an entry is read: get() asks DateUtil whether the item is still alive and drops it if not.
 * When the cache is full, the least recently used entry is evicted whether or not it has expired.
 */
package com.elsadex.airdefender.model.cache;

import android.util.LruCache;

import com.elsadex.airdefender.model.cache.util.DateUtil;

import java.util.Date;

/**
 * 内存缓存
 */
public class MemCache<K, V> {

    /**
     * 默认过期时间 10 s
     */
    private long defaultDuring = 10 * 1000;

    /**
     * LruCache's default sizeOf counts each entry as 1, so maxSize is a number of entries.
     */
    private final LruCache<K, CacheItem<K, V>> lruCache;

    public MemCache(int maxSize) {
        lruCache = new LruCache<>(maxSize);
    }

    public MemCache(int maxSize, long defaultDuring) {
        this(maxSize);

        this.defaultDuring = defaultDuring;
    }

    /**
     * 获取缓存值
     *
     * @param key
     * @return
     */
    public V get(K key) {
        CacheItem<K, V> cacheItem = lruCache.get(key);

        if (cacheItem == null) {
            return null;
        }

        // 缓存过期
        if (!DateUtil.isCacheItemAlive(cacheItem)) {
            // Expired entries are removed only here, on read. An expired entry that is never read
            // again stays until LRU eviction or clear().
            lruCache.remove(key);
            return null;
        }

        return cacheItem.getValue();
    }

    /**
     * 设置缓存值
     *
     * @param key
     * @param value
     * @param during 过期时间
     * @return 前一个缓存值
     */
    public V put(K key, V value, long during) {
        // A value of 0 is accepted; it gives an item whose expiry time equals its creation time.
        if (during < 0) {
            throw new IllegalArgumentException("during should >= 0");
        }

        long now = new Date().getTime();
        // The last argument is the expiry time. For example, with now = 1000 and during = 5000,
        // the item expires at 6000.
        CacheItem<K, V> cacheItem = new CacheItem<>(key, value, now, now, now + during);

        CacheItem<K, V> previous = lruCache.put(key, cacheItem);
        if (previous != null) {
            // 创建时间以前一个缓存项为准
            cacheItem.setCreateTime(previous.getCreateTime());
            return previous.getValue();
        }

        return null;
    }

    /**
     * 设置缓存
     *
     * @param key   Key
     * @param value Value
     * @return 旧值
     */
    public V put(K key, V value) {
        // Uses 10 s unless the two-argument constructor set another default.
        return put(key, value, defaultDuring);
    }

    /**
     * 移除缓存项
     *
     * @param key key
     * @return 被移除的值
     */
    public V remove(K key) {
        CacheItem<K, V> cacheItem = lruCache.remove(key);

        if (cacheItem == null) {
            return null;
        }

        return cacheItem.getValue();
    }

    /**
     * 清空整个缓存
     */
    public void clear() {
        lruCache.evictAll();
    }
}
