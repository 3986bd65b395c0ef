/*
 * Static, non-instantiable helpers for the current account. They read the cached token, open this
 * app's one-key login screen, decide on the home page whether to open it, and supply a callback
 * that ignores every account-name request event.
 */
package com.platform.usercenter.vip.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AppInfo;
import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipTechnologyTrace;
import com.platform.usercenter.vip.utils.VipConfigHelper;

import trace.TraceReporter;

public final class VipAccountManager {

    private static final String TAG = "VipAccountManager";

    private static final int SSO_TOKEN_EXPIRED_1 = 3031;
    private static final int SSO_TOKEN_EXPIRED_2 = 3040;
    private static final int SSO_TOKEN_EXPIRED_3 = 3041;
    private static final int SSO_TOKEN_EXPIRED_4 = 12423;

    /**
     * Get cache userToken
     *
     * @return cache userToken
     */
    public static String getUserToken() {
        String userToken = CommonAccountHelper.syncGetToken(BaseApp.mContext);
        // A null or empty token is normalised to "", so callers never receive null.
        return TextUtils.isEmpty(userToken) ? "" : userToken;
    }

    public static void jumpToOneKeyLogin(Context context) {
        Intent intent = new Intent();
        // Restricting the intent to this app's package means only an activity inside this app that
        // handles the action can be started.
        intent.setPackage(context.getPackageName());
        intent.setAction("com.usercenter.action.activity.open.interface");
        intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(AccountHelper.getAppInfo(context,
                "3012")));
        intent.putExtra("extra_request_type_key", 0xAAAA);
        intent.putExtra("extra_login_type_oneKey_key", true);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startOneKeyLogin(Activity activity) {
        // One-key login opens only when no account entity is stored and the home half-page login
        // switch is on. In either case the decision is reported as "true" or "false".
        boolean isOneKey = CommonAccountHelper.syncGetAccountEntity(BaseApp.mContext) == null && VipConfigHelper.isHomeShowHalfPageLogin();
        if (isOneKey) {
            jumpToOneKeyLogin(activity);
        }
        TraceReporter.report(VipTechnologyTrace.loginHalfBury(String.valueOf(isOneKey)));
    }

    private VipAccountManager() {
    }

    public static class DefaultAccountCallback implements AccountNameTask.onReqAccountCallback<SignInAccount> {

        @Override
        public void onReqFinish(SignInAccount signInAccount) {
        }

        @Override
        public void onReqStart() {
        }

        @Override
        public void onReqLoading() {
        }
    }

}
