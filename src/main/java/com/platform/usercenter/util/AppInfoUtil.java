/*
 * Reads the package name and the application icon resource id from the context returned by
 * McBaseApp.getContext(), looking it up again on each call.
 */
package com.platform.usercenter.util;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * This app's package name and icon.
 */
public class AppInfoUtil {

    private AppInfoUtil() {
    }

    public static String getPackageName() {
        return McBaseApp.getContext().getPackageName();
    }

    public static int getAppIconId() {
        return McBaseApp.getContext().getApplicationInfo().icon;
    }
}
