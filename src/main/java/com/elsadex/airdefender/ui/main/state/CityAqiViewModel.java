/*
 * Shows the outdoor AQI for one saved city. It observes that city's AirNowBean LiveData from the
 * shared AirNowViewModel. On each update it grades the AQI into level text, icon, text size and
 * background colour, then rebuilds a spinner list of monitoring stations. The list starts with an
 * average entry built from the city AQI, followed by the stations. Picking an entry through
 * stationSelectedCommand grades the display again with that entry's AQI. Both paths go through
 * showAqi, so the fields show the last valid value from whichever source called it last.
 */
package com.elsadex.airdefender.ui.main.state;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.elsadex.airdefender.ui.main.MainViewModel;
import com.elsadex.airdefender.ui.main.state.base.BaseContentViewModel;
import com.qweather.sdk.bean.air.AirNowBean;

import java.util.List;
import java.util.Objects;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.spinner.IKeyAndValue;
import me.goldze.mvvmhabit.utils.ConvertUtils;

public class CityAqiViewModel extends BaseContentViewModel {

    /**
     * Placeholders shown until the first numeric AQI arrives.
     */
    public final ObservableField<String> aqiLevel = new ObservableField<>("--");
    public final ObservableField<String> aqiValue = new ObservableField<>("0");
    /**
     * Starts at 38. After that, showAqi replaces it with the result of ConvertUtils.sp2px(50) or
     * sp2px(38).
     */
    public final ObservableFloat aqiLevelTextSize = new ObservableFloat(38);

    public final ObservableInt aqiLevelIcon = new ObservableInt(R.drawable.icon_air_level_1);
    public final ObservableField<String> rankValue = new ObservableField<>("0%");
    public final ObservableField<Integer> backgroundColor = new ObservableField<>(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_0_30));

    /**
     * initStationList rebuilds this on every update, and index 0 is always the average entry.
     */
    public final ObservableList<IKeyAndValue> stationItems = new ObservableArrayList<>();
    public final ObservableField<String> stationSelected = new ObservableField<>();

    private String[] strAQILevels;

    private CityEntity entity;
    private MutableLiveData<AirNowBean> airNow;

    public CityAqiViewModel(@NonNull MainViewModel viewModel, CityEntity cityEntity) {
        super(viewModel, cityEntity);
        this.entity = cityEntity;

        strAQILevels = App.getInstance().getResources().getStringArray(R.array.aqi_levels_str);

        // observeForever takes a method reference, so updateContent runs for every value this
        // LiveData receives, including a value it already holds when observing starts.
        airNow = viewModel.getAirNowViewModel().getAirNow(cityEntity.cityId);
        airNow.observeForever(this::updateContent);
    }

    @Override
    public String getName() {
        return entity.name;
    }

    /**
     * An empty or non-numeric AQI string skips the AQI fields but still rebuilds the station list.
     */
    private void updateContent(AirNowBean value) {
        String strAqi = value.getNow().getAqi();
        // isDigitsOnly rejects a sign or a decimal point, so negative or fractional AQI strings
        // also skip showAqi.
        if (!TextUtils.isEmpty(strAqi) && TextUtils.isDigitsOnly(strAqi)) {
            showAqi(Integer.parseInt(strAqi));
        }
        initStationList(value.getAirNowStationBean());
    }

    private void showAqi(int aqi) {
        // The lowest band here covers 0 to 50 and maps to strAQILevels[1]. Values up to 100 get
        // the larger sp2px(50) text size. Example: 120 fails 50 and 100 and passes 150, which
        // gives entry 3, icon level 3, text size sp2px(38) and the 100_150 colour.
        aqiValue.set(Integer.toString(aqi));
        if (aqi <= 50) {
            aqiLevelTextSize.set(ConvertUtils.sp2px(50));
            aqiLevel.set(strAQILevels[1]);
            aqiLevelIcon.set(R.drawable.icon_air_level_1);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_30_50));
        } else if (aqi <= 100) {
            aqiLevelTextSize.set(ConvertUtils.sp2px(50));
            aqiLevel.set(strAQILevels[2]);
            aqiLevelIcon.set(R.drawable.icon_air_level_2);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_50_100));
        } else if (aqi <= 150) {
            aqiLevelTextSize.set(ConvertUtils.sp2px(38));
            aqiLevel.set(strAQILevels[3]);
            aqiLevelIcon.set(R.drawable.icon_air_level_3);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_100_150));
        } else if (aqi <= 200) {
            aqiLevelTextSize.set(ConvertUtils.sp2px(38));
            aqiLevel.set(strAQILevels[4]);
            aqiLevelIcon.set(R.drawable.icon_air_level_4);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_150_200));
        } else if (aqi <= 300) {
            aqiLevelTextSize.set(ConvertUtils.sp2px(38));
            aqiLevel.set(strAQILevels[5]);
            aqiLevelIcon.set(R.drawable.icon_air_level_5);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_200_300));
        } else {
            aqiLevelTextSize.set(ConvertUtils.sp2px(38));
            aqiLevel.set(strAQILevels[6]);
            aqiLevelIcon.set(R.drawable.icon_air_level_6);
            backgroundColor.set(ContextCompat.getColor(App.getInstance(), R.color.color_aqi_level_300_more));
        }
    }

    /**
     * The list is rebuilt on each update: the average entry first, then the stations. The
     * selection points to the average.
     */
    private void initStationList(List<AirNowBean.AirNowStationBean> stations) {
        // Clearing first keeps entries from the previous update out of the list.
        stationItems.clear();
        AirNowBean.AirNowStationBean avgStation = new AirNowBean.AirNowStationBean();
        avgStation.setName(entity.name + "(均值)");
        // Reads the AQI from airNow's current value, not from the updateContent argument.
        // requireNonNull throws if the LiveData holds no value.
        avgStation.setAqi(Objects.requireNonNull(airNow.getValue()).getNow().getAqi());
        stationItems.add(new StationKeyValue(avgStation));
        // A null stations list throws in the for-each loop. An empty list leaves only the average
        // entry.
        for (AirNowBean.AirNowStationBean station : stations) {
            stationItems.add(new StationKeyValue(station));
        }
        // Selects by key, which is the average entry's name: the city name with the (均值) suffix.
        stationSelected.set(stationItems.get(0).getKey());
    }

    /**
     * Adapts a station to the spinner's key/value pair. The key is the station name shown in the
     * list, and the value is its AQI string, which stationSelectedCommand parses.
     */
    class StationKeyValue implements IKeyAndValue {
        public StationKeyValue() {
        }

        public StationKeyValue(AirNowBean.AirNowStationBean station) {
            this.station = station;
        }

        public AirNowBean.AirNowStationBean station;

        @Override
        public String getKey() {
            return station.getName();
        }

        @Override
        public String getValue() {
            return station.getAqi();
        }
    }

    /**
     * Shows the selected station's AQI; an empty or non-numeric value leaves the AQI fields as they are.
     */
    public final BindingCommand<IKeyAndValue> stationSelectedCommand = new BindingCommand(value -> {
        // The command is built raw, so the argument arrives as an Object and is cast back to
        // IKeyAndValue.
        String strAqi = ((IKeyAndValue) value).getValue();
        if (!TextUtils.isEmpty(strAqi) && TextUtils.isDigitsOnly(strAqi)) {
            showAqi(Integer.parseInt(strAqi));
        }
    });
}
