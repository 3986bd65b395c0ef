package com.heytap.usercenter.cta.utils;

import android.content.Context;
import android.text.TextUtils;

import com.platform.usercenter.oplus.member.BuildConfig;

/**
 * Which package of the app runs.
 */
public final class PackageNameUtil {

    private PackageNameUtil() {
    }

    /**
     * True for an expand package: a package other than the full app this build makes.
     */
    public static boolean isExpandPkg(Context context) {
        return context != null && !TextUtils.equals(context.getPackageName(), BuildConfig.APPLICATION_ID);
    }
}
