package com.platform.usercenter.vip.utils.device;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.platform.usercenter.vip.utils.ThirdActionHelper;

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

    /** The update screen can be opened to check for updates. */
    public static boolean isSupportOtaCheck(Context context) {
        return isOtaSupport(context);
    }

    /** The update state as the updater reports it: {"have_update": "true" | "false"}. */
    public static String getOtaInfo(Context context) {
        return "{\"have_update\":\"" + isOtaHasUpdate(context) + "\"}";
    }

    /** The updater's own page, else the system update screen. */
    public static void jumpOta(Context context) {
        Intent intent = ThirdActionHelper.getOtaJumpIntent(context);
        StorageUtil.startIfResolvable(context, intent != null ? intent : new Intent(ACTION_SYSTEM_UPDATE_SETTINGS));
    }
}
