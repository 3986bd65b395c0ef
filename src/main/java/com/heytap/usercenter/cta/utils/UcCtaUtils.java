package com.heytap.usercenter.cta.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * Helpers of the consent dialogs.
 */
public final class UcCtaUtils {

    private UcCtaUtils() {
    }

    /**
     * The app's label, as the dialogs name the app.
     */
    public static String getAppName() {
        Context context = McBaseApp.getContext();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }
}
