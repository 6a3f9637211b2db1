package com.elsadex.airdefender.ui.main.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.host.weather.WeatherApi;
import com.elsadex.airdefender.model.air.AirNowViewModel;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.elsadex.airdefender.ui.main.MainViewModel;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.view.HeConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.binding.viewadapter.spinner.IKeyAndValue;
import me.goldze.mvvmhabit.bus.Messenger;

/** J6: a city card's AQI, level, colour and stations, from the weather stand-in with the example data. */
@RunWith(RobolectricTestRunner.class)
public class CityAqiViewModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by card(); tearDown unregisters this instance.
     */
    private MainViewModel main;

    /** Drops the page's Messenger registrations, as its screen does when destroyed. */
    @After
    public void tearDown() {
        Messenger.getDefault().unregister(main);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, then a final check that
        // fails with "no answer in time".
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** 北京's card, with the weather stand-in answering from data. */
    private CityAqiViewModel card(File data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherApi.pointSdkAt(app, WeatherApi.start(data));
        // as App.init() does
        HeConfig.init("YOUR_PUBLIC_ID", "YOUR_KEY");
        HeConfig.switchToDevService();
        main = new MainViewModel(app);
        // The AirNowViewModel is set on the page model before the card is built from that model.
        main.setAirNowViewModel(new AirNowViewModel());
        CityEntity city = new CityEntity();
        city.cityId = "101010100";
        city.name = "北京";
        return new CityAqiViewModel(main, city);
    }

    @Test
    public void cardShowsAqiLevelColourAndStationsAndAnUpdateKeepsOneList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CityAqiViewModel card = card(new File("start/example"));
        // The figures are checked only once the station list has been filled.
        await(() -> !card.stationItems.isEmpty());

        assertEquals("72", card.aqiValue.get());
        assertEquals("良", card.aqiLevel.get());
        assertEquals(R.drawable.icon_air_level_2, card.aqiLevelIcon.get());
        assertEquals(ContextCompat.getColor(app, R.color.color_aqi_level_50_100), (int) card.backgroundColor.get());
        // Each entry is a station's key and value joined by "=", with the city average first,
        // carrying the city-wide AQI.
        assertEquals(List.of("北京(均值)=72", "万寿西宫=68", "东四=75", "天坛=80"), stations(card));
        assertEquals("北京(均值)", card.stationSelected.get());

        // The next update (from the cache the first answer filled) rebuilds the list.
        List<AirNowBean> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner; seen collects every value the LiveData
        // delivers, so a size of two means a second update arrived.
        main.getAirNowViewModel().getAirNow("101010100").observeForever(seen::add);
        await(() -> seen.size() == 2);
        // The list still holds four entries after the update, not eight.
        assertEquals(List.of("北京(均值)=72", "万寿西宫=68", "东四=75", "天坛=80"), stations(card));
    }

    @Test
    public void anEmptyCityAqiOrAStationWithoutANumberLeavesTheFiguresAsTheyAre() throws Exception {
        File data = tmp.newFolder();
        File air = new File(data, "weather/101010100/air.json");
        assertTrue(air.getParentFile().mkdirs());
        // The written answer has an empty city AQI and one station whose aqi is "-" beside one
        // whose aqi is "80".
        Files.writeString(air.toPath(), "{\"now\": {\"aqi\": \"\"}, \"station\": [{\"name\": \"东四\", \"aqi\": \"-\"},"
                + " {\"name\": \"天坛\", \"aqi\": \"80\"}]}");
        CityAqiViewModel card = card(data);
        await(() -> !card.stationItems.isEmpty());
        // An empty city AQI shows "0", while the average entry keeps the empty value.
        assertEquals("0", card.aqiValue.get());
        assertEquals(List.of("北京(均值)=", "东四=-", "天坛=80"), stations(card));

        // Selecting 东四, whose value is "-", leaves "0"; selecting 天坛 then shows its 80.
        card.stationSelectedCommand.execute(card.stationItems.get(1));
        assertEquals("0", card.aqiValue.get());
        card.stationSelectedCommand.execute(card.stationItems.get(2));
        assertEquals("80", card.aqiValue.get());
    }

    private static List<String> stations(CityAqiViewModel card) {
        List<String> list = new ArrayList<>();
        for (IKeyAndValue item : card.stationItems) {
            list.add(item.getKey() + "=" + item.getValue());
        }
        return list;
    }
}
