/*
 * Helpers for the credit feature: they collect the installed user center package's version and
 * enabled state, check whether an action resolves to an activity, and fetch the account token.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.platform.usercenter.credits.data.response.UcCreditExtInfo;
import com.platform.usercenter.util.CommonAccountHelper;

public class CreditsHelper {

    public static UcCreditExtInfo getExtInfo(Context context) {
        // An object is always returned. If the user center package is not found, every field keeps
        // its default, including the store-support flag, which is queried only when the package
        // exists.
        UcCreditExtInfo ucCreditExtInfo = new UcCreditExtInfo();
        PackageInfo packageInfo = CreditPkgUtil.getUcPackageInfo(context);
        if (packageInfo != null) {
            ucCreditExtInfo.ucPkgName = packageInfo.packageName;
            ucCreditExtInfo.ucVerName = packageInfo.versionName;
            // getLongVersionCode is a platform API added in level 28, so this call requires that
            // level.
            ucCreditExtInfo.ucVerCode = packageInfo.getLongVersionCode();
            if (packageInfo.applicationInfo != null) {
                ucCreditExtInfo.ucEnabled = packageInfo.applicationInfo.enabled;
            }
            ucCreditExtInfo.isSupportHeytapStore = CreditHelper.isSupportHeytapStore(context);
        }

        return ucCreditExtInfo;
    }

    /**
     * 检查意图页面是否存在
     *
     * @param context
     * @param actionName
     */
    public static boolean isIntentExisting(Context context, String actionName) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(actionName);
        // Resolves the implicit intent against installed activities; false means no activity
        // handles the action.
        return intent.resolveActivity(packageManager) != null;
    }

    /**
     * 获取当前token
     *
     * @param context
     */
    public static String getToken(Context context) {
        // A null context returns "" without asking the account.
        if (context == null) {
            return "";
        }
        return CommonAccountHelper.syncGetToken(context);
    }
}
