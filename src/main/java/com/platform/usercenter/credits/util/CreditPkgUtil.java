/*
 * Package-name helpers. They check a name against two fixed package names, return the caller's
 * application package, and look up the user center package through McApkInfoHelper.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

public class CreditPkgUtil {
    private static final String TAG = "CreditPkgUtil";

    /**
     * @return 判断包名是否为锁屏画报应用
     */
    public static boolean isLockScreen(String packageName) {
        // 为空返回false
        if (StringUtil.isEmpty(packageName)) {
            return false;
        }

        // 在白名单中 返回true
        return "com.coloros.pictorial".equals(packageName) || "com.heytap.pictorial".equals(packageName);
    }

    /**
     * Goes through the application context, so the result is the same for any Context of the app.
     */
    public static String getAppPkg(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    /**
     * @return 判断是否安装了用户中心应用
     */
    public static boolean isGreen(Context context) {
        // Reports whether the package named by McCommonXor8Provider.getUCPackageName is present,
        // according to McApkInfoHelper.hasAPK.
        return McApkInfoHelper.hasAPK(context, McCommonXor8Provider.getUCPackageName());
    }

    public static PackageInfo getUcPackageInfo(Context context) {
        String packageName = McApkInfoHelper.getUcPackage(context);
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // GET_ACTIVITIES also fills the activities list. A package that cannot be found is
                // logged and falls through to null, as does an empty name from getUcPackage.
                return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                McLogUtil.e(TAG, e);
            }
        }
        return null;
    }
}
