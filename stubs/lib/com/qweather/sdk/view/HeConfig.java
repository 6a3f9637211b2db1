// Weather SDK replacement: the account credentials and the service switch.
package com.qweather.sdk.view;

import com.qweather.sdk.config.SdkConfig;

public class HeConfig {
    private static String publicId;
    private static String appKey;

    public static void init(String publicId, String key) {
        HeConfig.publicId = publicId;
        HeConfig.appKey = key;
    }

    public static void switchToDevService() {
        SdkConfig.isDev = true;
    }

    public static String getPublicId() {
        return publicId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
