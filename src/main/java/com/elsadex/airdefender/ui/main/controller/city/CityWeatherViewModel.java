/*
 * Backs the city weather screen. setEntity stores the city and starts two independent loads, one
 * for current conditions and one for the daily forecast. Each load first reads JSON from a disk
 * cache keyed by a prefix plus the city id. A missing or unreadable entry becomes an Rx error,
 * which falls back to a QWeather SDK request; its result is cached and written into the observable
 * fields bound by the layout. Current conditions are cached for thirty minutes and forecasts for
 * an hour, and a failed current-conditions request is retried after two seconds while a failed
 * forecast is only logged.
 */
package com.elsadex.airdefender.ui.main.controller.city;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.qweather.sdk.bean.Basic;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.afinal.simplecache.ACache;

public class CityWeatherViewModel extends BaseViewModel {

    //缓存名称
    private static final String CACHE_NAME="weather";
    //实况数据缓存前缀
    private static final String CACHE_KEY_NOW_PREFIX ="now_";
    //预报数据缓存前缀
    private static final String CACHE_KEY_FORECAST_PREFIX="forecast_";
    /**
     * Must be set before either load runs, because both loads and their network fallbacks read
     * entity.cityId and entity.name.
     */
    private CityEntity entity;
    /**最后更新时间**/
    public final ObservableField<String> lastUpdateTime = new ObservableField<>();
    /**今天和之后几天的周几**/
    public final ObservableField<String> weekDayToday = new ObservableField<>("--");
    /**
     * These labels are computed once, in the constructor, from the device clock, and are not
     * refreshed when new data arrives.
     */
    public final ObservableField<String> weekDayThird = new ObservableField<>("--");
    public final ObservableField<String> weekDayFourth = new ObservableField<>("--");
    public final ObservableField<String> weekDayFifth = new ObservableField<>("--");
    /**当前温度**/
    public final ObservableField<String> tmpNow = new ObservableField<>("-");
    /**天气状况**/
    public final ObservableField<String> weatherDesc = new ObservableField<>("");
    /**天气图标**/
    public final ObservableInt weatherIconToday = new ObservableInt(R.drawable.ic_weather_100);
    public final ObservableInt weatherIconSecond = new ObservableInt(R.drawable.ic_weather_100);
    public final ObservableInt weatherIconThird = new ObservableInt(R.drawable.ic_weather_100);
    public final ObservableInt weatherIconFourth = new ObservableInt(R.drawable.ic_weather_100);
    public final ObservableInt weatherIconFifth = new ObservableInt(R.drawable.ic_weather_100);
    /**
     * The Selected icon comes from current conditions (updateNowUI). The Selected temperatures
     * below are copied from today's forecast (updateToday).
     */
    public final ObservableInt weatherIconSelected = new ObservableInt(R.drawable.ic_weather_100);
    /**最高温度**/
    public final ObservableField<String> tmpMaxFirst = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMaxSecond = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMaxThird = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMaxFourth = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMaxFifth = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMaxSelected = new ObservableField<>("-℃");
    //最低温度
    public final ObservableField<String> tmpMinFirst = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMinSecond = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMinThird = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMinFourth = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMinFifth = new ObservableField<>("-℃");
    public final ObservableField<String> tmpMinSelected = new ObservableField<>("-℃");
    //日出日落
    public final ObservableField<String> sunrise = new ObservableField<>("日出：--:--");
    public final ObservableField<String> sunset = new ObservableField<>("日落：--:--");
    //湿度
    public final ObservableField<String> humValue= new ObservableField<>("-%");
    //风向
    public final ObservableField<String> windDir= new ObservableField<>("");
    //风力
    public final ObservableField<String> windLevel= new ObservableField<>("");

    /**缓存**/
    private ACache cache = ACache.get(App.getInstance(), CACHE_NAME);
    //每个星期
    /**第0个元素是周日**/
    private String[] weekdays;
    public CityWeatherViewModel(Application application) {
        super(application);
        // Must be loaded before showWeekDay, which indexes into this array.
        weekdays = App.getInstance().getResources().getStringArray(R.array.weekdays);
        showWeekDay();
    }

    /**
     * 设置实体
     * @param entity 城市实体
     */
    public void setEntity(CityEntity entity) {
        this.entity = entity;
        updateWeatherNow();
        updateForecast();
    }

    private void showWeekDay() {
        Calendar date = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day-1 indexes today in a
        // Sunday-first array.
        int day = date.get(Calendar.DAY_OF_WEEK);//获得当前时间是周几
        date.getFirstDayOfWeek();//得到一周的起始是周几
        weekDayToday.set(App.getInstance().getString(R.string.today)+"("+weekdays[day-1]+")");
        // (day+1)%7 is the index two days ahead. On a Friday, day is 6: this gives index 0
        // (Sunday), and the next two lines give 1 (Monday) and 2 (Tuesday).
        weekDayThird.set(weekdays[(day+1)%7]);
        weekDayFourth.set(weekdays[(day+2)%7]);
        weekDayFifth.set(weekdays[(day+3)%7]);
    }

    /**
     * 更新实况天气情况，优先走缓存
     */
    private void updateWeatherNow(){
        Observable.create(emitter -> {
            // Throwing inside create turns an empty or expired entry into onError, which sends
            // control to the network fallback below.
            String jsonStr = cache.getAsString(CACHE_KEY_NOW_PREFIX + entity.cityId);
            if(TextUtils.isEmpty(jsonStr)){
                throw new RuntimeException("没有缓存数据:"+entity.name);
            }else{
                WeatherNowBean bean = App.gson.fromJson(jsonStr, WeatherNowBean.class);
                emitter.onNext(bean);
                emitter.onComplete();
            }
        }).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(bean->{
                    if(null!=bean){
                        KLog.d("缓存返回了一个有效数据！！！");
                        updateNowUI((WeatherNowBean) bean);
                    }else{
                        KLog.e("缓存返回了一个空数据！！！");
                        getNowBeanFromNet();
                    }
                }, throwable -> {
                    // Reached when there is no cache entry and also when Gson cannot parse the
                    // stored JSON, so a corrupt entry also falls back to the network.
                    KLog.e("读取缓存异常，从网络获取数据："+throwable);
                    getNowBeanFromNet();
                });
    }

    /**
     * 从网络获取实时天气数据
     */
    private void getNowBeanFromNet(){
        // The result arrives through listener callbacks. On success the fields are updated and the
        // response is stored under the same key that updateWeatherNow reads.
        QWeather.getWeatherNow(App.getInstance(), entity.cityId, new QWeather.OnResultWeatherNowListener() {
            @Override
            public void onError(Throwable e) {
                KLog.e("获取实况天气失败："+entity.cityId, e);
                //两秒后重新发送网络请求
                Observable.timer(2, TimeUnit.SECONDS)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe((aLong)->{
                            // Each failure schedules another request, so retries continue every
                            // two seconds until one succeeds. The timer is composed with
                            // bindToLifecycle, which ties this retry chain to the view model's
                            // lifecycle provider.
                            getNowBeanFromNet();
                        });

            }

            @Override
            public void onSuccess(WeatherNowBean weatherBean) {
                // After half an hour getAsString returns nothing for this key, so the next
                // setEntity goes back to the network.
                updateNowUI(weatherBean);
                //缓存三十分钟
                cache.put(CACHE_KEY_NOW_PREFIX + entity.cityId, App.gson.toJson(weatherBean), ACache.TIME_HOUR/2);
            }
        });
    }

    private void updateNowUI(WeatherNowBean weatherBean) {
        KLog.d("更新实时天气UI");
        Basic  basic = weatherBean.getBasic();
        try {
            // The input pattern expects a date, 'T', hours and minutes, then an offset such as
            // +08:00. The output drops the offset and prints the instant in the device's default
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.getDefault());
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.getDefault());
            lastUpdateTime.set(sdf1.format(sdf.parse(basic.getUpdateTime())));
        } catch (ParseException e) {
            // An unparseable update time is rethrown unchecked, so none of the current-condition
            // fields below are set for that response.
            throw new RuntimeException(e);
        }

        WeatherNowBean.NowBaseBean now = weatherBean.getNow();
        tmpNow.set(now.getTemp()+"℃");
        weatherDesc.set(now.getText());
        humValue.set(now.getHumidity()+"%");
        windDir.set(now.getWindDir());
        windLevel.set(now.getWindScale()+"级");
        // The SDK icon code becomes a drawable name, so code 101 looks up ic_weather_101. An
        // unknown code yields resource id 0.
        weatherIconSelected.set(getResId("ic_weather_"+now.getIcon()));
    }

    /**
     * 更新预报天气，优先走缓存
     */
    private void updateForecast(){
        Observable.create(emitter -> {
            // Follows the same cache-first pattern as updateWeatherNow, but uses the forecast
            // prefix and parses a WeatherDailyBean.
            String jsonStr = cache.getAsString(CACHE_KEY_FORECAST_PREFIX + entity.cityId);
            if(TextUtils.isEmpty(jsonStr)){
                throw new RuntimeException("没有预报缓存数据:"+entity.name);
            }else{
                WeatherDailyBean weatherDaily = App.gson.fromJson(jsonStr, WeatherDailyBean.class);
                emitter.onNext(weatherDaily);
                emitter.onComplete();
            }
        }).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(bean->{
                    if(null!=bean){
                        KLog.d("缓存返回了一个有效预报数据！！！");
                        updateForecastUI((WeatherDailyBean) bean);
                    }else{
                        KLog.e("缓存返回了一个空数据！！！");
                        //从网络获取数据
                        getForecastFromNet();
                    }
                }, throwable -> {
                    KLog.e("读取缓存异常，从网络获取数据："+throwable);
                    //从网络获取数据
                    getForecastFromNet();
                });
    }

    /**
     * 从网络获取7天预报天气
     */
    private void getForecastFromNet(){
        // Unlike getNowBeanFromNet there is no retry here. On error the forecast fields keep their
        // previous or placeholder values until setEntity is called again.
        QWeather.getWeather7D(getApplication(), entity.cityId, new QWeather.OnResultWeatherDailyListener() {
            @Override
            public void onError(Throwable e) {
                KLog.e("获取预报天气失败："+entity.cityId, e);
            }

            @Override
            public void onSuccess(WeatherDailyBean weatherDailyBean) {
                // The forecast is cached for one hour, and the cache is written before the fields
                // are updated.
                cache.put(CACHE_KEY_FORECAST_PREFIX +entity.cityId,App.gson.toJson(weatherDailyBean), ACache.TIME_HOUR);
                updateForecastUI(weatherDailyBean);
            }
        });
    }

    private void updateForecastUI(WeatherDailyBean weatherDailyBean){
        KLog.d("更新天气预报UI");
        List<WeatherDailyBean.DailyBean> data = weatherDailyBean.getDaily();
        // Only the first five days of the seven-day response are shown. If fewer than five days
        // come back, no forecast field changes at all, including today's.
        if(data.size()>=5){
            updateToday(data.get(0));
            updateDaySecond(data.get(1));
            updateDayThird(data.get(2));
            updateDayFourth(data.get(3));
            updateDayFifth(data.get(4));
        }else{
            KLog.e("5日预报天气数据不足~~");
        }
    }

    /**
     * Today differs from the other four days: it also fills the Selected temperatures and the
     * sunrise and sunset labels.
     */
    private void updateToday(WeatherDailyBean.DailyBean dailyBean) {
        tmpMaxFirst.set(formatTemMax(dailyBean.getTempMax()));
        tmpMinFirst.set(formatTemMin(dailyBean.getTempMin()));
        // Copies the already formatted strings, so the Selected values match today's "-℃"-style
        // text exactly.
        tmpMaxSelected.set(tmpMaxFirst.get());
        tmpMinSelected.set(tmpMinFirst.get());
        weatherIconToday.set(getResId("ic_weather_"+dailyBean.getIconDay()));
        // The resource prefix is joined directly to the SDK time string, so any spacing or
        // punctuation must come from the sunrise and sunset strings themselves.
        sunrise.set(getApplication().getString(R.string.sunrise)+dailyBean.getSunrise());
        sunset.set(getApplication().getString(R.string.sunset)+dailyBean.getSunset());
    }

    private void updateDaySecond(WeatherDailyBean.DailyBean dailyBean) {
        tmpMaxSecond.set(formatTemMax(dailyBean.getTempMax()));
        tmpMinSecond.set(formatTemMin(dailyBean.getTempMin()));
        weatherIconSecond.set(getResId("ic_weather_"+dailyBean.getIconDay()));
    }

    private void updateDayThird(WeatherDailyBean.DailyBean dailyBean) {
        tmpMaxThird.set(formatTemMax(dailyBean.getTempMax()));
        tmpMinThird.set(formatTemMin(dailyBean.getTempMin()));
        weatherIconThird.set(getResId("ic_weather_"+dailyBean.getIconDay()));
    }

    private void updateDayFourth(WeatherDailyBean.DailyBean dailyBean) {
        tmpMaxFourth.set(formatTemMax(dailyBean.getTempMax()));
        tmpMinFourth.set(formatTemMin(dailyBean.getTempMin()));
        weatherIconFourth.set(getResId("ic_weather_"+dailyBean.getIconDay()));
    }

    private void updateDayFifth(WeatherDailyBean.DailyBean dailyBean) {
        tmpMaxFifth.set(formatTemMax(dailyBean.getTempMax()));
        tmpMinFifth.set(formatTemMin(dailyBean.getTempMin()));
        weatherIconFifth.set(getResId("ic_weather_"+dailyBean.getIconDay()));
    }

    private String formatTemMax(String temp){
        // The resource string is used as a format pattern, with the SDK temperature string filling
        // its placeholder.
        return String.format(getApplication().getString(R.string.weather_temperature_high),temp);
    }

    private String formatTemMin(String temp){
        return String.format(getApplication().getString(R.string.weather_temperature_low),temp);
    }

    /**
     * 获取资源ID
     * @param name 资源名称
     * @return 资源ID
     */
    private int getResId(String name){
        Resources resources = getApplication().getResources();
        // Looks the drawable up by name in the app's own package. getIdentifier returns 0 when no
        // drawable has that name.
        return resources.getIdentifier(name, "drawable", App.getInstance().getPackageName());
    }
}
