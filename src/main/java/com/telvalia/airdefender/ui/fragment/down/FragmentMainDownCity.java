/*
 * Shows one city's current weather and five-day forecast, backed by a local database cache and a
 * Yahoo weather RSS request. getInstance stores the CityInfo in the arguments; onCreateView binds
 * the views, fills the weekday labels and today's date, and reads the city back. Each onResume
 * starts TaskGetWeatherInfo, which loads the cached WeatherInfo for the city's woeid off the main
 * thread, shows it, and fetches fresh data when the cache is missing or stale.
 * CallbackGetYahooWeather parses the response, writes it to the cache and redraws. Both paths draw
 * only through updateWeatherInfo and only while the fragment is resumed, and both rely on log
 * having been set in onAttach.
 */
package com.telvalia.airdefender.ui.fragment.down;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.entity.CityInfo;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.weather.WeatherInfo;
import com.telvalia.airdefender.weather.WeatherParser;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 城市的天气信息
 */
public class FragmentMainDownCity extends FragmentDown
{
    public static final String YAHOO_WEATHER_URL = "http://weather.yahooapis.com/forecastrss?u=c&w=";

	/**
	 * ViewUtils.inject in onCreateView fills these fields from the inflated layout; they stay null
	 * until then, so nothing may touch them earlier.
	 */
	@ViewInject(R.id.tv_main_down_right_date)
    private TextView textViewRightDate;
    @ViewInject(R.id.tv_main_down_right_weekday)
    private TextView textViewRightWeekDay;
    @ViewInject(R.id.tv_main_down_right_weather_info)
    private TextView textViewRightWeatherSummery;
    @ViewInject(R.id.tv_main_down_right_wind_direction)
    private TextView textViewRightWindDirection;
    @ViewInject(R.id.tv_main_down_right_wind_speed)
    private TextView textViewRightWindSpeed;
    @ViewInject(R.id.tv_main_down_right_temperature)
    private TextView textViewRightTemperature;
    @ViewInject(R.id.tv_main_down_right_humidity)
    private TextView textViewRightHumidity;
    @ViewInject(R.id.tv_main_down_right_last_update_time)
    private TextView textViewRightUpdateDate;
    @ViewInject(R.id.tv_main_down_right_today_top)
    private TextView textViewRightTodayTopTemp;
    @ViewInject(R.id.tv_main_down_right_today_low)
    private TextView textViewRightTodayLowTemp;
    @ViewInject(R.id.tv_main_down_right_sunrise)
    private TextView textViewRightSunrise;
    @ViewInject(R.id.tv_main_down_right_sunset)
    private TextView textViewRightSunset;

    /**
     * Left column: five slots, each with a weekday label, a high, a low and an icon; the first
     * slot is today.
     */
    @ViewInject(R.id.tv_main_down_left_weekday_first)
    private TextView textViewWeekDayFirst;
    @ViewInject(R.id.tv_main_down_left_weekday_second)
    private TextView textViewWeekDaySecond;
    @ViewInject(R.id.tv_main_down_left_weekday_third)
    private TextView textViewWeekDayThird;
    @ViewInject(R.id.tv_main_down_left_weekday_fourth)
    private TextView textViewWeekDayFourth;
    @ViewInject(R.id.tv_main_down_left_weekday_fifth)
    private TextView textViewWeekDayFifth;
    @ViewInject(R.id.tv_main_down_left_tem_top_first)
    private TextView textViewLeftTemTopFirst;
    @ViewInject(R.id.tv_main_down_left_tem_top_second)
    private TextView textViewLeftTemTopSecond;
    @ViewInject(R.id.tv_main_down_left_tem_top_third)
    private TextView textViewLeftTemTopThird;
    @ViewInject(R.id.tv_main_down_left_tem_top_fourth)
    private TextView textViewLeftTemTopFourth;
    @ViewInject(R.id.tv_main_down_left_tem_top_fifth)
    private TextView textViewLeftTemTopFifth;
    @ViewInject(R.id.tv_main_down_left_tem_low_first)
    private TextView textViewLeftTemLowFirst;
    @ViewInject(R.id.tv_main_down_left_tem_low_second)
    private TextView textViewLeftTemLowSecond;
    @ViewInject(R.id.tv_main_down_left_tem_low_third)
    private TextView textViewLeftTemLowThird;
    @ViewInject(R.id.tv_main_down_left_tem_low_fourth)
    private TextView textViewLeftTemLowFourth;
    @ViewInject(R.id.tv_main_down_left_tem_low_fifth)
    private TextView textViewLeftTemLowFifth;

    @ViewInject(R.id.iv_main_down_right_weather_icon)
    private ImageView imageViewRightWeatherIcon;
    @ViewInject(R.id.iv_main_down_left_icon_first)
    private ImageView imageViewLeftFirst;
    @ViewInject(R.id.iv_main_down_left_icon_second)
    private ImageView imageViewLeftSecond;
    @ViewInject(R.id.iv_main_down_left_icon_third)
    private ImageView imageViewLeftThird;
    @ViewInject(R.id.iv_main_down_left_icon_fourth)
    private ImageView imageViewLeftFourth;
    @ViewInject(R.id.iv_main_down_left_icon_fifth)
    private ImageView imageViewLeftFifth;

    /**
     * Created in onAttach and used from both async callbacks, which only run after attach.
     */
    private CommonLog log;

    /**
     * Read from the arguments in onCreateView; while it is null, onResume starts no load.
     */
    private CityInfo cityInfo = null;


	/**
	 * 创建实例
	 */
	public static FragmentMainDownCity getInstance(CityInfo info)
	{
		// The city travels in the arguments under the key "info", the same key onCreateView reads.
		FragmentMainDownCity fragment = new FragmentMainDownCity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", info);
        fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        log = LogFactory.createLog(activity.getApplicationContext());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_main_down_city, container, false);
		// Injection must happen before updateWeekDay, which writes to the injected TextViews.
		ViewUtils.inject(this, view);
        updateWeekDay();
        cityInfo = getArguments().getParcelable("info");
		return view;
	}

    @Override
    public void onResume()
    {
        super.onResume();
        if (cityInfo != null)
        {
            // A new task is created on every resume because an AsyncTask instance can run only
            // once.
            new TaskGetWeatherInfo(cityInfo).execute(0);
        }
    }

    /**
     * 刷新天数信息
     */
    private void updateWeekDay()
    {
        // The first slot is labelled as today, so the remaining four start from tomorrow.
        textViewWeekDayFirst.setText(R.string.weather_today);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int firstDay = calendar.getFirstDayOfWeek();
        String[] weekdays = getResources().getStringArray(R.array.weekdays);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, and today's label reads index day − 1,
        // so day % 7 is the next entry and the modulo wraps. For day 7 (Saturday) the four slots
        // read indexes 0, 1, 2 and 3.
        textViewWeekDaySecond.setText(weekdays[(day) % 7]);
        textViewWeekDayThird.setText(weekdays[(day + 1) % 7]);
        textViewWeekDayFourth.setText(weekdays[(day + 2) % 7]);
        textViewWeekDayFifth.setText(weekdays[(day + 3) % 7]);

        // The right-hand header shows the "today" string followed by today's weekday name in
        // brackets.
        String today = getString(R.string.weather_today) + "(" + weekdays[day -1] + ")";
        textViewRightWeekDay.setText(today);

        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String strDate = simpleDateFormat.format(date);
        textViewRightDate.setText(strDate);
    }

    /**
     * 更新天气信息
     */
    private void updateWeatherInfo(WeatherInfo info)
    {
        // A null result leaves every view as it was, so earlier data stays on screen.
        if (info != null)
        {
            String strSunrise = getString(R.string.weather_sunrise) + info.getSunriseTime();
            String strSunset = getString(R.string.weather_sunset) + info.getSunsetTime();
            textViewRightSunrise.setText(strSunrise);
            textViewRightSunset.setText(strSunset);

            String leftTemTopFormat = getString(R.string.weather_temperature_high);
            String leftTemLowFormat = getString(R.string.weather_temperature_low);

            // The first forecast entry is today's, so its high and low fill both the left slot and
            // the right-hand today fields.
            String temTopFirst = String.format(leftTemTopFormat, info.getForecastFirstTemTop());
            String temLowFirst = String.format(leftTemLowFormat, info.getForecastFirstTemLow());
            textViewLeftTemTopFirst.setText(temTopFirst);
            textViewLeftTemLowFirst.setText(temLowFirst);
            textViewRightTodayTopTemp.setText(temTopFirst);
            textViewRightTodayLowTemp.setText(temLowFirst);


            // Each icon is looked up by a drawable name built from the forecast code; getResId
            // returns 0 when no drawable has that name.
            imageViewLeftFirst.setImageResource(getResId("ic_weather_small_"
                    + info.getForecastFirstCode()));

            String temTopSecond = String.format(leftTemTopFormat, info.getForecastSecondTemTop());
            String temLowSecond = String.format(leftTemLowFormat, info.getForecastSecondTemLow());
            textViewLeftTemTopSecond.setText(temTopSecond);
            textViewLeftTemLowSecond.setText(temLowSecond);

            imageViewLeftSecond.setImageResource(getResId("ic_weather_small_"
                    + info.getForecastSecondCode()));

            String temTopThird = String.format(leftTemTopFormat, info.getForecastThirdTemTop());
            String temLowThird = String.format(leftTemLowFormat, info.getForecastThirdTemLow());
            textViewLeftTemTopThird.setText(temTopThird);
            textViewLeftTemLowThird.setText(temLowThird);

            imageViewLeftThird.setImageResource(getResId("ic_weather_small_"
                    + info.getForecastThirdCode()));

            String temTopFourth = String.format(leftTemTopFormat, info.getForecastFourthTemTop());
            String temLowFourth = String.format(leftTemLowFormat, info.getForecastFourthTemLow());
            textViewLeftTemTopFourth.setText(temTopFourth);
            textViewLeftTemLowFourth.setText(temLowFourth);

            imageViewLeftFourth.setImageResource(getResId("ic_weather_small_"
                    + info.getForecastFourthCode()));

            String temTopFifth = String.format(leftTemTopFormat, info.getForecastFifthTemTop());
            String temLowFifth = String.format(leftTemLowFormat, info.getForecastFifthTemLow());
            textViewLeftTemTopFifth.setText(temTopFifth);
            textViewLeftTemLowFifth.setText(temLowFifth);

            imageViewLeftFifth.setImageResource(getResId("ic_weather_small_"
                    + info.getForecastFifthCode()));

            textViewRightTemperature.setText(info.getTodayTem() + "℃");
            textViewRightHumidity.setText(info.getTodayHumidity() + "%");

            String[] dirs = getResources().getStringArray(R.array.wind_direction);
            // The wind direction value is used directly as an index into the wind_direction string
            // array.
            textViewRightWindDirection.setText(dirs[info.getWindDirection()]);

            String strWindLevelFormat = getString(R.string.weather_wind_speed);
            String strWindLevel = String.format(strWindLevelFormat, info.getWindSpeed());
            textViewRightWindSpeed.setText(strWindLevel);

            textViewRightUpdateDate.setText(convertUpdateTime(info.getUpdateTime()));

            int code = info.getTodayCode();
            // Codes outside 0–47 fall back to 32, which keeps both the big icon name and the
            // weather_summary index within 0–47.
            if (code < 0 || code > 47)
            {
                code = 32;
            }
            imageViewRightWeatherIcon.setImageResource(getResId("ic_weather_big_" + code));

            String[] ws = getResources().getStringArray(R.array.weather_summary);
            textViewRightWeatherSummery.setText(ws[code]);
        }
    }

    /**
     * Resolves a drawable's resource id from its name at runtime, against the application's
     * package name.
     */
    private int getResId(String source)
    {
        Resources res = getResources();
        return res.getIdentifier(source, "drawable", App.instance.getPackageName());
    }

    /**
     * 从返回的数据转换成时间
     */
    private String convertUpdateTime(String source)
    {
        // Stays null when the input is empty or cannot be parsed.
        String strUpdate = null;
        if (!TextUtils.isEmpty(source))
        {
            // Any trailing "CST" zone text is rewritten to "GMT" before parsing, so the time is
            // then read as GMT.
            if (source.endsWith("CST"))
            {
                source = source.replace("CST", "GMT");
            }
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm a zzz", Locale.US);
            // Parsed times keep the zone given in the text, and the output below is formatted
            // in GMT+8:00.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            try
            {
                // The zone in the text decides the instant. For example, "3:00 pm GMT" parses to
                // 15:00 GMT and prints as 23:00 in GMT+8.
                Date date = sdf.parse(source);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
                sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                strUpdate = sdf1.format(date);
            } catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        return strUpdate;
    }

    /**
     * Reads the cached weather row off the main thread, then shows it and decides on the main
     * thread whether a network refresh is needed.
     */
    class TaskGetWeatherInfo extends AsyncTask<Integer, Integer, WeatherInfo>
    {
        /**
         * Captured when the task is built, so the task always works on the city that was set when
         * it started.
         */
        private CityInfo cityInfo;

        public TaskGetWeatherInfo(CityInfo cityInfo)
        {
            this.cityInfo = cityInfo;
        }

        /**
         * Returns the first stored WeatherInfo whose woeid matches, or null when there is none or
         * the query throws DbException.
         */
        @Override
        protected WeatherInfo doInBackground(Integer... params)
        {
            WeatherInfo info = null;
            if (cityInfo == null)
            {
                return info;
            }
            DbUtils dbUtils = App.getDbUtils();
            try
            {
                //首先尝试从数据库当中获取
                info = dbUtils.findFirst(Selector.from(WeatherInfo.class).where("woeid", "=", cityInfo.getWoeid()));
            } catch (DbException e)
            {
                e.printStackTrace();
            }
            return info;
        }

        /**
         * Runs on the main thread. If the fragment is no longer resumed, nothing is shown and no
         * request is sent.
         */
        @Override
        protected void onPostExecute(WeatherInfo info)
        {
            if (isResumed())
            {
                long lastTime = 0;
                if (info != null)
                {
                    lastTime = info.getLastUpdate();
                    log.info("lastTime:" + lastTime);
                    updateWeatherInfo(info);
                }
                long currentTime = System.currentTimeMillis();
                // 300000 ms is five minutes. With no cached row, lastTime stays 0, so the
                // difference is the whole current epoch time and a request is always sent.
                if (currentTime - lastTime > 300000L)
                {
                    log.info("上次更新时间已经超过半小时，或者没有旧的数据，更新天气数据！！");
                    // The city's woeid is appended after "w=" to form the request URL.
                    String url = "http://weather.yahooapis.com/forecastrss?u=c&w=" + cityInfo.getWoeid();
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.send(HttpRequest.HttpMethod.GET, url, new CallbackGetYahooWeather(cityInfo.getWoeid()));
                }
            }
        }
    }

    /**
     * 获取雅虎天气
     */
    class CallbackGetYahooWeather extends RequestCallBack<String>
    {
        /**
         * Woeid the request was made for; it is written onto the parsed result as the key of its
         * cache row.
         */
        private String cityWoeid;

        public CallbackGetYahooWeather(String woeid)
        {
            cityWoeid = woeid;
        }

        /**
         * Empty bodies, and responses that WeatherParser returns as null, are dropped without
         * touching the cache or the views.
         */
        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo)
        {
            String result = stringResponseInfo.result;
            if (!TextUtils.isEmpty(result))
            {
                WeatherParser weatherParser = new WeatherParser();
                WeatherInfo weatherInfo = weatherParser.parserWeather(result);
                if (weatherInfo != null)
                {
                    weatherInfo.setWoeid(cityWoeid);
                    // Stamping the fetch time makes later resumes within five minutes show the
                    // cache without sending another request.
                    weatherInfo.setLastUpdate(System.currentTimeMillis());
                    DbUtils dbUtils = App.getDbUtils();
                    try
                    {
                        // Copying the existing row's id makes saveOrUpdate overwrite that row
                        // rather than add a second row for the same woeid, which findFirst would
                        // then have to choose between.
                        WeatherInfo weatherInfoOld = dbUtils.findFirst(Selector.from(WeatherInfo.class).where("woeid", "=", cityWoeid));
                        if (weatherInfoOld != null)
                        {
                            weatherInfo.setId(weatherInfoOld.getId());
                            dbUtils.saveOrUpdate(weatherInfo);
                        } else
                        {
                            dbUtils.save(weatherInfo);
                        }
                    } catch (DbException e)
                    {
                        e.printStackTrace();
                    }
                    // The cache is written even if the fragment has paused during the request;
                    // only the redraw waits for the resumed state.
                    if (isResumed())
                    {
                        updateWeatherInfo(weatherInfo);
                    }

                }
            }
        }

        /**
         * A failure is only logged, so any cached data already on screen stays visible.
         */
        @Override
        public void onFailure(HttpException e, String s)
        {
            log.e("天气信息更新失败！" + s);
        }
    }
}
