// Weather SDK replacement: the device facts sent with the licence request.
package com.qweather.sdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.qweather.sdk.view.HeContext;

import java.net.NetworkInterface;
import java.util.UUID;

public class DeviceUtils {

    /** An id made once per installation and kept in the SDK's preferences. */
    public static String getDeviceId(Context context) {
        String id = PreferenceUtils.getString(context, "DEVICE_ID");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PreferenceUtils.putString(context, "DEVICE_ID", id);
        }
        return id;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSimInfo() {
        TelephonyManager telephony = HeContext.context == null ? null
                : (TelephonyManager) HeContext.context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getSimOperator();
    }

    public static String getWifiMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                text.append(text.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOtherInfo(Context context) {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + context.getPackageName();
    }
}
