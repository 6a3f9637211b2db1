/*
 * Static helpers that save, find and delete ProductInfo records in the App's ObjectBox store,
 * matching productSN or productID case-insensitively.
 */
package com.elsadex.airdefender.model.dao;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.model.entity.ProductInfo_;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public class ProductInfoDao {
    public static long save(ProductInfo productInfo ) {
        return ((App)App.getInstance()).getBoxStore().boxFor(ProductInfo.class).put(productInfo);
    }

    /**
     * Returns the first record whose productSN equals sn ignoring case, or null.
     */
    public static ProductInfo getBySn(String sn) {
        Query query = ((App)App.getInstance()).getBoxStore().boxFor(ProductInfo.class).query().equal(ProductInfo_.productSN, sn, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        return (ProductInfo) query.findFirst();
    }

    public static ProductInfo getByPid(String pid) {
        Query query = ((App)App.getInstance()).getBoxStore().boxFor(ProductInfo.class).query().equal(ProductInfo_.productID, pid, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        return (ProductInfo) query.findFirst();
    }

    /**
     * Finds the record through getByPid and removes only that first match. Other records with the
     * same productID stay, and an unknown pid changes nothing.
     */
    public static void removeByPid(String pid) {
        Box<ProductInfo> infoBox = ((App)App.getInstance()).getBoxStore().boxFor(ProductInfo.class);
        ProductInfo productInfo = getByPid(pid);
        if (productInfo != null) {
            infoBox.remove(productInfo);
        }
    }

    public static void remove(ProductInfo productInfo) {
        // A null argument returns early without touching the store.
        if (productInfo == null) return;
        ((App)App.getInstance()).getBoxStore().boxFor(ProductInfo.class).remove(productInfo);
    }
}
