package com.elsadex.airdefender.model.api;

import com.elsadex.airdefender.model.api.bean.AQIResult;
import com.elsadex.airdefender.model.api.bean.Station;
import com.elsadex.airdefender.model.api.bean.StationAQIResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * PM25公开数据的Api
 */
public interface IPm25Api {

    /**
     * 根据城市获取该城市的AQI
     */
    @GET("/pm25/pm25?token=YOUR_PM25_TOKEN")
    @Headers({"Cache-Control:public ,max-age=3600"})
    Observable<AQIResult> getCityAqi(@Query("zipcode") String zipcode, @Query("city") String city);

    /**
     * 根据监测站点编号获取AQI数据
     */
    @GET("/pm25/get_station_aqi?token=YOUR_PM25_TOKEN")
    @Headers({"Cache-Control:public ,max-age=3600"})
    Observable<StationAQIResult> getStationAqi(@Query("station_code") String station_code);

    /**
     * 根据城市编码获取监测站点列表
     */
    @GET("/pm25/get_positions?token=YOUR_PM25_TOKEN")
    @Headers({"Cache-Control:public ,max-age=3600"})
    Observable<List<Station>> getStationList(@Query("zipcode") String zipcode);
}
