package com.platform.usercenter.membersdk.visit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * Keys and markers of the page-visit chains. A chain is named by the package that opened it (the
 * launcher, a push, another app, or this app itself).
 */
public final class UcVisitConstant {
    public static final String LOG_TAG = "UcVisit ";
    /** No chain is resumed yet. */
    public static final int NOT_EXIST = -1;
    /** No chain holds the activity. */
    public static final int ACTIVITY_HASH_CODE_NOT_EXIST = -1;
    /** Intent extra naming the package a page was opened from. */
    public static final String INTENT_KEY_PATH_PKG = "uc_visit_path_pkg";
    /** Session info type that asks for the whole current session. */
    public static final String SESSION_INFO_TYPE_ALL = "All";
    /** Statistics key of the page type. */
    public static final String STATISTIC_KEY_PAGE_TYPE = "page_type";

    private static final String PUSH_PKG = "push";

    private UcVisitConstant() {
    }

    /** Pages opened from inside this app name its own package. */
    public static String getPkgDefault() {
        return McBaseApp.getContext().getPackageName();
    }

    public static String getPushPkg() {
        return PUSH_PKG;
    }

    /** The home screen's package, or "" when none answers. */
    public static String getLauncherPkg() {
        Context context = McBaseApp.getContext();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        if (info == null || info.activityInfo == null) {
            return "";
        }
        return info.activityInfo.packageName;
    }
}
