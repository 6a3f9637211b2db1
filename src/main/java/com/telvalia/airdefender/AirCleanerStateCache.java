/*
 * Keeps one process-wide map from product ID to the latest CleanerState. Keys are lowercased on
 * both put and get, so lookups ignore case, and a later put for the same ID replaces the earlier
 * state. Both methods are synchronized on the single instance.
 */
package com.telvalia.airdefender;

import android.text.TextUtils;

import com.telvalia.airdefender.entity.CleanerState;

import java.util.HashMap;
import java.util.Map;

public class AirCleanerStateCache {

    private static AirCleanerStateCache instance = null;
    private AirCleanerStateCache(){

    }

    /**
     * The instance is created lazily on the first call, and the lock is taken only while it is
     * still null.
     */
    public static AirCleanerStateCache getInstance(){
        if(instance == null){
            synchronized (AirCleanerStateCache.class){
                if(instance == null){
                    instance = new AirCleanerStateCache();
                }
            }
        }
        return instance;
    }

    private Map<String,CleanerState> stateMap = new HashMap<String,CleanerState>();

    public synchronized void putCleanerState(CleanerState state){
        if(state != null) {
            String productID = state.getProductID().toLowerCase();
            System.out.println("PUT CACHE::"+productID);
            stateMap.put(productID, state);
        }
    }

    /**
     * Returns null for a null or empty ID, or for an ID that was never stored.
     */
    public synchronized CleanerState getCleanerState(String productID){
        CleanerState state = null;
        if(!TextUtils.isEmpty(productID)) {
            String key = productID.toLowerCase();
            System.out.println("GET CACHE::"+productID);
            if (stateMap.containsKey(key)) {
                state = stateMap.get(key);
            }
        }
        return state;
    }
}
