package com.telvalia.airdefender;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telvalia.airdefender";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "KX_QQ";
  public static final int VERSION_CODE = 1912;
  public static final String VERSION_NAME = "";
}
