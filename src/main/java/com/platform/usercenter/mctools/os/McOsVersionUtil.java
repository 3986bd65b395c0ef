package com.platform.usercenter.mctools.os;

import android.os.Build;

/**
 * The OS skin's version; on a device without one, the Android release and SDK level.
 */
public class McOsVersionUtil {

    private McOsVersionUtil() {
    }

    public static int getOSVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        return release == null ? "" : release;
    }
}
