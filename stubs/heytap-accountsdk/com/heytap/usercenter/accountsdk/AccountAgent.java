/*
 * Stand-in for the account SDK's entry point (com.heytap.usercenter.accountsdk.AccountAgent), which
 * no registry serves. There is no account service here, so no one is signed in, unless the setting
 * "account.user" (a system property) names a local user: then that user is signed in, with the token
 * "local-token-USER", for runs against the local stand-in server. Sign-in itself is not rebuilt.
 */
package com.heytap.usercenter.accountsdk;

import android.content.Context;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;

public final class AccountAgent {

    public static final String USER_PROPERTY = "account.user";

    private AccountAgent() {
    }

    /** The local user the setting names, or null. */
    private static String localUser() {
        String user = System.getProperty(USER_PROPERTY);
        return user == null || user.trim().isEmpty() ? null : user.trim();
    }

    /**
     * The signed-in user's name, or null when no one is signed in.
     */
    public static String getUserName(Context context, String appCode) {
        return localUser();
    }

    /**
     * The account result: with no one signed in it carries the "not signed in" code and no names.
     */
    public static AccountResult getAccountResult(Context context, String appCode) {
        String user = localUser();
        return user == null ? new AccountResult(NOT_SIGNED_IN, "no account", null, null, null, false, false, false)
                : new AccountResult(SUCCESS, "success", user, user, null, false, false, false);
    }

    private static final int NOT_SIGNED_IN = 30003042;
    private static final int SUCCESS = 1000;

    /**
     * The signed-in account, or null when no one is signed in.
     */
    public static AccountEntity getAccountEntity(Context context, String appCode) {
        String user = localUser();
        if (user == null) {
            return null;
        }
        AccountEntity entity = new AccountEntity();
        entity.accountName = user;
        entity.ssoid = user;
        entity.authToken = "local-token-" + user;
        entity.deviceId = "";
        return entity;
    }

    /**
     * The signed-in account's token, or null when no one is signed in.
     */
    public static String getToken(Context context, String appCode) {
        AccountEntity entity = getAccountEntity(context, appCode);
        return entity == null ? null : entity.authToken;
    }

    public static boolean isLogin(Context context, String appCode) {
        return getToken(context, appCode) != null;
    }

    /**
     * The signed-in account's country, or null when no one is signed in.
     */
    public static String reqAccountCountry(Context context) {
        return null;
    }

    /**
     * Nothing to sign out of.
     */
    public static void reqLogout(Context context, String appCode) {
    }

    /**
     * Asks the account service for the signed-in account: the callback gets the answer, here "not signed in".
     */
    public static void reqSignInAccount(Context context, String appCode,
            AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        if (callback == null) {
            return;
        }
        callback.onReqStart();
        SignInAccount account = new SignInAccount();
        AccountEntity entity = getAccountEntity(context, appCode);
        account.isLogin = entity != null;
        account.resultMsg = entity == null ? "no account" : "success";
        if (entity != null) {
            account.resultCode = String.valueOf(SUCCESS);
            account.token = entity.authToken;
            account.deviceId = entity.deviceId;
            account.userInfo = new BasicUserInfo();
            account.userInfo.accountName = entity.accountName;
            account.userInfo.userName = entity.accountName;
            account.userInfo.ssoid = entity.ssoid;
        }
        callback.onReqFinish(account);
    }

    /**
     * The cached sign-in answer; as reqSignInAccount.
     */
    public static void getSignInAccount(Context context, String appCode,
            AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        reqSignInAccount(context, appCode, callback);
    }
}
