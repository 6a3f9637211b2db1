/*
 * Keeps air-quality data current in the background by polling HTTP endpoints on a Handler timer,
 * storing the results in the xUtils database or in the App's city list, and announcing changes on
 * EventBus. onCreate starts two self-repeating messages. The city cycle, about once a minute,
 * refreshes city AQI, device locations and device-city AQI. The station cycle, about every ten
 * minutes, fetches each city's monitoring stations, and each station then triggers its own AQI
 * request through MSG_UPDATE_STATION_DETAILS. Endpoint URLs are read by key from MobclickAgent
 * config parameters, and when a URL is empty the request is skipped and logged. Most HTTP
 * callbacks hand parsing and database writes to AsyncTasks, and an EventAddCity event restarts
 * both cycles at once.
 */
package com.telvalia.airdefender.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvalia.airdefender.App;
import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.CityInfo;
import com.telvalia.airdefender.entity.DeviceCity;
import com.telvalia.airdefender.entity.DeviceCityInfo;
import com.telvalia.airdefender.entity.DeviceLocation;
import com.telvalia.airdefender.entity.ProductInfo;
import com.telvalia.airdefender.entity.Station;
import com.telvalia.airdefender.entity.StationAQI;
import com.telvalia.airdefender.entity.StationDetails;
import com.telvalia.airdefender.event.EventAddCity;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventCityInfoUpdate;
import com.telvalia.airdefender.event.EventDeviceLocationUpdated;
import com.telvalia.airdefender.event.EventStationAQIUpdated;
import com.telvalia.airdefender.event.EventStationDetailsUpdated;
import com.telvalia.airdefender.model.AQIResult;
import com.telvalia.airdefender.model.LocationResult;
import com.telvalia.airdefender.thread.ThreadPool;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.web.result.StationAQIResult;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoreService extends Service {

    /**
     * Assigned in onCreate, and the HTTP callbacks below log failures through it.
     */
    private CommonLog log = null;

    /**
     * 1 * 60 * 1000 = 60000 ms. The city cycle re-posts itself with this delay after its work has
     * been started, so the period is this delay plus the handling time.
     */
    private static final int TIME_UPDATE_CITY_INFO_DELAY = 1 * 60 * 1000;
    /**
     * 10 * 60 * 1000 = 600000 ms between station-list cycles, re-posted the same way.
     */
    private static final int TIME_UPDATE_POSITION_LIST_DELAY = 10 * 60 * 1000;

    /**
     * Keyed by zipcode, or by city name when the zipcode is empty. Entries are added only when the
     * key is absent and the map is a field, so a key keeps the DeviceLocation first stored for it
     * across later cycles.
     */
    private Map<String, DeviceLocation> mapLocation = new HashMap<String, DeviceLocation>();

    /**
     * True from onCreate until onDestroy.
     */
    private boolean isRunning = false;

    /**
     * The city and position-list codes re-post themselves from handleMessage.
     * MSG_UPDATE_STATION_DETAILS carries a Station in msg.obj.
     */
    public static final int MSG_UPDATE_CITY_INFO = 2;
    public static final int MSG_START_UPDATE_POSITION_LIST = 3;
    public static final int MSG_UPDATE_STATION_DETAILS = 4;
    public static final int MSG_UPDATE_PUSH_TAGS = 5;
    public static final int MSG_UPDATE_STATION_AQI = 6;

    /**
     * Built during field initialisation, so it binds to the Looper of the thread creating the
     * service, which for an Android Service is the main thread.
     */
    private StaticHandler handler = new StaticHandler(this);

    /**
     * Holds the service only through a WeakReference, so queued delayed messages do not keep a
     * destroyed service alive.
     */
    static class StaticHandler extends Handler {
        private WeakReference<CoreService> ref = null;

        public StaticHandler(CoreService coreService){
            this.ref = new WeakReference<CoreService>(coreService);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the service has been collected the message is dropped, and because re-posting
            // happens inside the service's handleMessage, both repeating cycles end there as well.
            CoreService coreService = this.ref.get();
            if (coreService != null) {
                coreService.handleMessage(msg);
            }
        }
    }

    /**
     * Runs on the handler's thread. The repeating cases re-post only after their work has been
     * started, so removing a pending message, as onDestroy and onEvent do, ends or restarts that
     * chain.
     */
    private void handleMessage(Message msg) {

        switch (msg.what) {

            case MSG_START_UPDATE_POSITION_LIST:
                updateCityPositionList();
                // Scheduling the next round after the requests go out keeps exactly one pending
                // position-list message per chain.
                handler.sendEmptyMessageDelayed(MSG_START_UPDATE_POSITION_LIST, TIME_UPDATE_POSITION_LIST_DELAY);
                break;

            case MSG_UPDATE_CITY_INFO:
                // These three calls only start requests and return. Location responses call
                // updateDeviceCityInfo themselves, so updateAllDeviceCityInfo in this pass works
                // from locations stored by earlier responses.
                updateAllCitiesInfo();
                updateAllDeviceLocation();
                updateAllDeviceCityInfo();
                handler.sendEmptyMessageDelayed(MSG_UPDATE_CITY_INFO, TIME_UPDATE_CITY_INFO_DELAY);
                break;

            // The braces scope this Station local, so the later case can declare its own variable
            // of the same name.
            case MSG_UPDATE_STATION_DETAILS: {
                Station station = (Station) msg.obj;
                if (station != null) {
                    // Every station returned by a position-list response lands here, so each
                    // city's stations get one AQI request per ten-minute cycle.
                    updateStationAQI(station);
                }
                break;
            }

            case MSG_UPDATE_STATION_AQI:
                Station station = (Station) msg.obj;
                break;

            default:
                break;

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any request is sent, because the failure paths of the callbacks write to
        // log.
        log = LogFactory.createLog(this.getApplicationContext());
        isRunning = true;

        // 2秒后，请求刷新城市预报信息
        handler.removeMessages(MSG_UPDATE_CITY_INFO);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_CITY_INFO, 2000);

        // Starts the station cycle 4000 ms after creation, two seconds after the first city
        // refresh.
        handler.sendEmptyMessageDelayed(MSG_START_UPDATE_POSITION_LIST, 4 * 1000);

        // onEvent runs in EventBus's default mode on the posting thread. It only posts to the
        // handler, so the refresh work still runs on the handler's thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing these messages stops the repeating cycles, since each is re-posted only from
        // handleMessage. Requests and AsyncTasks already started are not cancelled here.
        EventBus.getDefault().unregister(this);
        isRunning = false;
        handler.removeMessages(MSG_UPDATE_CITY_INFO);
        handler.removeMessages(MSG_START_UPDATE_POSITION_LIST);
        handler.removeMessages(MSG_UPDATE_PUSH_TAGS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same CoreBinder instance.
        return this.coreBinder;
    }

    private CoreBinder coreBinder = new CoreBinder();

    /**
     * Subscribes to EventBase, so it is called for every subclass posted on the default bus, and
     * only EventAddCity causes work. Each cycle is removed before it is sent, so the new immediate
     * run replaces the pending delayed one and no second chain is created.
     */
    public void onEvent(EventBase event) {
        if (event instanceof EventAddCity) {
            // 重新刷新有可能要显示的所有城市的预报信息
            handler.removeMessages(MSG_UPDATE_CITY_INFO);
            handler.sendEmptyMessage(MSG_UPDATE_CITY_INFO);

            // 重新刷新监测点列表
            handler.removeMessages(MSG_START_UPDATE_POSITION_LIST);
            handler.sendEmptyMessage(MSG_START_UPDATE_POSITION_LIST);

        }
    }

    /**
     * Rebuilds the push tags on a pooled background task. It first clears them, then adds the
     * zipcode of every city in the App's list and of every stored DeviceCity row.
     */
    private void updateMessagePushTags() {
        AsyncTask<Integer, Integer, Integer> task = new AsyncTask<Integer, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Integer... integers) {
                TagManager tm = PushAgent.getInstance(App.instance).getTagManager();
                try {
                    // Resetting first means zipcodes of cities that have since been dropped do not
                    // remain as tags.
                    tm.reset();
                    List<CityInfo> listCity = App.instance.getCityInfoList();
                    if (listCity != null && listCity.size() > 0) {
                        for (CityInfo city : listCity) {
                            tm.add(city.getZipcode());
                        }
                    }
                    List<DeviceCity> listDeviceCity = App.getDbUtils().findAll(DeviceCity.class);
                    if (listDeviceCity != null && listDeviceCity.size() > 0) {
                        for (DeviceCity deviceCity : listDeviceCity) {
                            tm.add(deviceCity.getZipcode());
                        }
                    }

                } catch (DbException e) {
                    // A database failure ends the loop early; tags already added stay in place.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        };
        ThreadPool.addTaskInPool(task, 0);
    }

    /**
     * POSTs the token and station_code with a 5000 ms HttpUtils timeout. Unlike the other
     * handlers, this callback parses and writes the database directly in onSuccess instead of in
     * an AsyncTask.
     */
    private void updateStationAQI(Station station) {
        HttpUtils httpUtils = new HttpUtils(5000);
        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("station_code", station.getStation_code());
        // An empty value means the config parameter is not available, so no request is sent and
        // only an error is logged.
        String url = MobclickAgent.getConfigParams(this.getApplicationContext(), "api_air_get_position_aqi");
        if (!TextUtils.isEmpty(url))
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                    String content = stringResponseInfo.result;
                    if (TextUtils.isEmpty(content))
                        return;

                    try {
                        StationAQIResult stationAQIResult = JSON.parseObject(content, StationAQIResult.class);
                        if (stationAQIResult != null) {
                            // Upsert: the row is found by the requested station's code, and a new
                            // row takes its code from the response instead.
                            StationAQI stationAQI = App.getDbUtils().findFirst(Selector.from(StationAQI.class).where("station_code", "=", station.getStation_code()));
                            if (stationAQI == null) {
                                stationAQI = new StationAQI();
                                stationAQI.setStation_code(stationAQIResult.getStation_code());
                            }
                            stationAQI.setPosition_name(stationAQIResult.getPosition_name());
                            stationAQI.setTime(stationAQIResult.getTime());
                            stationAQI.setAqi(stationAQIResult.getAqi());
                            // The response's order field is stored as the station's rank.
                            stationAQI.setRank(stationAQIResult.getOrder());
                            App.getDbUtils().saveOrUpdate(stationAQI);
                            // The event carries the requested station's code so listeners can tell
                            // which station changed.
                            EventBus.getDefault().post(new EventStationAQIUpdated(station.getStation_code()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    log.error("获取监测点AQI以及排行失败！" + station.getStation_name());
                }
            });
        else
            log.error("获取监测点AQI失败，服务器url获取失败！！");

    }

    /**
     * Same request shape as updateStationAQI but against the position-details endpoint. The
     * response is handled by RequestGetPositionDetailsCallback, bound to this station.
     */
    private void updateStationDetails(Station station) {

        HttpUtils httpUtils = new HttpUtils(5000);

        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("station_code", station.getStation_code());

        String url = MobclickAgent.getConfigParams(this.getApplicationContext(), "api_air_get_position_details");
        if (!TextUtils.isEmpty(url))
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestGetPositionDetailsCallback(station));
        else
            log.error("获取监测点详细数据失败，服务器url获取失败！");
    }

    /**
     * Sends one request per city in the App's list, each with its own HttpUtils and a callback
     * holding that city, so each response is stored against the city that asked for it. An empty
     * or null list sends nothing.
     */
    private void updateCityPositionList() {

        List<CityInfo> listCities = App.instance.getCityInfoList();
        if (listCities == null || listCities.size() <= 0)
            return;

        for (CityInfo cityInfo : listCities) {
            HttpUtils httpUtils = new HttpUtils(5000);

            RequestParams params = new RequestParams("utf-8");
            params.addBodyParameter("token", "YOUR_API_TOKEN");
            params.addBodyParameter("zipcode", cityInfo.getZipcode());

            String url = MobclickAgent.getConfigParams(this.getApplicationContext(), "api_air_get_positions");
            if (!TextUtils.isEmpty(url))
                httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestGetPositionsCallback(cityInfo));
            else
                log.error("获取城市监测点列表失败，服务器url获取失败！");
        }
    }

    /**
     * Fans out one city-AQI request per listed city; results arrive later through
     * RequestCityAirCallback, which updates the CityInfo objects themselves.
     */
    private void updateAllCitiesInfo() {
        List<CityInfo> listCities = App.instance.getCityInfoList();
        if (listCities == null || listCities.size() <= 0)
            return;

        for (CityInfo cityInfo : listCities) {

            updateCitiesInfo(cityInfo);

        }
    }

    /**
     * POSTs the city's zipcode to the city-AQI endpoint with a 5000 ms timeout.
     */
    private void updateCitiesInfo(CityInfo cityInfo) {

        HttpUtils httpUtils = new HttpUtils(5000);

        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("token", "YOUR_API_TOKEN");
        params.addBodyParameter("zipcode", cityInfo.getZipcode());
        String url = MobclickAgent.getConfigParams(this.getApplicationContext(), "api_air_get_city_aqi");

        if (!TextUtils.isEmpty(url))
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCityAirCallback(cityInfo));
        else
            log.error("获取服务器url失败！！");

    }

    // 更新设备城市实时指数信息
    // 首先查询所有关联设备列表
    private void updateAllDeviceCityInfo() {

        // Reduces the stored device locations to one request per area. For example, two devices
        // with zipcode Z and one with an empty zipcode and city X give two map entries, and so two
        // requests.
        try {
            List<DeviceLocation> listDeviceLocation = App.getDbUtils().findAll(DeviceLocation.class);
            if (listDeviceLocation != null && listDeviceLocation.size() > 0) {
                for (DeviceLocation deviceLocation : listDeviceLocation) {
                    // Null rows are skipped instead of stopping the loop.
                    if (deviceLocation == null)
                        continue;

                    String zipCode = deviceLocation.getZipcode();
                    if (!TextUtils.isEmpty(zipCode)) {
                        if (!mapLocation.containsKey(zipCode))
                            mapLocation.put(zipCode, deviceLocation);
                    } else {
                        // HashMap accepts a null key, so locations with neither zipcode nor city
                        // share one entry, and updateDeviceCityInfo returns for it without sending
                        // a request.
                        String city = deviceLocation.getCity();
                        if (!mapLocation.containsKey(city))
                            mapLocation.put(city, deviceLocation);
                    }
                }

                // Iterates the whole map, including keys stored during earlier cycles.
                if (mapLocation.size() > 0) {
                    for (Map.Entry<String, DeviceLocation> entry : mapLocation.entrySet()) {
                        DeviceLocation dl = entry.getValue();
                        updateDeviceCityInfo(dl);
                    }
                }
            }
        } catch (DbException e) {
            // A database error skips the device-city part of this cycle without any retry before
            // the next city cycle.
            e.printStackTrace();
        }
    }

    /**
     * Called from the handler thread and also from the background task in
     * RequestDeviceCityUpdateCallback. It sends zipcode when present, otherwise the city name, and
     * sends nothing when both are empty.
     */
    private void updateDeviceCityInfo(DeviceLocation dl) {

        HttpUtils httpUtils = new HttpUtils(5000);

        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("token", "YOUR_API_TOKEN");

        String zipCode = dl.getZipcode();
        if (TextUtils.isEmpty(zipCode)) {
            String city = dl.getCity();
            if (!TextUtils.isEmpty(city)) {
                // Removes one trailing 市, so a city stored as 杭州市 is sent as 杭州. The
                // DeviceLocation itself keeps the full name.
                if (city.endsWith("市"))
                    city = city.substring(0, city.length() - 1);
                params.addBodyParameter("city", city);
            } else
                return;
        } else
            params.addBodyParameter("zipcode", zipCode);

        String url = MobclickAgent.getConfigParams(this.getApplicationContext(), "api_air_get_city_aqi");
        if (!TextUtils.isEmpty(url))
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestDeviceCityCallback(dl));
        else
            log.error("获取服务器url失败！");

    }

    // 更新所有设备的位置信息
    private void updateAllDeviceLocation() {
        // For each device, the ProductInfo row matching its SN supplies the productID. That ID is
        // both the DeviceLocation key and the location request parameter.
        try {
            List<AirCleaner> listDevice = App.instance.getAirCleanerList();
            if (listDevice != null && listDevice.size() > 0) {
                for (AirCleaner dev : listDevice) {
                    ProductInfo pi = App.getDbUtils().findFirst(Selector.from(ProductInfo.class).where("productSN", "=", dev.getSn()));
                    DeviceLocation deviceLocation = App.getDbUtils().findFirst(Selector.from(DeviceLocation.class).where("productID", "=", pi.getProductID()));
                    // A placeholder row holding only productID is saved, so later lookups by
                    // productID find it. Until a location response fills it in, it has no zipcode
                    // or city and falls into the null key in updateAllDeviceCityInfo.
                    if (deviceLocation == null) {
                        deviceLocation = new DeviceLocation();
                        deviceLocation.setProductID(pi.getProductID());
                        App.getDbUtils().save(deviceLocation);
                    }

                    HttpUtils httpUtils = new HttpUtils(5000);
                    RequestParams params = new RequestParams("utf-8");
                    params.addBodyParameter("productID", pi.getProductID());
                    String url = MobclickAgent.getConfigParams(this.getApplicationContext(), "api_air_get_location");
                    if (!TextUtils.isEmpty(url))
                        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestDeviceCityUpdateCallback(pi));
                    else
                        log.error("SN:" + pi.getProductSN() + " 更新城市AQI失败,服务器地址获取失败！");
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a city-AQI response for a device's area. Parsing and the upsert run in a pooled
     * AsyncTask, and a result code of 1 marks a usable answer.
     */
    class RequestDeviceCityCallback extends RequestCallBack<String> {
        private DeviceLocation deviceLocation;

        public RequestDeviceCityCallback(DeviceLocation dl) {
            this.deviceLocation = dl;
        }

        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            final String content = stringResponseInfo.result;
            if (!TextUtils.isEmpty(content)) {
                AsyncTask<String, Integer, Integer> task = new AsyncTask<String, Integer, Integer>() {
                    @Override
                    protected Integer doInBackground(String... strings) {
                        AQIResult aqiResult = JSON.parseObject(content, AQIResult.class);
                        if (aqiResult != null && aqiResult.getResult() == 1) {
                            try {
                                // Rows are keyed by the full city name from the DeviceLocation,
                                // not by zipcode, so the 市 removed for the request is still
                                // present here.
                                DeviceCityInfo deviceCityInfo = App.getDbUtils().findFirst(Selector.from(DeviceCityInfo.class).where("city", "=", deviceLocation.getCity()));
                                if (deviceCityInfo == null) {
                                    deviceCityInfo = new DeviceCityInfo();
                                    deviceCityInfo.setCity(deviceLocation.getCity());
                                }

                                deviceCityInfo.setAqi(aqiResult.getAqi());
                                deviceCityInfo.setRank(aqiResult.getRanking());
                                App.getDbUtils().saveOrUpdate(deviceCityInfo);
                                // Since updateAllDeviceCityInfo sends one request per area, this
                                // event names only the device whose location represented that
                                // area.
                                EventBus.getDefault().post(new EventDeviceLocationUpdated(deviceLocation.getProductID()));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                };
                // The task reads the captured content; passing it as the task parameter is not
                // used by doInBackground.
                ThreadPool.addTaskInPool(task, content);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            log.e("设备城市信息更新失败！");
        }
    }

    /**
     * Handles a device's location response. When the result code is 1 it saves the city and the
     * zipcode derived from it, then at once requests AQI for that location so the device does not
     * wait for the next cycle.
     */
    class RequestDeviceCityUpdateCallback extends RequestCallBack<String> {
        private ProductInfo productInfo;

        public RequestDeviceCityUpdateCallback(ProductInfo pi) {
            this.productInfo = pi;
        }

        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            final String content = stringResponseInfo.result;
            if (!TextUtils.isEmpty(content)) {
                AsyncTask<String, Integer, Boolean> task = new AsyncTask<String, Integer, Boolean>() {
                    @Override
                    protected Boolean doInBackground(String... strings) {
                        try {
                            LocationResult locationResult = JSON.parseObject(content, LocationResult.class);
                            if (locationResult != null && locationResult.getResult() == 1) {
                                DeviceLocation dl = App.getDbUtils().findFirst(Selector.from(DeviceLocation.class).where("productID", "=", productInfo.getProductID()));
                                // The row is recreated if it is no longer found, for example after
                                // being deleted since the request was sent.
                                if (dl == null) {
                                    dl = new DeviceLocation();
                                    dl.setProductID(productInfo.getProductID());
                                }
                                String city = locationResult.getCity();
                                dl.setCity(city);
                                // The zipcode is looked up from the city name. If the lookup gives
                                // an empty value, updateDeviceCityInfo falls back to sending the
                                // city.
                                dl.setZipcode(App.getCityZipCode(App.getDbUtils(), city));
                                App.getDbUtils().saveOrUpdate(dl);
                                updateDeviceCityInfo(dl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }
                };
                ThreadPool.addTaskInPool(task, content);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {

        }
    }

    /**
     * Writes the result straight into the CityInfo instance taken from the App's list, then passes
     * it to App.updateCityInfo.
     */
    class RequestCityAirCallback extends RequestCallBack<String> {
        private CityInfo cityInfo;

        public RequestCityAirCallback(CityInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        @Override
        public void onFailure(HttpException e, String s) {
            log.e("更新城市AQI信息失败！！！");
        }

        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            final String content = stringResponseInfo.result;
            if (!TextUtils.isEmpty(content)) {
                AsyncTask<String, Integer, Integer> task = new AsyncTask<String, Integer, Integer>() {
                    @Override
                    protected Integer doInBackground(String... strings) {
                        AQIResult aqiRes = null;
                        try {
                            // A parse exception returns 0 without touching the city or posting an
                            // event, so the previous AQI is kept.
                            aqiRes = JSON.parseObject(content, AQIResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return 0;
                        }

                        if (aqiRes != null) {
                            if (aqiRes.getResult() == 1) {
                                cityInfo.setAqi(aqiRes.getAqi());
                                cityInfo.setRank(aqiRes.getRanking());
                            } else {
                                // -1 marks the AQI as unknown when the server's result code is not
                                // 1. Rank keeps its previous value.
                                cityInfo.setAqi(-1);
                            }
                        } else {
                            cityInfo.setAqi(-1);
                        }
                        App.instance.updateCityInfo(cityInfo);

                        // Posted once per city response, so a list of three cities produces three
                        // events per cycle.
                        EventBus.getDefault().post(new EventCityInfoUpdate());

                        return null;
                    }
                };
                ThreadPool.addTaskInPool(task, content);
            }
        }
    }

    /**
     * Parses a JSON array of stations for one city. New station codes are inserted, existing rows
     * are left unchanged, and every station in the response is queued for an AQI request.
     */
    private class RequestGetPositionsCallback extends RequestCallBack<String> {

        private CityInfo cityInfo;

        public RequestGetPositionsCallback(CityInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            final String content = stringResponseInfo.result;

            if (!TextUtils.isEmpty(content)) {
                // Runs on AsyncTask's own executor through execute, not through ThreadPool like
                // the other callbacks.
                new AsyncTask<String, Integer, Integer>() {
                    @Override
                    protected Integer doInBackground(String... strings) {
                        List<Station> listStation;
                        try {
                            listStation = JSON.parseArray(content, Station.class);
                            if (listStation != null && listStation.size() > 0) {
                                for (Station station : listStation) {
                                    Station oldStation = App.getDbUtils().findFirst(Selector.from(Station.class).where("station_code", "=", station.getStation_code()));
                                    if (oldStation == null)
                                        App.getDbUtils().saveOrUpdate(station);

                                    // Handler messages can be sent from this background thread.
                                    // The parsed Station, not the stored row, is what
                                    // updateStationAQI receives on the handler's thread.
                                    handler.obtainMessage(MSG_UPDATE_STATION_DETAILS, station).sendToTarget();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 0;
                    }
                }.execute(content);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            log.error("获取监测点列表失败！！");
        }
    }

    /**
     * Saves a station's detail snapshot only when no row already exists for the same station_code
     * and time_point. Repeated fetches of one time point therefore neither duplicate rows nor fire
     * events.
     */
    private class RequestGetPositionDetailsCallback extends RequestCallBack<String> {

        private Station station;

        public RequestGetPositionDetailsCallback(Station s) {
            this.station = s;
        }

        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            final String content = stringResponseInfo.result;
            if (!TextUtils.isEmpty(content)) {
                new AsyncTask<String, Integer, Integer>() {
                    @Override
                    protected Integer doInBackground(String... strings) {
                        StationDetails stationDetails;
                        try {
                            stationDetails = JSON.parseObject(content, StationDetails.class);
                            if (stationDetails != null) {
                                StationDetails dbDetails = App.getDbUtils().findFirst(Selector.from(StationDetails.class).where("station_code", "=", stationDetails.getStation_code()).and("time_point", "=", stationDetails.getTime_point()));
                                if (dbDetails == null) {
                                    App.getDbUtils().saveOrUpdate(stationDetails);
                                    // The event carries no station, so listeners must reload what
                                    // they show.
                                    EventBus.getDefault().post(new EventStationDetailsUpdated());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 0;
                    }
                }.execute(content);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            log.error("获取监测点详细信息失败！！");
        }
    }

    /**
     * Local binder: getService hands bound clients the service instance itself, which works only
     * for clients in the same process.
     */
    public class CoreBinder extends Binder {

        public CoreService getService() {
            return CoreService.this;
        }
    }
}
