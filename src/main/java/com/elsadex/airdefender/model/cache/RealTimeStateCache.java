/*
 * Holds one process-wide cache of device real-time state, keyed by string, with room for 50
 * entries and the inherited 10 s default lifetime.
 */
package com.elsadex.airdefender.model.cache;

import com.elsadex.airdefender.model.bean.BaseRealTimeState;

/**
 * 设备实时状态缓存
 */
public class RealTimeStateCache extends MemCache<String, BaseRealTimeState> {

    private static RealTimeStateCache instance = null;

    /**
     * 获取缓存单例
     *
     * @return
     */
    public static RealTimeStateCache getInstance() {
        // Double-checked locking: only the first callers take the lock, and the second null check
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RealTimeStateCache.class) {
                if (instance == null) {
                    instance = new RealTimeStateCache(50);
                }
            }
        }
        return instance;
    }

    private RealTimeStateCache(int maxSize) {
        super(maxSize);
    }

    private RealTimeStateCache(int maxSize, long during) {
        super(maxSize, during);
    }
}
