/*
 * Reports facts about the app the credits SDK runs in. It checks whether the user center package
 * supports the store deeplink, judged from that package's version and meta-data. It also checks
 * whether the current app is that package, which selects the product id and client type strings.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.log.McLogUtil;

public class CreditHelper {

    private static final String TAG = "CreditHelper";

    public static final String UWS_PRODUCT_CREDIT = "UC_CREDIT";
    public static final String UWS_PRODUCT_USERCENT = "UC_VIP";

    private static final String IS_SUPPORT_HEYTAP_STORE = "support_heytap_store";
    public static final int IS_DEEPLINK_HEYTAP_STORE_META = 83700;
    public static final int IS_DEEPLINK_HEYTAP_STORE_VER = 81304;

    /**
     * Caches the isUcPackage result for the life of the process; null means it has not been
     * computed yet.
     */
    private static Boolean sIsUcPackage;

    public static boolean isSupportHeytapStore(Context context) {
        PackageInfo packageInfo = CreditPkgUtil.getUcPackageInfo(context);
        if (packageInfo == null) {
            McLogUtil.w("UcCreditSdk", "isSupportHeytapStore packageInfo == null");
            return false;
        }
        long versionCode = packageInfo.getLongVersionCode();

        // From version 83700 on, the answer comes only from the store-support meta-data flag,
        // which defaults to false. Below that, the version alone decides: 82000 gives true, 81304
        // gives false, and 84000 depends on the flag.
        if (versionCode >= IS_DEEPLINK_HEYTAP_STORE_META) {
            Bundle bundle = McApkInfoHelper.getMetaData(context, packageInfo.packageName);
            return bundle.getBoolean(IS_SUPPORT_HEYTAP_STORE, false);
        }

        return versionCode > IS_DEEPLINK_HEYTAP_STORE_VER;
    }

    public static boolean isUcPackage(Context context) {
        if (sIsUcPackage != null) {
            return sIsUcPackage;
        }
        // Compares this app's package name with the user center package; the first answer is kept
        // for all later calls.
        if (context.getPackageName() != null && context.getPackageName().equals(McApkInfoHelper.getUcPackage(context))) {
            sIsUcPackage = true;
            McLogUtil.i(TAG, "sIsUcPackage = true");
        } else {
            sIsUcPackage = false;
            McLogUtil.i(TAG, "sIsUcPackage = false");
        }
        return sIsUcPackage;
    }

    public static String getProductId(Context context) {
        return isUcPackage(context) ? UWS_PRODUCT_USERCENT : UWS_PRODUCT_CREDIT;
    }

    public static String getUaClientType(Context context) {
        return isUcPackage(context) ? "UserCenter" : "creditSdk";
    }
}
