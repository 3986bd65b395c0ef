package com.platform.usercenter.vip.utils.device;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The system update screen. The updater service itself is not here: no update is ever known.
 */
public class OtaHelper {
    private static final String ACTION_SYSTEM_UPDATE_SETTINGS = "android.settings.SYSTEM_UPDATE_SETTINGS";

    /** True when the system has an update screen to open. */
    public static boolean isOtaSupport(Context context) {
        return new Intent(ACTION_SYSTEM_UPDATE_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }

    public static String getOsVersionName(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static boolean isOtaHasUpdate(Context context) {
        return false;
    }
}
