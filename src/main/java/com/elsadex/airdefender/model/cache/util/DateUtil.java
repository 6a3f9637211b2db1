/*
 * Checks cache-item liveness against the current wall clock.
 */
package com.elsadex.airdefender.model.cache.util;

import com.elsadex.airdefender.model.cache.CacheItem;

import java.util.Date;

public class DateUtil {
    /**
     * An item is alive until its expiry time.
     */
    public static boolean isCacheItemAlive(CacheItem<?, ?> cacheItem) {
        // The comparison is strict, so an item whose expiry equals now already counts as dead.
        return new Date().getTime() < cacheItem.getExpireTime();
    }
}
