/*
 * Serves each city's real-time air quality to the UI as LiveData, reading a local cache first and
 * asking QWeather only when the cache has nothing. getAirNow hands out one LiveData per city ID
 * and starts loadAirNow on every call. loadAirNow reads the cache on an io thread and throws
 * NoAirNowCacheException on a miss, and its observer turns that into requestAirNow. A successful
 * request posts the bean and writes it back to the cache, so calls within fifteen minutes are
 * answered from cache. Every subscription and retry timer goes into one CompositeDisposable, which
 * onCleared disposes.
 */
package com.elsadex.airdefender.model.air;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.model.exception.NoAirNowCacheException;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.view.QWeather;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.KLog;

import org.afinal.simplecache.ACache;

/**
 * 城市实时AQI：优先读取缓存，无缓存时通过和风天气请求
 */
public class AirNowViewModel extends ViewModel {
    private static final String CACHE_NAME = "city_aqi";
    private static final String CACHE_KEY_CITY_AQI_PREFIX = "key_city_aqi_";
    /**
     * Entries are AirNowBean JSON strings keyed as CACHE_KEY_CITY_AQI_PREFIX plus the city ID, for
     * example "key_city_aqi_" + cityID.
     */
    private ACache cache = ACache.get(App.getInstance(), CACHE_NAME);
    /**
     * Holds one LiveData per city ID; results are posted only for cities that already have an
     * entry here, and it is also read from the io thread in loadAirNow.
     */
    private Map<String, MutableLiveData<AirNowBean>> mapAirNowMutable = new HashMap<>();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        KLog.w("OnCleared!!!");
        // Cancels pending cache reads and 60-second retry timers; RxJava disposes at once anything
        // added to the composite after this call.
        mCompositeDisposable.dispose();
    }

    /**
     * Repeated calls for one city return the same LiveData, but each call starts a fresh load, so
     * observers may get the value again.
     */
    public MutableLiveData<AirNowBean> getAirNow(String cityID) {
        MutableLiveData<AirNowBean> airNowMutableLiveData = mapAirNowMutable.get(cityID);
        if (airNowMutableLiveData == null) {
            airNowMutableLiveData = new MutableLiveData<>();
            mapAirNowMutable.put(cityID, airNowMutableLiveData);
            loadAirNow(cityID);
        } else {
            loadAirNow(cityID);
        }
        return airNowMutableLiveData;
    }

    private void loadAirNow(String cityID) {
        Observable.just(cityID)
                .map(city -> {
                    String cachePM = cache.getAsString(CACHE_KEY_CITY_AQI_PREFIX + city);
                    // A missing key and an expired entry both come back empty here, and both lead
                    // to the network request.
                    if (TextUtils.isEmpty(cachePM)) {
                        throw new NoAirNowCacheException(city, "没有缓存该城市AQI");
                    }
                    AirNowBean fromCacheBean = App.gson.fromJson(cachePM, AirNowBean.class);
                    MutableLiveData<AirNowBean> airNowMutableLiveData = mapAirNowMutable.get(city);
                    if (airNowMutableLiveData != null) {
                        // Uses postValue rather than setValue because this lambda runs on an io
                        // thread.
                        airNowMutableLiveData.postValue(fromCacheBean);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override public void onNext(Boolean aBoolean) {
                        KLog.d("缓存加载AQI～");
                    }

                    @Override public void onError(Throwable e) {
                        KLog.e(e);
                        // 无缓存时改为网络请求
                        if (e instanceof NoAirNowCacheException) {
                            requestAirNow(((NoAirNowCacheException) e).getCityID());
                        }
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    private void requestAirNow(String cityID) {
        QWeather.getAirNow(App.getInstance(), cityID, Lang.ZH_HANS, new QWeather.OnResultAirNowListener() {
            @Override public void onError(Throwable e) {
                // 请求失败 60 秒后重试
                Disposable disposable = Observable.timer(60, TimeUnit.SECONDS)
                                                  .subscribeOn(Schedulers.io())
                                                  .observeOn(AndroidSchedulers.mainThread())
                                                  .subscribe(aLong -> requestAirNow(cityID), KLog::e);
                // The timer calls requestAirNow again, so a failing request repeats every 60
                // seconds until one succeeds or the ViewModel is cleared.
                mCompositeDisposable.add(disposable);

            }

            @Override public void onSuccess(AirNowBean airNowBean) {
                MutableLiveData<AirNowBean> airNowMutableLiveData = mapAirNowMutable.get(cityID);
                if (airNowMutableLiveData != null) {
                    airNowMutableLiveData.postValue(airNowBean);
                    // Expires after 60 * 15 = 900 seconds, so a getAirNow call 10 minutes later is
                    // served from cache and one 20 minutes later goes back to the network.
                    cache.put(CACHE_KEY_CITY_AQI_PREFIX + cityID, App.gson.toJson(airNowBean), 60 * 15);
                }
            }
        });
    }

}
