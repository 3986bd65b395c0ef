/*
 * Wraps the account SDK agent with an in-memory sign-in cache held in the static sSignInAccount.
 * Read methods answer from the cache when it holds user info; otherwise they ask the delegate.
 * When the delegate shows a logged-in user, they start a sign-in query whose AccountReqCallback
 * fills the cache. Account broadcasts handled by AccountChangedReceiver clear the cache, post
 * LiveEventBus events and, for user-info changes and active logins, start a new query. logoutTime,
 * set on logout broadcasts, lets AccountReqCallback ignore results from requests started before or
 * shortly after a logout.
 */
package com.platform.usercenter.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.AccountAgentInterface;
import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.helper.Base64Helper;
import com.heytap.usercenter.accountsdk.helper.Constants;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.common.business.CommonBusinessConstants;
import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.tools.env.IEnvConstant;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.utils.VIPConstant;

import java.lang.ref.SoftReference;

/**
 * 代理账号SDK实现
 *
 */
public class UcAccountWrapper implements AccountAgentInterface {

    private static final String TAG = "UcAccountWrapper";

    /**
     * Every call not answered from the cache goes to this agent. The field is public and
     * non-final, so replacing it changes the backend for all later calls.
     */
    public AccountAgentInterface mAgentDelegate = new AccountAgentWrapper();

    /**
     * Static, so it is shared by all instances and written by AccountReqCallback, the receiver and
     * reqLogout; null means nothing is cached. Readers copy it into a local first, so a reset
     * between the null check and the field reads cannot affect them.
     */
    public static SignInAccount sSignInAccount = null;

    /**
     * Wall-clock milliseconds of the last logout broadcast, and 0 until one arrives.
     */
    private static long logoutTime;


    public UcAccountWrapper() {
        // Each constructed wrapper registers another receiver on the application context, so with
        // several wrappers every broadcast is handled once per wrapper.
        IntentFilter intentFilter = new IntentFilter(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT);
        intentFilter.addAction(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN);
        intentFilter.addAction("com.usercenter.action.broadcast.USERINFO_CHANGED");
        intentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8());
        intentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountModifyNameComponentSafeXor8());
        intentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountLoginComponentSafeXor8());

        // Only senders holding the permission from VIPConstant.getComponentSafe() can deliver
        // these broadcasts. The RECEIVER_EXPORTED flag exists from Android 13, where it lets other
        // apps reach the receiver; older releases use the overload without flags.
        if (Version.hasT()) {
            BaseApp.mContext.registerReceiver(new AccountChangedReceiver(this), intentFilter, VIPConstant.getComponentSafe(), null, Context.RECEIVER_EXPORTED);
        } else {
            BaseApp.mContext.registerReceiver(new AccountChangedReceiver(this), intentFilter, VIPConstant.getComponentSafe(), null);
        }
    }

    @Override
    public AccountEntity getAccountEntity(Context context, String appCode) {
        SignInAccount account = sSignInAccount;

        // A cache hit needs both a non-empty token and user info. A new entity is built from the
        // cached fields on each hit, so callers cannot change the cache through it.
        if (account != null && !TextUtils.isEmpty(account.token) && account.userInfo != null) {
            UCLogUtil.i(TAG,"getAccountEntity return cache");
            BasicUserInfo userInfo = account.userInfo;
            AccountEntity accountEntity = new AccountEntity();
            accountEntity.accountName = userInfo.accountName;
            accountEntity.ssoid = userInfo.ssoid;
            accountEntity.deviceId = account.deviceId;
            accountEntity.authToken = account.token;
            return accountEntity;
        }


        // On a miss with a token present, a query with no caller callback is started only to
        // refill sSignInAccount. Without a token, the delegate's entity is returned as is,
        // possibly null.
        AccountEntity accountEntity = mAgentDelegate.getAccountEntity(context, appCode);
        if (accountEntity == null || TextUtils.isEmpty(accountEntity.authToken)) {
            UCLogUtil.i(TAG,"getAccountEntity not login");
        } else {
            getSignInAccount(context, "", null);
        }
        return accountEntity;
    }

    @Override
    public String getAccountName(Context context, String appCode) {
        SignInAccount account = sSignInAccount;
        // This path needs only user info, not a token. On a miss, getAccountEntity supplies the
        // name and may start the refill query.
        if (account != null && account.userInfo != null) {
            return account.userInfo.accountName;
        }

        AccountEntity accountEntity = getAccountEntity(context, appCode);

        return accountEntity != null ? accountEntity.accountName : null;
    }

    @Override
    public AccountResult getAccountResult(Context context, String appCode) {
        SignInAccount account = sSignInAccount;
        if (account != null && account.userInfo != null) {
            BasicUserInfo userInfo = account.userInfo;
            // Built from the cache with the fixed code 30001001 and message "success". The two
            // trailing flags are false on this path.
            return new AccountResult(30001001, "success", userInfo.accountName,
                    userInfo.userName, userInfo.avatarUrl, userInfo.userNameNeedModify, false, false);
        }

        // Any non-null delegate result triggers a refill query, whatever login state it reports.
        AccountResult accountResult = mAgentDelegate.getAccountResult(context, appCode);
        if (accountResult != null) {
            getSignInAccount(context, "", null);
        }
        return accountResult;
    }

    @Override
    public void getSignInAccount(Context context, String appCode, AccountNameTask.onReqAccountCallback<SignInAccount> onReqAccountCallback) {
        UCLogUtil.i(TAG,"getSignInAccount");
        // The caller's callback is wrapped so that every result also updates or clears the static
        // cache.
        mAgentDelegate.getSignInAccount(context, appCode, new AccountReqCallback(onReqAccountCallback));
    }

    @Override
    public String getToken(Context context, String appCode) {

        // getAccountEntity runs on every call, so a miss may start a refill query. On the main
        // thread, a non-null entity's token is returned even if it is empty; otherwise the
        // delegate's getToken is asked.
        AccountEntity accountEntity = getAccountEntity(context, appCode);
        if (BackgroundExecutor.isMainThread() && accountEntity != null) {
            return accountEntity.authToken;
        }
        return mAgentDelegate.getToken(context, appCode);
    }

    @Override
    public String getUserName(Context context, String appCode) {
        SignInAccount account = sSignInAccount;
        if (account != null && account.userInfo != null) {
            return account.userInfo.userName;
        }

        // With no cache, the delegate is asked only when isLogin finds a token; otherwise an empty
        // string is returned.
        if (isLogin(context, appCode)) {
            return mAgentDelegate.getUserName(context, appCode);
        } else {
            return "";
        }
    }

    @Override
    public boolean isLogin(Context context, String appCode) {
        AccountEntity accountEntity = getAccountEntity(context, appCode);
        if (accountEntity != null && !TextUtils.isEmpty(accountEntity.authToken)) {
            return true;
        }
        return false;
    }

    @Override
    public String reqAccountCountry(Context context) {
        SignInAccount account = sSignInAccount;
        if (account != null && account.userInfo != null) {
            return account.userInfo.country;
        }

        if (isLogin(context, "")) {
            return mAgentDelegate.reqAccountCountry(context);
        } else {
            return null;
        }
    }

    @Override
    public void reqLogout(Context context, String appCode) {
        // The request app info is reset to the user-center value and the cache is cleared.
        // logoutTime is not set here; only the logout broadcast sets it.
        mAgentDelegate.reqLogout(context, appCode);
        GlobalReqPackageManager.getInstance().setReqAppinfo(CommonBusinessConstants.USER_CENTER_APPINFO);
        setSignInAccount(null);
    }

    @Override
    public void reqSignInAccount(Context context, String appCode, AccountNameTask.onReqAccountCallback<SignInAccount> onReqAccountCallback) {
        UCLogUtil.i(TAG,"reqSignInAccount");
        mAgentDelegate.reqSignInAccount(context, appCode, new AccountReqCallback(onReqAccountCallback));
    }

    private static class AccountReqCallback implements AccountNameTask.onReqAccountCallback<SignInAccount> {

        /**
         * Held softly, so this wrapper does not keep a caller's callback alive. Once the collector
         * clears it, nothing more is forwarded, but the cache is still updated. It is null when no
         * callback was given.
         */
        private SoftReference<AccountNameTask.onReqAccountCallback<SignInAccount>> mCallback;
        /**
         * Set in onReqStart. If that is never called, it stays 0 and the check in onReqFinish then
         * skips the cache update.
         */
        private long reqStartTime;

        public AccountReqCallback(AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
            if (callback != null) {
                mCallback = new SoftReference<>(callback);
            }
        }

        @Override
        public void onReqLoading() {
            if (mCallback != null && mCallback.get() != null) {
                mCallback.get().onReqLoading();
            }
        }

        @Override
        public void onReqStart() {
            reqStartTime = System.currentTimeMillis();
            if (mCallback != null && mCallback.get() != null) {
                mCallback.get().onReqStart();
            }
        }

        @Override
        public void onReqFinish(SignInAccount signInAccount) {
            // The caller hears the result before the cache decision, so it is notified even when
            // the cache is left untouched.
            if (mCallback != null && mCallback.get() != null) {
                mCallback.get().onReqFinish(signInAccount);
            }
            // 请求在登出前后 500ms 内发起时不更新缓存
            if(reqStartTime - getLogoutTime() < 500L){
                // For example, with a logout at 10,000 ms, a request started at 10,300 (difference
                // 300) or before 10,000 (negative difference) is skipped, while one started at
                // 10,600 updates the cache. Before any logout, logoutTime is 0 and the check
                // passes.
                return;
            }

            // Only a logged-in result with user info and resultCode "1000" is cached. Every other
            // outcome, including a null account, clears the cache.
            if (signInAccount != null && signInAccount.isLogin && signInAccount.userInfo != null && TextUtils.equals("1000",signInAccount.resultCode)) {
                setSignInAccount(signInAccount);
            } else {
                setSignInAccount(null);
            }
        }
    }

    public static long getLogoutTime() {
        return logoutTime;
    }

    public static void setLogoutTime(long time) {
        logoutTime = time;
    }

    private static void setSignInAccount(SignInAccount signInAccount) {
        sSignInAccount = signInAccount;
    }


    static class AccountChangedReceiver extends BroadcastReceiver {

        /**
         * Points at the wrapper itself, so queries started here run through AccountReqCallback and
         * refill the cache.
         */
        private final AccountAgentInterface mAccountAgentInterface;
        /**
         * Reset only by broadcasts that pass the throttle. It starts at 0, so the first broadcast
         * is never dropped.
         */
        private long mLastReceiveTime;

        public AccountChangedReceiver(AccountAgentInterface accountAgentInterface) {
            mAccountAgentInterface = accountAgentInterface;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            boolean isLogout = TextUtils.equals(intent.getAction(), VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT) || TextUtils.equals(intent.getAction(), UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8());
            // Any broadcast other than a logout within 1000 ms of the last accepted one is
            // dropped; a logout is always handled.
            if (!isLogout && System.currentTimeMillis() - mLastReceiveTime < 1000) {
                return;
            }

            mLastReceiveTime = System.currentTimeMillis();

            UCLogUtil.e(TAG, "AccountChangedReceiver action: " + intent.getAction());
            // Every accepted action clears the cache, so readers fall back to the delegate until a
            // new query completes.
            setSignInAccount(null);
            if (TextUtils.equals(intent.getAction(), VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT) || TextUtils.equals(intent.getAction(), UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8())) {
                // 登出, 清除缓存
                setLogoutTime(System.currentTimeMillis());
                // logoutTime is stored before subscribers are told, so results from requests that
                // started earlier, or within 500 ms after, will not refill the cache.
                LiveEventBus.get("usercenter_account_logout_event", Boolean.class).post(true);
            } else if (TextUtils.equals(intent.getAction(), "com.usercenter.action.broadcast.USERINFO_CHANGED")) {
                // userinfo改变, 重新请求signInAccount
                mAccountAgentInterface.getSignInAccount(context, "", null);
                LiveEventBus.get("usercenter_account_userinfo_changed_event", Boolean.class).post(true);
            } else if (TextUtils.equals(intent.getAction(), VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN) || TextUtils.equals(intent.getAction(), UCAccountXor8Provider.getProviderUsercenterAccountLoginComponentSafeXor8())) {
                // 登录, 主动登录, 重新请求signInAccount; 被动登录不处理
                boolean passiveFlag = false;
                // The extra is a Base64 text of a UserEntity. If it is missing or empty, or no
                // entity comes out of it, the login is treated as active.
                String data = intent.getStringExtra(Constants.EXTRA_NAME_BROADCAST_ACTION_USERENTITY);
                if (!TextUtils.isEmpty(data)) {
                    UserEntity userEntity = UserEntity.fromGson(Base64Helper.base64Decode(data));
                    if (userEntity != null && userEntity.getResult() == 30001004) {
                        // 被动登录
                        passiveFlag = true;
                    }
                }
                if (!passiveFlag) {
                    // The event is posted before the query starts. After a passive login, the
                    // cache stays empty until a later read refills it.
                    LiveEventBus.get("usercenter_account_login_event", Boolean.class).post(true);
                    mAccountAgentInterface.getSignInAccount(context, "", null);
                }
            }
        }
    }


    @Override
    public boolean hasUserCenterApp(Context context) {
        return mAgentDelegate.hasUserCenterApp(context);
    }

    @Override
    public void init(Context context, IStatistics iStatistics, IEnvConstant iEnvConstant) {
        mAgentDelegate.init(context, iStatistics, iEnvConstant);
    }

    /**
     * True only when reqAccountCountry returns a non-empty country, so it is false with no cache
     * and no login.
     */
    @Override
    public boolean isSupportAccountCountry(Context context) {
        return !TextUtils.isEmpty(reqAccountCountry(context));
    }

    @Override
    public boolean isVersionUpV320(Context context) {
        return mAgentDelegate.isVersionUpV320(context);
    }

    @Override
    public void reqReSignin(Context context, Handler handler, String appCode) {
        // The handler is ignored and no callback is passed, so the outcome only refreshes or
        // clears the cache; reqToken below does the same.
        reqSignInAccount(context, appCode, null);
    }

    @Override
    public void reqToken(Context context, Handler handler, String appCode) {
        reqSignInAccount(context, appCode, null);
    }

    @Override
    public void sendSingleReqMessage(UserEntity userEntity) {
        mAgentDelegate.sendSingleReqMessage(userEntity);
    }

    @Override
    public void startAccountSettingActivity(Context context, String appCode) {
        mAgentDelegate.startAccountSettingActivity(context, appCode);
    }
}
