// Weather SDK replacement: the SDK's mode switch (development or production service).
package com.qweather.sdk.config;

public class SdkConfig {
    public static boolean isDev;
}
