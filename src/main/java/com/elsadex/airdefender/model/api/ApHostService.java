/*
 * Retrofit interface for the device's own HTTP host: it reads product and network info and changes
 * settings. Both setting calls hit /cgi-bin/config and differ only by the caller-supplied cmd and
 * its query parameters. The config replies are returned as raw ResponseBody for callers to read.
 */
package com.elsadex.airdefender.model.api;

import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.entity.ProductInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApHostService {
    /**
     * 查询产品信息
     */
    @GET("/productInfo")
    Observable<ProductInfo> queryProductInfo();

    /**
     * 查询当前网络状态
     */
    @GET("/networkInfo") Observable<NetState> queryNetState();

    /**
     * 配置 -- 设置WIFI参数
     */
    @GET("/cgi-bin/config")
    Observable<ResponseBody> changeWifi(@Query("cmd") String cmd, @Query("ssid") String ssid,
                                        @Query("key") String key, @Query("encryption") int encryption,
                                        @Query("channel") int channel);

    /**
     * 配置 -- 修改AP热点密码
     */
    @GET("/cgi-bin/config")
    Observable<ResponseBody> setApPassword(@Query("cmd") String cmd, @Query("key") String key);
}
