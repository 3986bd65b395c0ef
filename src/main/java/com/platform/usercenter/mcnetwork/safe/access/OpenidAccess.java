/*
 * Forwards each identifier lookup to McOpenIDHelper and returns its answer as is, so network code
 * reaches the open identifiers through one class. getOpenIdHeader gives the same header map that
 * HeaderInterceptor merges into every request.
 */
package com.platform.usercenter.mcnetwork.safe.access;

import android.content.Context;

import com.platform.usercenter.mctools.device.McOpenIDHelper;

import java.util.Map;

/**
 * Access to the device's open identifiers for network callers.
 */
public class OpenidAccess {

    private OpenidAccess() {
    }

    public static String getGuid(Context context) {
        return McOpenIDHelper.getGUID();
    }

    public static String getOuid(Context context) {
        return McOpenIDHelper.getOUID();
    }

    public static String getDuid(Context context) {
        return McOpenIDHelper.getDUID();
    }

    public static String getApid(Context context) {
        return McOpenIDHelper.getAPID();
    }

    public static Map<String, String> getOpenIdHeader(Context context) {
        return McOpenIDHelper.getOpenIdHeader(context);
    }
}
