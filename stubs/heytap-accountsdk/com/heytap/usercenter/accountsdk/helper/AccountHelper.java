/*
 * Stand-in for the account SDK's helper (com.heytap.usercenter.accountsdk.helper.AccountHelper),
 * which no registry serves. The account service app is not here, so its version code is 0.
 */
package com.heytap.usercenter.accountsdk.helper;

import android.content.Context;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AppInfo;
import com.heytap.usercenter.accountsdk.model.AccountEntity;

public final class AccountHelper {

    private AccountHelper() {
    }

    /**
     * Version code of the installed account service app; 0 when it is not installed.
     */
    public static int getUserCenterVersionCode(Context context) {
        return 0;
    }

    /**
     * This app as the caller of the account pages.
     */
    public static AppInfo getAppInfo(Context context, String appCode) {
        AppInfo info = new AppInfo();
        info.appCode = appCode;
        info.packageName = context == null ? null : context.getPackageName();
        return info;
    }

    /**
     * The signed-in account, or null when no one is signed in.
     */
    public static AccountEntity getAccountEntity(Context context) {
        return AccountAgent.getAccountEntity(context, "");
    }
}
