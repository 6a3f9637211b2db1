/*
 * Manages the SDK's authorization and the base URLs its requests use. authorize reads a cached
 * licence from preferences. When the licence is missing or older than fifteen days, it posts
 * signed device details, stores the returned licence and its time, then notifies the caller. Both
 * branches also call refreshDomains, which fetches server-supplied API domains under a static lock
 * and caches them with an expiry deadline. The get*Url methods build request prefixes from those
 * domains and fall back to fixed hosts while none is known. All licence and domain state is
 * static, so every instance shares it.
 */
package com.qweather.sdk.auth;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qweather.sdk.bean.base.Domain;
import com.qweather.sdk.bean.base.Licence;
import com.qweather.sdk.config.SdkConfig;
import com.qweather.sdk.util.DeviceUtils;
import com.qweather.sdk.util.HttpUtils;
import com.qweather.sdk.util.PreferenceUtils;
import com.qweather.sdk.util.SignUtils;
import com.qweather.sdk.view.HeConfig;
import com.qweather.sdk.view.HeContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @类名描述：权限认证管理类
 */
class LicenceManager {

    /**
     * Preference key for the stored licence string; licenceTimeKey holds its issue time in epoch
     * milliseconds.
     */
    private final String licenceKey = "he_l";
    private final String licenceTimeKey = "he_t";
    /**
     * In-memory copy of the licence shared by all instances; while it is empty, authorize consults
     * preferences again.
     */
    private static String licence;
    private static long licenceTime;
    protected Context appContext;
    /**
     * Server-supplied base domains, empty until loaded from preferences or the domain endpoint;
     * the URL getters use built-in hosts while they are empty.
     */
    private static String domainApi;
    private static String domainDevApi;
    private static String domainGeoApi;
    private static String domainDatasetApi;
    /**
     * Lets refreshDomains skip, rather than wait, when another thread is already refreshing.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    /**
     * Epoch milliseconds after which the domains are fetched again; while null, refreshDomains
     * reloads the cached values from preferences.
     */
    private static Long deadline;

    public LicenceManager(Context context) {
        this.appContext = context;
        // Only the first instance sets the shared application context; later ones leave it
        // unchanged.
        if (HeContext.context == null) {
            HeContext.context = context.getApplicationContext();
        }
    }

    /**
     * The dev-or-production choice applies to the stored domains only when domainApi is set; the
     * dev prefix then comes from domainDevApi.
     */
    protected String getApiUrl() {
        if (!TextUtils.isEmpty(domainApi)) {
            if (SdkConfig.isDev) {
                return domainDevApi + "/v7/sdk/";
            } else {
                return domainApi + "/v7/sdk/";
            }
        }
        if (SdkConfig.isDev) {
            return "https://devapi.weather.example/v7/sdk/";
        } else {
            return "https://api.weather.example/v7/sdk/";
        }
    }

    protected String getDomainUrl() {
        if (SdkConfig.isDev) {
            return "https://domain-publish-devapi.weather.example/v7/sdk/domain";
        } else {
            return "https://domain-publish-api.weather.example/v7/sdk/domain";
        }
    }

    protected String getGeoApiUrl() {
        if (!TextUtils.isEmpty(domainGeoApi)) {
            return domainGeoApi + "/v2/sdk/";
        }
        return "https://geoapi.weather.example/v2/sdk/";
    }

    protected String getDatasetApiUrl() {
        if (!TextUtils.isEmpty(domainDatasetApi)) {
            return domainDatasetApi + "/v7/sdk/";
        }
        return "https://datasetapi.weather.example/v7/sdk/";
    }

    /***
     * 授权接口
     */
    interface LicenceCallback {
        /***
         * 授权异步返回
         */
        void onResult();
    }

    /**
     * 公共请求签名
     * @param map 参数
     */
    void signParams(Map<String, String> map) {
        // Without a map, app key or public id, nothing is added, so the request goes out unsigned.
        if (map == null || TextUtils.isEmpty(HeConfig.getAppKey()) || TextUtils.isEmpty(HeConfig.getPublicId())) {
            return;
        }
        // Empty keys are collected first and removed afterwards, because removing entries while
        // iterating the entry set would throw ConcurrentModificationException. Empty values are
        // thus left out of both the request and the signature.
        List<String> emptyKeys = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                emptyKeys.add(entry.getKey());
            }
        }
        for (String key : emptyKeys) {
            map.remove(key);
        }
        map.put("publicid", HeConfig.getPublicId());
        // Whole seconds: a clock reading of 12,345,678 ms gives "12345".
        map.put("t", System.currentTimeMillis() / 1000 + "");
        // Any "key" entry is dropped, so it is neither signed nor sent. The sign entry is put last
        // so that it covers publicid and t.
        map.remove("key");
        map.put("sign", SignUtils.sign(map, HeConfig.getAppKey()));
    }


    /**
     * 刷新域名
     */
    void refreshDomains() {
        // tryLock returns false at once if another thread holds the lock, so a concurrent call
        // simply skips the refresh.
        if (lock.tryLock()) {
            try {
                if (deadline == null) {
                    deadline = PreferenceUtils.getLong(appContext, "DEADLINE");
                    domainApi = PreferenceUtils.getString(appContext, "DOMAIN_API");
                    domainDevApi = PreferenceUtils.getString(appContext, "DOMAIN_DEV_API");
                    domainGeoApi = PreferenceUtils.getString(appContext, "DOMAIN_GEO_API");
                    domainDatasetApi = PreferenceUtils.getString(appContext, "DOMAIN_DATASET_API");
                }
                // Fetch only when no deadline is known or it has passed.
                if (deadline == null || deadline < System.currentTimeMillis()) {

                    HashMap<String, String> params = new HashMap<>();
                    params.put("gzip", "y");
                    signParams(params);

                    HttpUtils.getInstance().get(getDomainUrl(), params, new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                Domain domain = new Gson().fromJson(result, Domain.class);
                                // A null parse result becomes an empty Domain, so the checks below
                                // skip every field.
                                if (domain == null) {
                                    domain = new Domain();
                                }
                                // Each domain is replaced only by a non-empty value, so a partial
                                // response keeps the earlier values for the fields it lacks.
                                if (!TextUtils.isEmpty(domain.getDomainApi())) {
                                    domainApi = domain.getDomainApi();
                                    PreferenceUtils.putString(appContext, "DOMAIN_API", domain.getDomainApi());
                                }
                                if (!TextUtils.isEmpty(domain.getDomainDevApi())) {
                                    domainDevApi = domain.getDomainDevApi();
                                    PreferenceUtils.putString(appContext, "DOMAIN_DEV_API", domain.getDomainDevApi());
                                }
                                if (!TextUtils.isEmpty(domain.getDomainGeoApi())) {
                                    domainGeoApi = domain.getDomainGeoApi();
                                    PreferenceUtils.putString(appContext, "DOMAIN_GEO_API", domain.getDomainGeoApi());
                                }
                                if (!TextUtils.isEmpty(domain.getDomainDatasetApi())) {
                                    domainDatasetApi = domain.getDomainDatasetApi();
                                    PreferenceUtils.putString(appContext, "DOMAIN_DATASET_API", domain.getDomainDatasetApi());
                                }
                                // The timeout is in seconds: 3600 gives a deadline one hour ahead.
                                // A missing or non-positive value leaves the deadline unchanged,
                                // so an expired one triggers another fetch on the next call.
                                if (domain.getDomainTimeout() != null && domain.getDomainTimeout() > 0) {
                                    deadline = System.currentTimeMillis() + domain.getDomainTimeout() * 1000;
                                    PreferenceUtils.putLong(appContext, "DEADLINE", deadline);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // After a failure, further fetches wait five minutes (300,000 ms).
                            // This deadline is kept only in memory and is not written to
                            // preferences.
                            deadline = System.currentTimeMillis() + 5 * 60 * 1000;
                        }
                    });
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /***
     * 获取授权
     */
    void authorize(final LicenceCallback licenceCallback) {
        if (TextUtils.isEmpty(licence)) {
            licence = PreferenceUtils.getString(appContext, licenceKey);
            licenceTime = PreferenceUtils.getLong(appContext, licenceTimeKey);
        }

        // Fifteen days is 15*24*60*60*1000 = 1,296,000,000 ms, which still fits in an int.
        // licenceTime comes from the server's timestamp, not from the local fetch time.
        if (TextUtils.isEmpty(licence) || System.currentTimeMillis() - licenceTime > 15 * 24 * 60 * 60 * 1000) {
            String deviceId = DeviceUtils.getDeviceId(appContext);
            String androidId = DeviceUtils.getAndroidId(appContext);
            String sim = DeviceUtils.getSimInfo();
            String wifiMac = DeviceUtils.getWifiMac(appContext);
            String other = DeviceUtils.getOtherInfo(appContext);

            HashMap<String, String> params = new HashMap<>();
            params.put("deviceId", deviceId);
            params.put("androidId", androidId);
            params.put("sim", sim);
            params.put("wifiMac", wifiMac);
            params.put("other", other);

            signParams(params);

            // Domains are refreshed together with authorization so that later URLs use current
            // hosts.
            refreshDomains();

            HttpUtils.getInstance().post("https://auth.weather.example/sdk/authorize", params, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Licence authorization = new Gson().fromJson(result, Licence.class);
                        if (authorization == null) {
                            authorization = new Licence();
                        }
                        if ("ok".equals(authorization.getStatus())) {
                            // The pattern yyyyMMddHHmmss is read in the device's default time
                            // zone. A parse failure goes to the catch and nothing is stored.
                            Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
                                    .parse(authorization.getTime());
                            // Licence and time are saved together only when a licence is present,
                            // which keeps the two preferences consistent.
                            if (!TextUtils.isEmpty(authorization.getLicence())) {
                                PreferenceUtils.putString(appContext, licenceKey, authorization.getLicence());
                                PreferenceUtils.putLong(appContext, licenceTimeKey, date.getTime());
                                licence = authorization.getLicence();
                                licenceTime = date.getTime();
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Runs after success, an empty response or a parse failure alike, so it
                    // signals that the attempt finished, not that it succeeded.
                    if (licenceCallback != null) {
                        licenceCallback.onResult();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (licenceCallback != null) {
                        licenceCallback.onResult();
                    }
                }
            });
        } else {
            // A still-valid licence skips the network call and reports completion straight away.
            refreshDomains();
            licenceCallback.onResult();
        }
    }


}
