package com.platform.usercenter.common.util;

import android.content.Context;

import java.util.UUID;

/**
 * The account SDK's version and ids.
 */
public class AcAppHelper {

    private static Context sContext;
    private static String sSdkVersionName = "";
    private static long sSdkVersionCode;

    private AcAppHelper() {
    }

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * The version of the account SDK that served the latest request.
     */
    public static void setSdkVersionData(String versionName, long versionCode) {
        sSdkVersionName = versionName == null ? "" : versionName;
        sSdkVersionCode = versionCode;
    }

    public static String getSdkVersionName() {
        return sSdkVersionName;
    }

    /**
     * A new random id, without dashes.
     */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
