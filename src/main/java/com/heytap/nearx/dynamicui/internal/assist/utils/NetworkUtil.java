/*
 * Classifies the device's active network using ConnectivityManager and, for mobile links,
 * TelephonyManager's radio type. getNetworkType first checks isNetworkActive, then reads a raw
 * type: the Wi-Fi marker or a telephony network code. It maps that type through
 * getNetworkClassByType to a class and turns the class into a label: "2G" to "5G", "WIFI" or
 * "UNKNOWN". The is2G to is5G checks compare against that label. isWifi, isMobileNetwork and
 * isNetworkUsageEnable instead rely on getConnectedType, which looks only at the type name and
 * reuses the class constants as a 0/1/2 ranking. No state is kept, so each call queries the system
 * services afresh.
 */
package com.heytap.nearx.dynamicui.internal.assist.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

  /*
   * 如果需要区分5G还是其他网络，使用getNetworkType()方法
   */

  private static final int NETWORK_CLASS_WIFI = -101;
  /**
   * These class codes are returned by getNetworkClassByType. getConnectedType also reuses the 2_G
   * and 3_G values as its mobile and Wi-Fi results.
   */
  private static final int NETWORK_CLASS_2_G = 1;
  private static final int NETWORK_CLASS_3_G = 2;
  private static final int NETWORK_CLASS_4_G = 3;
  private static final int NETWORK_CLASS_5_G = 4;
  private static final int NETWORK_CLASS_UNKNOWN = 0;

  private static final String NAME_WIFI = "WIFI";
  private static final String NAME_MOBILE = "MOBILE";

  /**
   * Returns 2 for Wi-Fi, 1 for mobile and 0 otherwise.
   */
  @SuppressLint("MissingPermission")
  private static int getConnectedType(Context context) {
    if (context != null) {
      ConnectivityManager mConnectivityManager = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (mConnectivityManager != null && mConnectivityManager.getActiveNetworkInfo() != null) {
        // The type name is compared case-insensitively with "WIFI" and "MOBILE". Any other name
        // falls through to 0.
        String name = mConnectivityManager.getActiveNetworkInfo().getTypeName();
        if (NAME_WIFI.equalsIgnoreCase(name)) {
          // Wi-Fi yields the value 2, the highest rank, so isNetworkUsageEnable(context, 2) is
          // true only when the type name is "WIFI".
          return NETWORK_CLASS_3_G;
        } else if (NAME_MOBILE.equalsIgnoreCase(name)) {
          return NETWORK_CLASS_2_G;
        }
      }
    }
    return NETWORK_CLASS_UNKNOWN;
  }

  /**
   * NETWORK_TYPE_WIFI is a local marker that matches no telephony code. The other values match the
   * TelephonyManager network type codes that getNetworkClassByType sorts into classes.
   */
  private static final int NETWORK_TYPE_WIFI = -101;
  private static final int NETWORK_TYPE_NR = 20;

  private static final int NETWORK_TYPE_UNKNOWN = 0;

  private static final int NETWORK_TYPE_GPRS = 1;
  private static final int NETWORK_TYPE_EDGE = 2;
  private static final int NETWORK_TYPE_UMTS = 3;
  private static final int NETWORK_TYPE_CDMA = 4;
  private static final int NETWORK_TYPE_EVDO_0 = 5;
  private static final int NETWORK_TYPE_EVDO_A = 6;
  private static final int NETWORK_TYPE_1XRTT = 7;
  private static final int NETWORK_TYPE_HSDPA = 8;
  private static final int NETWORK_TYPE_HSUPA = 9;
  private static final int NETWORK_TYPE_HSPA = 10;
  private static final int NETWORK_TYPE_IDEN = 11;
  private static final int NETWORK_TYPE_EVDO_B = 12;
  private static final int NETWORK_TYPE_LTE = 13;
  private static final int NETWORK_TYPE_EHRPD = 14;
  private static final int NETWORK_TYPE_HSPAP = 15;

  @SuppressLint("MissingPermission")
  public static String getNetworkType(Context context) {
    // A null context, a missing service or a caught exception makes isNetworkActive return false.
    // In that case this returns "UNKNOWN" before the context is used here.
    if (!isNetworkActive(context)) {
      return "UNKNOWN";
    }
    int type = NETWORK_TYPE_UNKNOWN;
    try {
      ConnectivityManager connectMgr = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectMgr != null && connectMgr.getActiveNetworkInfo() != null) {
        int networkTempType = connectMgr.getActiveNetworkInfo().getType();
        // Connection types other than Wi-Fi and mobile leave type at 0, which ends as "UNKNOWN".
        if (networkTempType == ConnectivityManager.TYPE_WIFI) {
          type = NETWORK_TYPE_WIFI;
        } else if (networkTempType == ConnectivityManager.TYPE_MOBILE) {
          TelephonyManager telephonyManager = (TelephonyManager) context
              .getSystemService(Context.TELEPHONY_SERVICE);
          if (telephonyManager != null) {
            // For example, LTE reports 13, which is classed as 3 and labelled "4G". NR reports 20,
            // which becomes "5G". HSPA reports 10, which becomes "3G".
            type = telephonyManager.getNetworkType();
          }
        }
      }
    } catch (Exception ignored) { }
    String networkType;
    switch (getNetworkClassByType(type)) {
      case NETWORK_CLASS_2_G:
        networkType = "2G";
        break;
      case NETWORK_CLASS_3_G:
        networkType = "3G";
        break;
      case NETWORK_CLASS_4_G:
        networkType = "4G";
        break;
      case NETWORK_CLASS_5_G:
        networkType = "5G";
        break;
      case NETWORK_CLASS_WIFI:
        networkType = "WIFI";
        break;
      default:
        networkType = "UNKNOWN";
        break;
    }

    return networkType;
  }

  /**
   * Check network to be 2G
   *
   * @param context the context
   * @return true if 2G
   */
  public static boolean is2G(Context context) {
    // Each of these checks re-queries the system services, so calling several in turn may observe
    // different networks if the connection changes in between.
    return "2G".equals(getNetworkType(context));
  }

  /**
   * Check network to be 3G
   *
   * @param context the context
   * @return true if 3G
   */
  public static boolean is3G(Context context) {
    return "3G".equals(getNetworkType(context));
  }

  /**
   * Check network to be 4G
   *
   * @param context the context
   * @return true if 4G
   */
  public static boolean is4G(Context context) {
    return "4G".equals(getNetworkType(context));
  }

  /**
   * Check network to be 5G
   *
   * @param context the context
   * @return true if 5G
   */
  public static boolean is5G(Context context) {
    return "5G".equals(getNetworkType(context));
  }

  /**
   * Codes not listed here, including newer telephony types, fall to the default and are classed as
   * unknown.
   */
  private static int getNetworkClassByType(int networkClassByType) {
    switch (networkClassByType) {
      case NETWORK_TYPE_WIFI:
        return NETWORK_CLASS_WIFI;
      case NETWORK_TYPE_NR:
        return NETWORK_CLASS_5_G;
      case NETWORK_TYPE_EHRPD:
      case NETWORK_TYPE_EVDO_0:
      case NETWORK_TYPE_EVDO_A:
      case NETWORK_TYPE_EVDO_B:
      case NETWORK_TYPE_HSDPA:
      case NETWORK_TYPE_HSPA:
      case NETWORK_TYPE_HSPAP:
      case NETWORK_TYPE_HSUPA:
      case NETWORK_TYPE_UMTS:
        return NETWORK_CLASS_3_G;
      case NETWORK_TYPE_CDMA:
      case NETWORK_TYPE_EDGE:
      case NETWORK_TYPE_GPRS:
      case NETWORK_TYPE_IDEN:
      case NETWORK_TYPE_1XRTT:
        return NETWORK_CLASS_2_G;
      case NETWORK_TYPE_LTE:
        return NETWORK_CLASS_4_G;
      case NETWORK_TYPE_UNKNOWN:
      default:
        return NETWORK_CLASS_UNKNOWN;
    }
  }

  /**
   * Check network is Wi-Fi
   *
   * @param context the context
   * @return true if Wi-Fi
   */
  public static boolean isWifi(Context context) {
    boolean result;
    if (context != null) {
      // Wi-Fi here means only that the active network's type name is "WIFI". Unlike
      // getNetworkType, this check never queries TelephonyManager.
      result = NETWORK_CLASS_3_G == getConnectedType(context);
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Check network is using the mobile provider
   *
   * @return boolean
   */
  public static boolean isMobileNetwork(Context context) {
    if (context != null) {
      // This is true whenever the type name is "MOBILE", whatever the radio generation.
      return NETWORK_CLASS_2_G == getConnectedType(context);
    }
    return false;
  }

  /**
   * Check whether the active network is available.
   *
   * @param context context
   * @return true if available
   */
  @SuppressLint("MissingPermission")
  public static boolean isNetworkActive(Context context) {
    // The result stays false for a null context (the NullPointerException is caught), a missing
    // service, no active network, or a network that is not available.
    boolean result = false;
    try {
      ConnectivityManager connectMgr = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);

      if (connectMgr != null && connectMgr.getActiveNetworkInfo() != null) {
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        result = networkInfo.isAvailable() || networkInfo.isAvailable();
      }
    } catch (Exception ignored) { }

    return result;
  }

  /**
   * Check whether the connected type is at least the given flag.
   *
   * @param context context
   * @param usageFlag minimum connected type
   * @return true if can be used
   */
  public static boolean isNetworkUsageEnable(Context context, int usageFlag) {
    if (context != null) {
      int networkType = getConnectedType(context);
      // usageFlag is compared against getConnectedType's ranking: 0 for none or other, 1 for
      // mobile, 2 for Wi-Fi. For example, flag 1 accepts mobile or Wi-Fi, flag 0 accepts any state
      // including no network, and flag 3 is never met.
      return networkType >= usageFlag;
    }
    return false;
  }

}
