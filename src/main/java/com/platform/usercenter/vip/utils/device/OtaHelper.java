package com.platform.usercenter.vip.utils.device;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.platform.usercenter.vip.utils.ThirdActionHelper;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The update state as the page's device card reads it: "have_update" "true" or "false". */
    public static String getOtaInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("have_update", String.valueOf(isOtaHasUpdate(context)));
        } catch (JSONException ignored) {
            // a fixed key: never thrown
        }
        return info.toString();
    }

    public static boolean isSupportOtaCheck(Context context) {
        return ThirdActionHelper.getOtaJumpIntent(context) != null || isOtaSupport(context);
    }

    /** Opens the updater's screen, else the system update screen. */
    public static void jumpOta(Context context) {
        Intent intent = ThirdActionHelper.getOtaJumpIntent(context);
        if (intent == null && isOtaSupport(context)) {
            intent = new Intent(ACTION_SYSTEM_UPDATE_SETTINGS);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
