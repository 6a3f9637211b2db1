/*
 * Checks that the city weather fragment fills its view model from the weather host started on the
 * start/example directory. Before each test, that host is started and the QWeather SDK is pointed
 * at it, then HeConfig is initialised. Each test builds a CityEntity, attaches the fragment to a
 * fresh FragmentActivity, and reads the view model back through the fragment. The answers arrive
 * asynchronously, so each test polls with await until a chosen value appears and only then
 * asserts. One test covers a city with full data; the other covers a city with none, whose panel
 * keeps its placeholder texts.
 */
package com.elsadex.airdefender.ui.main.controller.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.host.weather.WeatherApi;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.qweather.sdk.util.PreferenceUtils;
import com.qweather.sdk.view.HeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J7: a city's weather panel, from the weather stand-in with the example data. */
@RunWith(RobolectricTestRunner.class)
public class CityWeatherFragmentTest {
    private Application app;

    @Before
    public void pointTheWeatherSdkAtTheStandIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // WeatherApi.start runs first because its result is what pointSdkAt aims the SDK at.
        WeatherApi.pointSdkAt(app, WeatherApi.start(new File("start/example")));
        // as App.init() does
        HeConfig.init("YOUR_PUBLIC_ID", "YOUR_KEY");
        HeConfig.switchToDevService();
    }

    private CityWeatherViewModel show(String cityId, String name) {
        CityEntity city = new CityEntity();
        city.cityId = cityId;
        city.name = name;
        CityWeatherFragment fragment = CityWeatherFragment.getInstance(city);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its lifecycle callbacks have run
        // before the view model is looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // With the fragment as owner, the provider returns the instance already held in the
        // fragment's ViewModelStore under this class. That means the test reads what the fragment
        // created, provided the fragment obtained it the same way.
        return new ViewModelProvider(fragment).get(CityWeatherViewModel.class);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of idling the main looper and sleeping 10 ms, so roughly ten
        // seconds. Sleeping gives background threads time to post their results, and idling runs
        // those posts on the main thread.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Asserting here makes a timeout fail with this message instead of a confusing mismatch in
        // a later assertion.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void panelShowsWeatherNowForecastSunriseAndSunset() throws Exception {
        CityWeatherViewModel vm = show("101020100", "上海");
        // Waits on a current-conditions value and on the sunset text together, so both parts of
        // the panel have been applied before anything else is checked.
        await(() -> "21℃".equals(vm.tmpNow.get()) && "日落：18:34".equals(vm.sunset.get()));

        assertEquals("小雨", vm.weatherDesc.get());
        assertEquals("82%", vm.humValue.get());
        assertEquals("东南风", vm.windDir.get());
        assertEquals("2级", vm.windLevel.get());
        assertEquals(R.drawable.ic_weather_305, vm.weatherIconSelected.get());
        assertEquals("日出：05:09", vm.sunrise.get());
        // The five forecast highs are compared in day order as a single list.
        assertEquals(List.of("23℃", "24℃", "26℃", "27℃", "25℃"), List.of(vm.tmpMaxFirst.get(), vm.tmpMaxSecond.get(),
                vm.tmpMaxThird.get(), vm.tmpMaxFourth.get(), vm.tmpMaxFifth.get()));
        assertEquals("17℃", vm.tmpMinFirst.get());
        assertEquals(R.drawable.ic_weather_104, vm.weatherIconSecond.get());
        // The licence server refused: the calls still ran, and no licence was stored.
        assertEquals("", PreferenceUtils.getString(app, "he_l"));
    }

    @Test
    public void cityWithoutDataKeepsThePlaceholders() throws Exception {
        CityWeatherViewModel vm = show("101999999", "无数据");
        // A city with no data changes nothing in the view model, so the only sign the request
        // finished is the KLog failure line that carries the city id.
        await(() -> ShadowLog.getLogsForTag("KLog").stream()
                .anyMatch(log -> log.msg.contains("获取预报天气失败：101999999")));

        // The current temperature, the forecast highs and sunrise keep their initial placeholders:
        // "-", "-℃" and "--:--".
        assertEquals("-", vm.tmpNow.get());
        assertEquals("-℃", vm.tmpMaxFirst.get());
        assertEquals("日出：--:--", vm.sunrise.get());
    }
}
