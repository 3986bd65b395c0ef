package com.heytap.store.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.heytap.store.sdk";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 400110;
  public static final String VERSION_NAME = "4.1.110.2";
}
