/*
 * Checks a city card's AQI value, level, icon, background colour and station list. The test points
 * the QWeather SDK at the example weather host and builds a MainViewModel holding an
 * AirNowViewModel. It then creates the card for one city and waits until the station list has
 * entries. Afterwards it observes the same city's air-now data until a second update arrives, and
 * checks that the station list was rebuilt rather than extended. tearDown removes the page's
 * Messenger registrations between tests.
 */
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.binding.viewadapter.spinner.IKeyAndValue;
import me.goldze.mvvmhabit.bus.Messenger;

/** J6: a city card's AQI, level, colour and stations, from the weather stand-in with the example data. */
@RunWith(RobolectricTestRunner.class)
public class CityAqiViewModelTest {
    /**
     * Kept as a field so tearDown can unregister it after the test.
     */
    private MainViewModel main;

    /** Drops the page's Messenger registrations, as its screen does when destroyed. */
    @After
    public void tearDown() {
        Messenger.getDefault().unregister(main);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void cardShowsAqiLevelColourAndStationsAndAnUpdateKeepsOneList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherApi.pointSdkAt(app, WeatherApi.start(new File("start/example")));
        // as App.init() does
        HeConfig.init("YOUR_PUBLIC_ID", "YOUR_KEY");
        HeConfig.switchToDevService();
        main = new MainViewModel(app);
        // Must be set before the card is built; the second half of the test reads updates from
        // this same AirNowViewModel.
        main.setAirNowViewModel(new AirNowViewModel());
        CityEntity city = new CityEntity();
        city.cityId = "101010100";
        city.name = "北京";

        CityAqiViewModel card = new CityAqiViewModel(main, city);
        // The station list is the value awaited, and the other card fields are checked once it is
        // filled.
        await(() -> !card.stationItems.isEmpty());

        assertEquals("72", card.aqiValue.get());
        assertEquals("良", card.aqiLevel.get());
        assertEquals(R.drawable.icon_air_level_2, card.aqiLevelIcon.get());
        // backgroundColor holds a resolved colour int, not a resource id, so the expected value is
        // resolved through ContextCompat. The cast unboxes the stored Integer.
        assertEquals(ContextCompat.getColor(app, R.color.color_aqi_level_50_100), (int) card.backgroundColor.get());
        // The city-wide average comes first, followed by each station in "key=value" form.
        assertEquals(List.of("北京(均值)=72", "万寿西宫=68", "东四=75", "天坛=80"), stations(card));
        assertEquals("北京(均值)", card.stationSelected.get());

        // The next update (from the cache the first answer filled) rebuilds the list.
        List<AirNowBean> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and seen gets one entry per delivered value.
        // The wait below stops once two values have been delivered.
        main.getAirNowViewModel().getAirNow("101010100").observeForever(seen::add);
        await(() -> seen.size() == 2);
        // Still four entries, not eight, so the update replaced the list instead of appending to
        // it.
        assertEquals(List.of("北京(均值)=72", "万寿西宫=68", "东四=75", "天坛=80"), stations(card));
    }

    private static List<String> stations(CityAqiViewModel card) {
        // Flattening each item to "key=value" lets the whole list be checked with one
        // assertEquals.
        List<String> list = new ArrayList<>();
        for (IKeyAndValue item : card.stationItems) {
            list.add(item.getKey() + "=" + item.getValue());
        }
        return list;
    }
}
