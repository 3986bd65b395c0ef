package com.platform.usercenter.oplus.member;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.oplus.member";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "chinaOppo";

  public static final int VERSION_CODE = 87407;

  public static final String VERSION_NAME = "CN_8.74.7";

  // Field from product flavor: china
  public static final String FLAVOR_area = "china";

  // Field from product flavor: oppo
  public static final String FLAVOR_member_brand = "oppo";

  public static final boolean IS_SHOW_ICON = true;
}
