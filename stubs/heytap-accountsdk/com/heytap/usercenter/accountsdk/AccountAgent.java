/*
 * Stand-in for the account SDK's entry point (com.heytap.usercenter.accountsdk.AccountAgent), which
 * no registry serves. There is no account service here, so no one is signed in.
 */
package com.heytap.usercenter.accountsdk;

import android.content.Context;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;

public final class AccountAgent {

    private AccountAgent() {
    }

    /**
     * The signed-in user's name, or null when no one is signed in.
     */
    public static String getUserName(Context context, String appCode) {
        return null;
    }

    /**
     * The account result: with no one signed in it carries the "not signed in" code and no names.
     */
    public static AccountResult getAccountResult(Context context, String appCode) {
        return new AccountResult(NOT_SIGNED_IN, "no account", null, null, null, false, false, false);
    }

    private static final int NOT_SIGNED_IN = 30003042;

    /**
     * The signed-in account, or null when no one is signed in.
     */
    public static AccountEntity getAccountEntity(Context context, String appCode) {
        return null;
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
        account.isLogin = false;
        account.resultMsg = "no account";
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
