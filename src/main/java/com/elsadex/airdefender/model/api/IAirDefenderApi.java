package com.elsadex.airdefender.model.api;

import com.elsadex.airdefender.model.api.bean.CurveData;
import com.elsadex.airdefender.model.api.bean.LocationResult;
import com.elsadex.airdefender.model.api.bean.ResultBean;
import com.elsadex.airdefender.model.entity.ProductInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Airdefender 公司API
 */
public interface IAirDefenderApi {

    /**
     * 获取所有的设备型号
     */
    @GET("/airdefender/model")
    @Headers({"Cache-Control:public ,max-age=60"})
    Observable<ResultBean<String>> queryModel(@Query("model") String brand);

    /**
     * 获取滤网寿命清0开关状态
     */
    @GET("/airdefender/filter")
    Observable<ResultBean<Integer>> queryFilterWarnOpenState(@Query("sn") String sn);

    /**
     * 查询是否需要显示滤心信息
     */
    @GET("/airdefender/filterDisplay")
    Observable<ResultBean<Integer>> queryFilterDisplayEnable(@Query("sn") String sn);

    /**
     * 根据SN获取ProductInfo信息
     */
    @GET("/airdefender/ProductInfo")
    Observable<ResultBean<ProductInfo>> queryProductInfo(@Query("sn") String sn);

    /**
     * 获取Key对应的在线配置
     */
    @GET("/airdefender/OnlineParam")
    @Headers({"Cache-Control:public ,max-age=60"})
    Observable<ResultBean<String>> queryOnlineParam(@Query("key") String key);

    /**
     * 根据产品ID查询表计数据
     */
    @GET("/airdefender/get_chart_values")
    Observable<CurveData> queryChartValues(@Query("productID") String productID, @Query("type") String type);

    /**
     * 查询设备定位信息
     */
    @GET("/airdefender/location")
    @Headers({"Cache-Control:public ,max-age=60"})
    Observable<LocationResult> getDeviceLocation(@Query("productID") String productID);

    /**
     * 上传设备定位信息
     */
    @GET("/airdefender/location/upload")
    Observable<ResultBean<String>> uploadLocation(@Query("sn") String sn, @Query("lng") double longitude,
                                                  @Query("lat") double latitude, @Query("city") String cityName);

}
