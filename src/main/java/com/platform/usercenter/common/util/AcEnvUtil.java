/*
 * Reads the app's package name and version code and returns each as text.
 */
package com.platform.usercenter.common.util;

import android.content.Context;

import com.platform.usercenter.mctools.McApkInfoHelper;

/**
 * This app's package name and version code, as text.
 */
public class AcEnvUtil {

    private AcEnvUtil() {
    }

    public static String getPkgName(Context context) {
        // A null context gives an empty name instead of an exception.
        return context == null ? "" : context.getPackageName();
    }

    public static String getPkgVersion(Context context) {
        return String.valueOf(McApkInfoHelper.getVersionCode(context));
    }
}
