/*
 * Drives the state card for one air-cleaner device. It listens on the Messenger bus for real-time
 * state and for offline or disconnect events, keyed by the device's pn, and polls
 * viewModel.queryRealTimeState every 10 seconds. Each reply goes to updateContent, which marks the
 * device online, grades the room AQI and, where the product allows, fills the dust and smell
 * indices. Separately, onCityChange moves a single observer onto the AirNowBean LiveData for the
 * device's city, and that observer sets cityAqi.
 */
package com.elsadex.airdefender.ui.main.state;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.bean.CleanerRealTimeState;
import com.elsadex.airdefender.model.dao.ProductInfoDao;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.BaseEntity;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.ui.chart.AirCleanerChartActivity;
import com.elsadex.airdefender.ui.main.MainViewModel;
import com.elsadex.airdefender.ui.main.state.base.BaseContentDeviceViewModel;
import com.qweather.sdk.bean.air.AirNowBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.utils.RxUtils;

public class AirCleanerStateViewModel extends BaseContentDeviceViewModel {

    /**
     * Becomes true when any real-time state arrives. The device offline token or the global
     * disconnect token sets it back to false.
     */
    public ObservableBoolean online = new ObservableBoolean(false);

    public ObservableField<String> cityName = new ObservableField<>();
    public ObservableField<String> cityAqi = new ObservableField<>();

    public ObservableField<String> roomAqi = new ObservableField<>();
    public ObservableField<String> roomAqiLevel = new ObservableField<>();
    public ObservableField<Integer> roomAqiLevelIcon = new ObservableField<>(R.drawable.icon_air_level_1);
    public ObservableField<Integer> aqiBackgroundColor = new ObservableField<>(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.color_aqi_level_0_30));

    public ObservableField<String> roomDustIndex = new ObservableField<>();
    public ObservableField<String> roomSmellLevel = new ObservableField<>();

    /**
     * Starts false and is only ever set to true, by updateDustSmellIndex. Once shown, the index
     * part stays visible for this instance.
     */
    public ObservableBoolean showIndexPart = new ObservableBoolean(false);

    /**
     * The city LiveData being observed right now. It stays null until the first runnable posted by
     * onCityChange runs on the main thread.
     */
    private MutableLiveData<AirNowBean> airNow;

    /**
     * Kept as a single field instance so that removeObserver in onCityChange detaches exactly the
     * observer that was added. A null value is ignored.
     */
    private final Observer<AirNowBean> airNowObserver = value -> {
        if (value != null) {
            cityAqi.set("AQI:" + value.getNow().getAqi());
        }
    };

    /**
     * setBaseEntity replaces this. getName, updateDustSmellIndex and showChartCommand read this
     * field, not the constructor argument.
     */
    private AirCleanerEntity cleanerEntity;

    private String[] arrAQILevels;
    /**
     * Looked up from ProductInfoDao on the first state update and then cached. While the DAO
     * returns null, the field stays null and the lookup runs again on each update.
     */
    private ProductInfo productInfo;
    private String[] arrTvocLevel;

    public AirCleanerStateViewModel(@NonNull MainViewModel viewModel, AirCleanerEntity entity) {
        super(viewModel, entity);

        this.cleanerEntity = entity;

        // Tokens use the pn in lower case, so the sender must post under the same lower-cased key
        // for updates to reach this instance.
        Messenger.getDefault().register(viewModel, "token_real_time_state_prefix_" + cleanerEntity.pn.toLowerCase(), CleanerRealTimeState.class, this::updateContent);
        Messenger.getDefault().register(viewModel, "token_presence_offline_" + entity.pn.toLowerCase(), () -> online.set(false));
        Messenger.getDefault().register(viewModel, "token_smack_error_disconnected", () -> online.set(false));

        // Each tick only sends a query. The reply comes back later through the real-time state
        // token registered above. The lambda captures the constructor's entity, so the polled pn
        // and the bus tokens keep the original pn after setBaseEntity.
        Observable.interval(10L, TimeUnit.SECONDS)
                .compose(RxUtils.bindToLifecycle(viewModel.getLifecycleProvider()))
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> viewModel.queryRealTimeState(entity.pn));

        // getSmellIndexLevel indexes this array up to 5, so it needs at least six entries.
        // updateLocalAqi indexes aqi_levels_str up to 6, so that array needs seven.
        arrTvocLevel =
                App.getInstance().getApplicationContext().getResources().getStringArray(R.array.aqi_level_normal);
        arrAQILevels =
                App.getInstance().getApplicationContext().getResources().getStringArray(R.array.aqi_levels_str);

        loadCityName(entity.pn);
    }

    private void updateContent(CleanerRealTimeState state) {
        // online is set before any grading, so the card shows as online even when the dust and
        // smell fields are left unchanged.
        online.set(true);
        updateLocalAqi(state.getLocalAQI());
        updateDustSmellIndex(state.getDustIndex(), state.getSmellIndex());
    }

    private void updateLocalAqi(int localAqi) {
        roomAqi.set(Integer.toString(localAqi));

        // Bands are inclusive upper bounds checked in rising order, and the first match wins.
        // Values of 30 or less, including negatives, take the first band. Example: 75 fails 30 and
        // 50 and passes 100, which gives arrAQILevels[2], icon level 2 and the 50_100 colour. Any
        // value over 300 takes entry 6.
        if (localAqi <= 30) {
            roomAqiLevel.set(arrAQILevels[0]);
            roomAqiLevelIcon.set(R.drawable.icon_air_level_1);
            aqiBackgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_0_30));
        } else if (localAqi <= 50) {
            roomAqiLevel.set(arrAQILevels[1]);
            roomAqiLevelIcon.set(R.drawable.icon_air_level_1);
            aqiBackgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_30_50));
        } else if (localAqi <= 100) {
            roomAqiLevel.set(arrAQILevels[2]);
            roomAqiLevelIcon.set(R.drawable.icon_air_level_2);
            aqiBackgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_50_100));
        } else if (localAqi <= 150) {
            roomAqiLevel.set(arrAQILevels[3]);
            roomAqiLevelIcon.set(R.drawable.icon_air_level_3);
            aqiBackgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_100_150));
        } else if (localAqi <= 200) {
            roomAqiLevel.set(arrAQILevels[4]);
            roomAqiLevelIcon.set(R.drawable.icon_air_level_4);
            aqiBackgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_150_200));
        } else if (localAqi <= 300) {
            roomAqiLevel.set(arrAQILevels[5]);
            roomAqiLevelIcon.set(R.drawable.icon_air_level_5);
            aqiBackgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_200_300));
        } else {
            roomAqiLevel.set(arrAQILevels[6]);
            roomAqiLevelIcon.set(R.drawable.icon_air_level_6);
            aqiBackgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_300_more));
        }
    }

    private void updateDustSmellIndex(int dustIndex, int smellIndex) {
        if (productInfo == null) {
            productInfo = ProductInfoDao.getByPid(cleanerEntity.pn);
        }
        // The index part is filled only when product info exists, its fwVerC1 is at least 0xF0 and
        // the smell index is not 0xFFFF. Otherwise none of the three index fields change, and any
        // earlier text stays.
        if (productInfo != null && productInfo.fwVerC1 >= 0xF0 && smellIndex != 0xFFFF) {
            showIndexPart.set(true);
            // The dust index goes into the pollutants_solid_index template as a raw integer. The
            // smell index is inserted as a level name.
            String textDustIndex =
                    String.format(App.getInstance().getString(R.string.pollutants_solid_index), dustIndex);
            roomDustIndex.set(textDustIndex);

            String textSmellIndex = String.format(App.getInstance().getString(R.string.pollutants_gaseous_index),
                    getSmellIndexLevel(smellIndex));
            roomSmellLevel.set(textSmellIndex);
        }
    }

    private String getSmellIndexLevel(int smellIndex) {
        // The same ladder of inclusive upper bounds, but with no 30 step. Example: 120 fails 50
        // and 100 and passes 150, which returns arrTvocLevel[2]. Anything above 300 returns entry
        // 5.
        return smellIndex <= 50 ? arrTvocLevel[0] :
                smellIndex <= 100 ? arrTvocLevel[1] : smellIndex <= 150 ? arrTvocLevel[2] : smellIndex <= 200 ? arrTvocLevel[3] : smellIndex <= 300 ?
                        arrTvocLevel[4] : arrTvocLevel[5];
    }

    @Override
    public String getName() {
        return cleanerEntity.name;
    }

    @Override
    protected void onCityChange(String cityName, String cityId) {
        // The title with the (均值) suffix is set at once. Only the LiveData swap waits for the main
        // thread.
        this.cityName.set(cityName + "(均值)");

        // Fetched before posting and captured, so each posted runnable attaches to the LiveData
        // for the cityId of its own call.
        MutableLiveData<AirNowBean> newAirNow = viewModel.getAirNowViewModel().getAirNow(cityId);
        // observeForever must be called on the main thread, so it is posted to the main looper.
        // The observer is removed from the previous city's data before it is added to the new one.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (airNow != null) {
                airNow.removeObserver(airNowObserver);
            }
            airNow = newAirNow;
            airNow.observeForever(airNowObserver);
        });
    }

    /**
     * Opens the chart screen, passing the current entity's pn in the bundle under the key pn.
     */
    public final BindingCommand showChartCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("pn", cleanerEntity.pn);
        viewModel.startActivity(AirCleanerChartActivity.class, bundle);
    });

    @Override
    public void setBaseEntity(BaseEntity entity) {
        super.setBaseEntity(entity);
        // The cast expects an AirCleanerEntity. Any other BaseEntity throws ClassCastException.
        this.cleanerEntity = (AirCleanerEntity) entity;
    }
}
