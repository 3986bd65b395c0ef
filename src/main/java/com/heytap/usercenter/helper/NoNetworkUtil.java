package com.heytap.usercenter.helper;

import android.content.Context;

import com.platform.usercenter.mctools.net.NetInfoHelper;

/**
 * Network check for the pages' no-network state (the device and service pages call it).
 */
public class NoNetworkUtil {

    private NoNetworkUtil() {
    }

    public static boolean isConnectNet(Context context) {
        return NetInfoHelper.isConnectNet(context);
    }
}
