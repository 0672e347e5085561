package com.calnovel.cliniquevip;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calnovel.macvip";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "macvip";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "58";
  public static final String BRAND = "12";
}
