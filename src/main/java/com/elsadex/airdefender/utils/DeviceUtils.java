/*
 * Classifies device hotspots and names by fixed prefixes ending in @, and strips that prefix from
 * a name.
 */
package com.elsadex.airdefender.utils;

import android.text.TextUtils;

public class DeviceUtils {
    public static boolean isSupportedAP(String ssid) {
        return ssid.startsWith("AIR@") || ssid.startsWith("ELSADEX@") || ssid.startsWith("FAS@") || ssid.startsWith("HUM@");
    }

    public static boolean isAirCleaner(String deviceName) {
        return !TextUtils.isEmpty(deviceName) && deviceName.startsWith("AIR@");
    }

    public static boolean isFreshAirSystem(String deviceName) {
        return !TextUtils.isEmpty(deviceName) && deviceName.startsWith("FAS@");
    }

    public static String trimModelPrefix(String ssid) {
        int p = ssid.indexOf("@");
        if (p > 0) {
            ssid = ssid.substring(p + 1);
        }
        return ssid;
    }
}
