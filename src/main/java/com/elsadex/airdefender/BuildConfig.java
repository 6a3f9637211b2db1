package com.elsadex.airdefender;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telvalia.airdefender";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 15005;
  public static final String VERSION_NAME = "1.50.5";
}
