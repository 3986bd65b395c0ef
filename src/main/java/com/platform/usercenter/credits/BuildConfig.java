package com.platform.usercenter.credits;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.platform.usercenter.credits";
  public static final String BUILD_TYPE = "release";
  public static final String CREDIT_LOG_TAG = "credit 2.3.4.0";
}
