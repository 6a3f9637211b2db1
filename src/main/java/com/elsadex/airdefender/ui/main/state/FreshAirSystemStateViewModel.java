/*
 * Drives the state card for one fresh-air system. It listens on the Messenger bus for real-time
 * state and for offline or disconnect events, keyed by the lower-cased pn, and polls
 * queryRealTimeState every 10 seconds. Each state goes to updateContent, which marks the device
 * online and fills the PM2.5, CO2, AQI, temperature, humidity and smell-level fields. The
 * background colour follows the PM2.5 band, not the AQI. Separately, onCityChange moves one
 * observer onto the AirNowBean LiveData for the device's city, so that cityAqi shows the outdoor
 * value.
 */
package com.elsadex.airdefender.ui.main.state;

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
import com.elsadex.airdefender.model.bean.FreshAirSystemRealTimeState;
import com.elsadex.airdefender.model.constants.LimitConst;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.entity.BaseEntity;
import com.elsadex.airdefender.ui.main.MainViewModel;
import com.elsadex.airdefender.ui.main.state.base.BaseContentDeviceViewModel;
import com.qweather.sdk.bean.air.AirNowBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.utils.RxUtils;

public class FreshAirSystemStateViewModel extends BaseContentDeviceViewModel {

    /**
     * Each real-time state sets this to true. The offline or disconnect tokens set it to false.
     */
    public ObservableBoolean online = new ObservableBoolean(false);

    public ObservableField<String> cityName = new ObservableField<>();
    public ObservableField<String> cityAqi = new ObservableField<>();

    public ObservableField<String> pm25Value = new ObservableField<>();
    public ObservableField<String> pm25Level = new ObservableField<>();

    public ObservableField<String> aqiValue = new ObservableField<>();
    public ObservableField<String> temValue = new ObservableField<>();
    public ObservableField<String> humValue = new ObservableField<>();

    public ObservableField<String> co2Value = new ObservableField<>();
    public ObservableField<Integer> co2LevelIcon = new ObservableField<>(R.drawable.co2_level_1);
    public ObservableField<String> tvocLevel = new ObservableField<>();
    public ObservableField<Integer> backgroundColor = new ObservableField<>(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.color_aqi_level_0_30));

    /**
     * setBaseEntity replaces this, and getName reads it. The bus tokens and the polling keep the
     * pn given to the constructor.
     */
    private AirFreshEntity entity;
    private MutableLiveData<AirNowBean> airNow;
    /**
     * Stored as one instance so that onCityChange removes the same observer it added. Null values
     * are skipped.
     */
    private final Observer<AirNowBean> airNowObserver = value -> {
        if (value != null) {
            cityAqi.set("AQI:" + value.getNow().getAqi());
        }
    };

    private String[] arrTvocLevel;
    private String[] arrAQILevels;

    public FreshAirSystemStateViewModel(@NonNull MainViewModel viewModel, AirFreshEntity entity) {
        super(viewModel, entity);
        this.entity = entity;

        // Tokens embed the lower-cased pn, so the real-time reply for this device must be posted
        // under the same lower-cased key.
        Messenger.getDefault().register(viewModel, "token_real_time_state_prefix_" + entity.pn.toLowerCase(), FreshAirSystemRealTimeState.class, this::updateContent);
        Messenger.getDefault().register(viewModel, "token_presence_offline_" + entity.pn.toLowerCase(), () -> online.set(false));
        Messenger.getDefault().register(viewModel, "token_smack_error_disconnected", () -> online.set(false));

        // Each tick only sends a query. The reply comes back later through the token above into
        // updateContent. The lambda captures the constructor argument, so the polled pn does not
        // follow setBaseEntity.
        Observable.interval(10L, TimeUnit.SECONDS)
                .compose(RxUtils.bindToLifecycle(viewModel.getLifecycleProvider()))
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> viewModel.queryRealTimeState(entity.pn));

        // getSmellIndexLevel indexes arrTvocLevel up to 5 and updatePm25 indexes arrAQILevels up
        // to 6. The arrays therefore need at least six and seven entries.
        this.arrTvocLevel = App.getInstance().getResources().getStringArray(R.array.aqi_level_normal);
        this.arrAQILevels = App.getInstance().getResources().getStringArray(R.array.aqi_levels_str);

        loadCityName(entity.pn);
    }

    @Override
    public String getName() {
        return entity.name;
    }

    @Override
    public void setBaseEntity(BaseEntity entity) {
        super.setBaseEntity(entity);
        // The cast expects an AirFreshEntity. Any other BaseEntity throws ClassCastException.
        this.entity = (AirFreshEntity) entity;
    }

    /**
     * Posted to the main looper because observeForever needs the main thread. Each city change
     * moves the single observer from the previous city's data to the new one.
     */
    @Override
    protected void onCityChange(String cityName, String cityId) {
        // The title changes at once. Only the observer swap is posted.
        this.cityName.set(cityName + "(均值)");

        // Looked up before posting, so each posted runnable attaches to the LiveData for the
        // cityId of its own call.
        MutableLiveData<AirNowBean> newAirNow = viewModel.getAirNowViewModel().getAirNow(cityId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (airNow != null) {
                airNow.removeObserver(airNowObserver);
            }
            airNow = newAirNow;
            airNow.observeForever(airNowObserver);
        });
    }

    private void updateContent(FreshAirSystemRealTimeState state) {
        // online is set first, so the card shows as online whatever the individual readings
        // contain.
        online.set(true);
        updatePm25(state);
        updateCo2(state);
        // LimitConst turns each reading into text, given two numbers after the value: 1000 and 0
        // for AQI, 99 and -99 for temperature, and 99 and 0 for humidity.
        aqiValue.set(LimitConst.getIntShowText(state.getLocalAQI(), 1000, 0));
        temValue.set(LimitConst.getFloatShowText(state.getIndoorTemp(), 99, -99));
        humValue.set(LimitConst.getFloatShowText(state.getIndoorHum(), 99, 0));
        int smellIndex = state.getSmellIndex();
        // A smell index of exactly 0x7FFF shows the value_abnormal string instead of a level. It
        // is tested before grading because it is above 300 and would otherwise land in the top
        // band.
        if (smellIndex == 0x7FFF) {
            tvocLevel.set(App.getInstance().getString(R.string.value_abnormal));
        } else {
            tvocLevel.set(getSmellIndexLevel(smellIndex));
        }
    }

    private void updatePm25(FreshAirSystemRealTimeState state) {
        int pm2dot5Value = state.getPM25();
        // The displayed text goes through LimitConst, but the band checks below use the raw
        // integer.
        String pm2dot5Text = LimitConst.getIntShowText(state.getPM25(), 1000, 0);
        pm25Value.set(pm2dot5Text);
        // 0x7FFF is matched first because it is above 300 and would otherwise take the top band.
        // It shows value_abnormal with the lowest band's colour. Example: 42 fails 30 and passes
        // 50, which gives arrAQILevels[1] and the 30_50 colour. Negative values fall in the first
        // band.
        if (pm2dot5Value == 0x7FFF) {
            pm25Level.set(App.getInstance().getString(R.string.value_abnormal));
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_0_30));
        } else if (pm2dot5Value <= 30) {
            pm25Level.set(arrAQILevels[0]);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_0_30));
        } else if (pm2dot5Value <= 50) {
            pm25Level.set(arrAQILevels[1]);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_30_50));
        } else if (pm2dot5Value <= 100) {
            pm25Level.set(arrAQILevels[2]);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_50_100));
        } else if (pm2dot5Value <= 150) {
            pm25Level.set(arrAQILevels[3]);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_100_150));
        } else if (pm2dot5Value <= 200) {
            pm25Level.set(arrAQILevels[4]);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_150_200));
        } else if (pm2dot5Value <= 300) {
            pm25Level.set(arrAQILevels[5]);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_200_300));
        } else {
            pm25Level.set(arrAQILevels[6]);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_300_more));
        }
    }

    private void updateCo2(FreshAirSystemRealTimeState state) {
        int co2 = state.getCO2Conc();
        String co2Text = LimitConst.getIntShowText(co2, 9999, 0);
        co2Value.set(co2Text);
        // Checks use strict greater-than from the top down, so a value on a boundary gets the
        // lower icon. 1000 gives level 1, 2000 gives level 2, 5000 gives level 3 and 5001 gives
        // level 4. The icon uses the raw value, not the LimitConst text.
        if (co2 > 5000) {
            co2LevelIcon.set(R.drawable.co2_level_4);
        } else if (co2 > 2000) {
            co2LevelIcon.set(R.drawable.co2_level_3);
        } else if (co2 > 1000) {
            co2LevelIcon.set(R.drawable.co2_level_2);
        } else {
            co2LevelIcon.set(R.drawable.co2_level_1);
        }
    }

    private String getSmellIndexLevel(int smellIndex) {
        // Inclusive upper bounds checked in rising order. Example: 180 fails 50, 100 and 150 and
        // passes 200, which returns arrTvocLevel[3]. Anything above 300 returns entry 5.
        if (smellIndex <= 50) {
            return arrTvocLevel[0];
        } else if (smellIndex <= 100) {
            return arrTvocLevel[1];
        } else if (smellIndex <= 150) {
            return arrTvocLevel[2];
        } else if (smellIndex <= 200) {
            return arrTvocLevel[3];
        } else if (smellIndex <= 300) {
            return arrTvocLevel[4];
        } else {
            return arrTvocLevel[5];
        }
    }
}
