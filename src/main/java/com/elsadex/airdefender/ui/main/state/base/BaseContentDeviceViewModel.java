/*
 * Base for swipe-content items that belong to a device; it works out the device's city and passes
 * it to the subclass. loadCityName asks the device API for the device's location and keeps only
 * the city name. It then hands that name to convertCityNameToCode, which looks it up through the
 * QWeather geo service. When the lookup returns at least one match, onCityChange is called with
 * the first match's name and ID. Failures at either stage are only logged, so onCityChange is not
 * called.
 */
package com.elsadex.airdefender.ui.main.state.base;

import com.elsadex.airdefender.model.api.ApiElsadexService;
import com.elsadex.airdefender.model.api.IAirDefenderApi;
import com.elsadex.airdefender.model.api.bean.LocationResult;
import com.elsadex.airdefender.model.entity.BaseEntity;
import com.elsadex.airdefender.ui.main.MainViewModel;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.view.QWeather;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * @describe 滑动内容设备item的ViewModel的基类
 */
public abstract class BaseContentDeviceViewModel extends BaseContentViewModel {

    public BaseContentDeviceViewModel(MainViewModel viewModel, BaseEntity baseEntity) {
        super(viewModel, baseEntity);
    }

    /**
     * 根据设备的定位，获取该设备的城市的名称，然后再将城市名称转换成城市的ID
     * @param deviceCode  设备编号
     */
    protected void loadCityName(String deviceCode) {
        // The request is bound to the owning MainViewModel's lifecycle provider and goes through
        // the shared RxUtils scheduler transformer before the city name reaches
        // convertCityNameToCode; an error ends in KLog and stops the chain.
        ApiElsadexService.getInstance().create(IAirDefenderApi.class)
                .getDeviceLocation(deviceCode)
                // 过滤出所需要的字段,城市
                .map(LocationResult::getCity)
                .compose(RxUtils.bindToLifecycle(viewModel.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                // 将城市名称转换成城市的id，因为要根据城市id，才能获取天气，而这儿只有城市名称
                .subscribe(this::convertCityNameToCode, KLog::e);
    }

    /**
     * 将城市名称转换成城市的ID
     * @param cityName 城市名称
     */
    protected void convertCityNameToCode(String cityName) {
        // The lookup asks for simplified Chinese results; the listener reports back
        // asynchronously, so onCityChange runs later, not before this method returns.
        QWeather.getGeoCityLookup(viewModel.getApplication(), cityName, 3,Lang.ZH_HANS, new QWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable throwable) {
                KLog.e(throwable);
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                // A non-OK code or an empty location list ends silently; when several cities
                // match, only the first is used, and its returned name, which may differ from the
                // queried cityName, is what onCityChange receives.
                if (geoBean.getCode() == Code.OK) {
                    List<GeoBean.LocationBean> locationBeans = geoBean.getLocationBean();
                    if(locationBeans.size() > 0) {
                        GeoBean.LocationBean locationBean = locationBeans.get(0);
                        KLog.d(cityName + " 对应的城市ID为:" + locationBean.getId());
                        BaseContentDeviceViewModel.this.onCityChange(locationBean.getName(), locationBean.getId());
                    }
                }
            }
        });
    }


    @Override
    public String getName() {
        // Device items return null as their name unless a subclass overrides this.
        return null;
    }

    /**
     * 城市确定后的回调
     * @param cityName  城市名称
     * @param cityId  城市id
     */
    protected abstract void onCityChange(String cityName, String cityId);
}
