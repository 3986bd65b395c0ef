package com.platform.usercenter.member.mba;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Facts about other installed apps.
 */
public class OutsideApk {

    private OutsideApk() {
    }

    /**
     * Whether the app is enabled; null when it isn't installed.
     */
    public static Boolean isPkgEnabled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
