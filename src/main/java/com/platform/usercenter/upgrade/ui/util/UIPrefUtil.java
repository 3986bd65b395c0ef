package com.platform.usercenter.upgrade.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.heytap.upgrade.model.UpgradeInfo;

/**
 * The self-upgrade screen's memory in the "upgrade_info" preferences: the last version offered and
 * its details, how often and on which day the dialog was shown, and the day of the last automatic
 * check (days are yyyyMMdd strings).
 */
public final class UIPrefUtil {

    private UIPrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(UpgradeConstant.SHARED_PREFERENCES_NAME_UPDATE, Context.MODE_PRIVATE);
    }

    public static String getLastAutoCheckDay(Context context) {
        return prefs(context).getString(UpgradeConstant.P_LAST_AUTO_CHECK_DAY, "");
    }

    public static void setLastAutoCheckDay(Context context, String day) {
        prefs(context).edit().putString(UpgradeConstant.P_LAST_AUTO_CHECK_DAY, day).apply();
    }

    public static String getLastShowDialogDay(Context context) {
        return prefs(context).getString(UpgradeConstant.P_LAST_SHOW_DIALOG_DAY, "");
    }

    public static void setLastShowDialogDay(Context context, String day) {
        prefs(context).edit().putString(UpgradeConstant.P_LAST_SHOW_DIALOG_DAY, day).apply();
    }

    public static int getLastUpgradeVersion(Context context) {
        return prefs(context).getInt(UpgradeConstant.P_LAST_UPGRADE_VERSION, 0);
    }

    public static void setLastUpgradeVersion(Context context, int versionCode) {
        prefs(context).edit().putInt(UpgradeConstant.P_LAST_UPGRADE_VERSION, versionCode).apply();
    }

    public static int getRemindTimes(Context context) {
        return prefs(context).getInt(UpgradeConstant.P_REMIND_TIMES, 0);
    }

    public static void setRemindTimes(Context context, int times) {
        prefs(context).edit().putInt(UpgradeConstant.P_REMIND_TIMES, times).apply();
    }

    public static void removeRemindTimes(Context context) {
        prefs(context).edit().remove(UpgradeConstant.P_REMIND_TIMES).apply();
    }

    /** The details of the last version offered, or null (none stored, or unreadable). */
    public static UpgradeInfo getLastUpgradeInfo(Context context) {
        String json = prefs(context).getString(UpgradeConstant.P_LAST_UPGRADE_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UpgradeInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Null clears the stored details. */
    public static void setLastUpgradeInfo(Context context, UpgradeInfo info) {
        if (info == null) {
            prefs(context).edit().remove(UpgradeConstant.P_LAST_UPGRADE_INFO).apply();
        } else {
            prefs(context).edit().putString(UpgradeConstant.P_LAST_UPGRADE_INFO, new Gson().toJson(info)).apply();
        }
    }
}
