package com.heytap.store.usercenter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The store's account service, found through the router (HTAliasRouter.getService). A Java
 * interface: Kotlin callers read both getToken() and token, getAccount() and account.
 */
public interface IStoreUserService extends IProvider {

    /** The signed-in user's token, "" when no one is signed in. */
    String getToken();

    /** The signed-in user's account as far as the host tells it (ssoid, child account). */
    AccountInfo getAccount();

    /**
     * Whether a user is signed in. With needLogin the host's login is shown when no one is (or,
     * with isForceLogin, the session is checked again); the callback hears the outcome.
     */
    boolean isLogin(boolean needLogin, LoginCallBack loginCallBack, boolean isForceLogin);

    default boolean isLogin(boolean needLogin, LoginCallBack loginCallBack) {
        return isLogin(needLogin, loginCallBack, false);
    }

    /** Reads the signed-in account without showing the login: loginSuccess(account), or loginFailed when no one is signed in. */
    default void getAccountInfoAsync(LoginCallBack loginCallBack) {
        isLogin(false, loginCallBack, false);
    }

    /** Shows the host's login and tells the callback the outcome. */
    default void reqLogin(LoginCallBack loginCallBack) {
        isLogin(true, loginCallBack, true);
    }

    /**
     * The signed-in user's store credit. The host hands the store no credit balance, so the
     * callback hears a failure.
     */
    default void getCredit(Context context, CreditCallBack callBack) {
        if (callBack != null) {
            callBack.onFailed("no credit balance from the host");
        }
    }

    void addLoginStateChangeListener(LoginStateChangeListener listener);

    void removeLoginStateChangeListener(LoginStateChangeListener listener);

    /** Runs the account's teenage verification over the activity; the callback hears the result. */
    void startTeenageVerify(Activity activity, VerifyBack verifyBack);

    /** Whether a sign-in is under way; the host tells none. */
    default boolean isLoggingIn() {
        return false;
    }

    /** Whether the device is of the maker's own brand; the host tells nothing, so it counts as one. */
    default boolean isHeytapBrand() {
        return true;
    }

    /** Opens the member page of vipBizNo; the host has no such page for the store (nothing opens). */
    default void startVipLinkActivity(Context context, String vipBizNo) {
    }

    /** Opens the credit applications and bills; the host has no such page for the store (nothing opens). */
    default void startCreditHistoryActivity(Context context) {
    }

    /** Signs the user out; the host's account is not the store's to end (nothing happens). */
    default void logout() {
    }
}
