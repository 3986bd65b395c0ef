/*
 * Checks connectivity through ConnectivityManager's active network. getNetType reuses isConnectNet
 * as its guard, so it only reaches its type check once a connected network has been seen.
 */
package com.platform.usercenter.mctools.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetInfoHelper {

    private NetInfoHelper() {
    }

    public static boolean isConnectNet(Context context) {
        // A null context, a missing service and no active network all count as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String getNetType(Context context) {
        // When nothing is connected, getNetType returns "NONE" at once.
        if (!isConnectNet(context)) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only Wi-Fi is told apart from the rest. Any other connected type, such as ethernet, is
        // reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
