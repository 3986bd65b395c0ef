package com.platform.usercenter.membersdk.visit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/** Keys and values of the page-visit tracking (sessions, chains of pages per source app). */
public final class UcVisitConstant {
    public static final String LOG_TAG = "UcVisit: ";

    /** No chain, no chain id. */
    public static final int NOT_EXIST = -1;

    /** No chain holds the activity. */
    public static final int ACTIVITY_HASH_CODE_NOT_EXIST = -1;

    /** getSessionInfo type: the whole session instead of the caller activity's chain. */
    public static final String SESSION_INFO_TYPE_ALL = "All";

    /** Intent extra that names the source app of a page when the referrer doesn't. */
    public static final String INTENT_KEY_PATH_PKG = "uc_visit_path_pkg";

    /** Statistics key of the page type of an event. */
    public static final String STATISTIC_KEY_PAGE_TYPE = "onsite_type";

    private static final String PUSH_PKG = "push";

    private UcVisitConstant() {
    }

    /** The source of a page opened from a notification. */
    public static String getPushPkg() {
        return PUSH_PKG;
    }

    /** The source of a page opened from inside the app: the app's own package. */
    public static String getPkgDefault() {
        Context context = UcVisitManager.getInstance().getApplication();
        return context == null ? "" : context.getPackageName();
    }

    /** The source of a page opened from the home screen: the launcher's package. */
    public static String getLauncherPkg() {
        Context context = UcVisitManager.getInstance().getApplication();
        if (context == null) {
            return "";
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info == null || info.activityInfo == null ? "" : info.activityInfo.packageName;
    }
}
