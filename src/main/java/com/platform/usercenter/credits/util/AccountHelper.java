/*
 * Supplies account data and sign-in requests to the credits code from one of two sources. When the
 * device counts as external and an account dispatcher is registered with
 * UcCreditDispatcherManager, entity and sign-in requests go to that manager. Otherwise they are
 * answered from CommonAccountHelper's synchronous account queries, with the needed fields copied
 * into AccountCallBack types. Token and login checks always go straight to CommonAccountHelper,
 * and getLiveDataToken moves the token read onto a worker thread.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.credits.AccountCallBack;
import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;

public class AccountHelper {

    /**
     * The isExternal check runs on every call, so a dispatcher registered later takes effect at
     * once. On that path the callback is passed through without the null check that the inner path
     * does.
     */
    public static void getAccountEntity(Context context, AccountCallBack<AccountCallBack.AccountEntity> callBack) {
        if (isExternal(context)) {
            UcCreditDispatcherManager.getInstance().getAccountEntity(context, callBack);
            return;
        }
        getAccountEntityInner(context, callBack);
    }

    private static void getAccountEntityInner(Context context, AccountCallBack<AccountCallBack.AccountEntity> callBack) {
        // Checked before any account lookup, so a null callback costs no synchronous queries.
        if (callBack == null) {
            McLogUtil.w("UcCreditSdk", "getAccountEntity callBack is null");
            return;
        }

        PublicAccountEntity entitySrc = CommonAccountHelper.syncGetAccountEntity(context);
        // Both a stored entity and a logged-in state are required, so an entity left after logout
        // still yields a null result rather than old data.
        if (entitySrc == null || !CommonAccountHelper.syncIsLogin(context)) {
            callBack.callBack(null);
            McLogUtil.w("UcCreditSdk", "getAccountEntity entitySrc is null");
            return;
        }

        AccountCallBack.AccountEntity entity = new AccountCallBack.AccountEntity();
        entity.ssoid = entitySrc.ssoid;
        entity.accountName = entitySrc.accountName;
        entity.accountCountry = entitySrc.country;
        entity.authToken = entitySrc.authToken;
        entity.deviceId = entitySrc.deviceId;
        entity.userName = entitySrc.userName;
        callBack.callBack(entity);
    }

    public static LiveData<String> getLiveDataToken(Context context) {
        MutableLiveData<String> liveToken = new MutableLiveData<>();
        // The LiveData is returned empty and filled later; postValue delivers the token on the
        // main thread, so observers must not expect a value right after this call returns.
        BackgroundExecutor.runOnWorkThread(() -> liveToken.postValue(getToken(context)));
        return liveToken;
    }

    private static boolean isExternal(Context context) {
        // Both conditions must hold; an external device with no dispatcher set falls back to the
        // local account helpers.
        return UcCreditDispatcherManager.getInstance().isExternalDevice(context) && UcCreditDispatcherManager.getInstance().getAccountDispatcher() != null;
    }

    public static void reqSignInAccount(Context context, AccountCallBack<AccountCallBack.ReSigninInfo> callBack) {
        if (isExternal(context)) {
            UcCreditDispatcherManager.getInstance().reqSignInAccount(context, callBack);
            return;
        }
        reqSignInAccountInner(context, callBack);
    }

    public static String getToken(Context context) {
        return CommonAccountHelper.syncGetToken(context);
    }

    public static boolean isLogin(Context context) {
        return CommonAccountHelper.syncIsLogin(context);
    }

    private static void reqSignInAccountInner(Context context, final AccountCallBack<AccountCallBack.ReSigninInfo> callBack) {
        // isSuccess and msg are ignored; the outcome is judged by re-reading the account state
        // once the login flow reports back. The login request is issued even when callBack is
        // null.
        CommonAccountHelper.reqLoginNotify(context, (isSuccess, msg) -> {
            if (callBack == null) {
                return;
            }

            PublicAccountEntity signInAccount = CommonAccountHelper.syncGetAccountEntity(context);
            if (signInAccount != null && CommonAccountHelper.syncIsLogin(context)) {
                AccountCallBack.ReSigninInfo info = new AccountCallBack.ReSigninInfo();
                info.authToken = signInAccount.authToken;
                info.userName = signInAccount.userName;
                info.ssoid = signInAccount.ssoid;
                callBack.callBack(info);
                return;
            }

            McLogUtil.w("UcCreditSdk", "reqSignInAccount signInAccount is null");
            callBack.callBack(null);
        });
    }
}
