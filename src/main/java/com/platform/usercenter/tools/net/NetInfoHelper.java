/*
 * Forwards connectivity and network-type queries with the given context to the toolkit's helper
 * and returns its answers unchanged.
 */
package com.platform.usercenter.tools.net;

import android.content.Context;

/**
 * The older name of the toolkit's NetInfoHelper.
 */
public class NetInfoHelper {

    /**
     * No instances: static methods only.
     */
    private NetInfoHelper() {
    }

    public static boolean isConnectNet(Context context) {
        return com.platform.usercenter.mctools.net.NetInfoHelper.isConnectNet(context);
    }

    public static String getNetType(Context context) {
        return com.platform.usercenter.mctools.net.NetInfoHelper.getNetType(context);
    }
}
