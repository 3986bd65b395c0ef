/*
 * Gives other modules account data through a routed provider: the signed-in entity, ssoid, token
 * and login state, all wrapping calls to the account SDK. Most accessors first check the
 * "account_permission" sensitive permission. If it is missing, they answer null, false or an empty
 * string. reqLogin instead asks for that permission when it has an activity. Token and ssoid are
 * cached in instance fields; sign-in and lookup results fill them, and clearUserTokenSsoid empties
 * them. SDK setup is guarded by a static flag and runs from the constructor. Each LiveData
 * overload wraps its callback overload by posting the delivered value.
 */
package com.platform.usercenter.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.AccountCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.accountsdk.AcExtension;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountAgentClient;
import com.heytap.usercenter.accountsdk.AccountAgentInterface;
import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.IPublicAccountProvider;
import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.support.account.glue.AccountEntityTransform;
import com.platform.usercenter.util.ActivityManager;

@Route(path = "/PublicService/AccountProvider")
public class PublicAccountProviderImpl implements IPublicAccountProvider {
    /**
     * Created lazily by checkAccountAgentEmpty and shared across instances; only
     * getDbAccountEntity reads it.
     */
    private static AccountAgentInterface mAccountAgentDelegate = null;

    /**
     * Set at the end of realInitAccountSdk, so later calls return before building a second config.
     */
    private static boolean isInit = false;
    /**
     * The SDK extension reads this through isShowAcPage(). reqLoginNoShowAcPage clears it for one
     * sign-in and sets it back when that sign-in answers.
     */
    private static boolean isShowAcPage = true;
    /**
     * An empty string means "not known yet", which makes getToken, syncGetToken and getSsoid fetch
     * the value from the SDK.
     */
    public String userToken = "";
    public String ssoid = "";

    @Override
    public LiveData<PublicAccountEntity> getAccountEntity(Context context) {
        // postValue may be called from any thread, which matters because some callbacks fire on a
        // worker thread. The LiveData stays empty until the callback delivers.
        MutableLiveData data = new MutableLiveData<>();
        getAccountEntity(context, data::postValue);
        return data;
    }

    @Override
    public LiveData<String> getSsoid(Context context) {
        MutableLiveData data = new MutableLiveData<>();
        getSsoid(context, data::postValue);
        return data;
    }

    @Override
    public LiveData<String> getToken(Context context) {
        MutableLiveData data = new MutableLiveData<>();
        getToken(context, data::postValue);
        return data;
    }

    @Override
    public LiveData<Boolean> isLogin(Context context) {
        MutableLiveData data = new MutableLiveData<>();
        isLogin(context, data::postValue);
        return data;
    }

    @Override
    public void reqLogin(Context context) {
        reqLogin(context, null);
    }

    @Override
    public void reqLogin(Context context, AccountCallback callback) {
        // Without the permission, only a FragmentActivity can host the permission request and
        // observe its response. Any other context goes straight to sign-in. From the request
        // branch, sign-in starts only if the response reports success.
        if (!hasAccountPermission() && context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            SensitivePermissionManager.getImpl().requestPermission(fragmentActivity, "account_permission").observe(fragmentActivity, permissionResponse -> {
                if (permissionResponse.isSuccess()) {
                    innerReqSignInAccount(context, callback);
                }
            });
        } else {
            innerReqSignInAccount(context, callback);
        }
    }

    private void innerReqSignInAccount(Context context, AccountCallback callback) {
        AccountAgent.reqSignInAccount(context, "3012", new AccountNameTask.onReqAccountCallback<SignInAccount>() {
            @Override
            public void onReqStart() {
            }

            @Override
            public void onReqFinish(SignInAccount signInAccount) {
                // The caches are updated only when a callback was supplied. So reqLogin(context),
                // which passes null, starts sign-in but leaves userToken and ssoid as they were.
                if (callback != null) {
                    if (signInAccount != null) {
                        userToken = signInAccount.token;
                        BasicUserInfo basicUserInfo = signInAccount.userInfo;
                        if (basicUserInfo != null) {
                            ssoid = basicUserInfo.ssoid;
                        }
                    }
                    // The converter is called even when signInAccount is null, so the callback
                    // receives whatever it makes of null.
                    callback.onResponse(AccountEntityTransform.parseSignInAccount2Entity(signInAccount));
                }
            }

            @Override
            public void onReqLoading() {
            }
        });
    }


    @Override
    public void getAccountEntity(Context context, AccountCallback callback) {
        if (!hasAccountPermission()) {
            callback.onResponse(null);
            return;
        }
        // This follows the same cache-then-convert flow as innerReqSignInAccount, but it reads the
        // current signed-in account instead of starting a sign-in.
        AccountAgent.getSignInAccount(context, "3012", new AccountNameTask.onReqAccountCallback<SignInAccount>() {
            @Override
            public void onReqStart() {
            }

            @Override
            public void onReqFinish(SignInAccount signInAccount) {
                if (callback != null) {
                    if (signInAccount != null) {
                        userToken = signInAccount.token;
                        BasicUserInfo basicUserInfo = signInAccount.userInfo;
                        if (basicUserInfo != null) {
                            ssoid = basicUserInfo.ssoid;
                        }
                    }
                    callback.onResponse(AccountEntityTransform.parseSignInAccount2Entity(signInAccount));
                }
            }

            @Override
            public void onReqLoading() {
            }
        });
    }

    @Override
    public void getSsoid(Context context, AccountCallback callback) {
        if (!hasAccountPermission()) {
            callback.onResponse(null);
            return;
        }
        // A cached ssoid answers at once on the caller's thread. A cache miss looks up the account
        // entity on a worker thread, stores its ssoid and answers from there.
        if (TextUtils.isEmpty(ssoid)) {
            BackgroundExecutor.runOnWorkThread(() -> {
                AccountEntity accountEntity = AccountAgent.getAccountEntity(context, "3012");
                if (accountEntity != null) {
                    ssoid = accountEntity.ssoid;
                    callback.onResponse(ssoid);
                }
            });
        } else {
            callback.onResponse(ssoid);
        }
    }

    @Override
    public void getToken(Context context, AccountCallback callback) {
        if (!hasAccountPermission()) {
            callback.onResponse(null);
            return;
        }
        // A cached token answers on the caller's thread. Otherwise the SDK call runs on a worker
        // thread, and the result is delivered on the UI thread.
        if (!TextUtils.isEmpty(userToken)) {
            callback.onResponse(userToken);
        } else {
            BackgroundExecutor.runOnWorkThread(() -> {
                // The chained assignment both caches the token and keeps a local copy for the
                // UI-thread lambda.
                String token = userToken = AccountAgent.getToken(context, "");
                BackgroundExecutor.runOnUiThread(() -> callback.onResponse(token));
            });
        }
    }

    @Override
    public void isLogin(Context context, AccountCallback callback) {
        if (!hasAccountPermission()) {
            callback.onResponse(false);
            return;
        }
        // Unlike getToken, the login state is delivered on the worker thread, not the UI thread.
        BackgroundExecutor.runOnWorkThread(() -> callback.onResponse(AccountAgent.isLogin(context, "3012")));
    }

    @Override
    public String syncGetToken(Context context) {
        if (!hasAccountPermission()) {
            return "";
        }
        // This uses the same cache rule as getToken, but a cache miss calls the SDK on the
        // caller's thread and returns the result directly.
        if (!TextUtils.isEmpty(userToken)) {
            return userToken;
        } else {
            userToken = AccountAgent.getToken(context, "");
            return userToken;
        }
    }

    /**
     * Creating any instance triggers SDK setup with the application context; the isInit flag turns
     * repeat calls into no-ops.
     */
    public PublicAccountProviderImpl() {
        realInitAccountSdk(null);
    }

    /**
     * Makes sure the SDK is initialized and the delegate exists before getDbAccountEntity calls
     * through it.
     */
    private static void checkAccountAgentEmpty() {
        realInitAccountSdk(null);
        if (mAccountAgentDelegate == null) {
            mAccountAgentDelegate = new AccountAgentWrapper();
        }
    }

    @Override
    public PublicAccountEntity getDbAccountEntity(Context context) {
        checkAccountAgentEmpty();
        AccountEntity accountEntity = mAccountAgentDelegate.getAccountEntity(context, "");
        return AccountEntityTransform.parseAccountEntity2Entity(accountEntity);
    }

    /**
     * 初始化账号SDK
     */
    public static void realInitAccountSdk(Context context) {
        // A null context falls back to the app-wide context from McBaseApp. This happens before
        // the isInit check.
        Context localContext = context;
        if (localContext == null) {
            localContext = McBaseApp.getContext();
        }

        if (isInit) {
            return;
        }

        // The environment code maps 1 to ENV_TEST_1, 2 to ENV_TEST_3 and 3 to ENV_DEV; any other
        // value keeps ENV_RELEASE. For example, a code of 2 selects ENV_TEST_3.
        int env = EnvConstantManager.getInstance().ENV();

        AccountSDKConfig.ENV envExtension = AccountSDKConfig.ENV.ENV_RELEASE;
        switch (env) {
            case 1:
                envExtension = AccountSDKConfig.ENV.ENV_TEST_1;
                break;

            case 2:
                envExtension = AccountSDKConfig.ENV.ENV_TEST_3;
                break;

            case 3:
                envExtension = AccountSDKConfig.ENV.ENV_DEV;
                break;

            default:
                break;
        }

        AccountSDKConfig sdkConfig = new AccountSDKConfig.Builder()
                .context(localContext.getApplicationContext())
                .env(envExtension)
                .extension(new AcExtension() {
                    @Override
                    public boolean isForeground() {
                        return ActivityManager.isForgroundApp();
                    }

                    @Override
                    public boolean isShowAcPage() {
                        return PublicAccountProviderImpl.isShowAcPage;
                    }
                }).create();
        AccountAgentClient.get().init(sdkConfig);

        // The flag is set only after init returns. If init throws, the flag stays false and the
        // next call tries again.
        isInit = true;
    }

    @Override
    public void init(Context context) {
        initAccountSdk(context);
    }

    @Override
    public void initAccountSdk(Context context) {
        realInitAccountSdk(context);
    }

    public static void setIsShowAcPage(boolean isShowAcPage) {
        PublicAccountProviderImpl.isShowAcPage = isShowAcPage;
    }

    @Override
    public void reqLoginNoShowAcPage(Context context, AccountCallback callback) {
        // The flag is cleared before sign-in starts. The wrapping callback sets it back before it
        // casts the result to PublicAccountEntity and forwards it.
        setIsShowAcPage(false);
        reqLogin(context, new AccountCallback() {
            @Override
            public void onResponse(Object data) {
                setIsShowAcPage(true);
                if (callback != null) {
                    callback.onResponse((PublicAccountEntity) data);
                }
            }
        });
    }

    @Override
    public void clearUserTokenSsoid(Context context) {
        // After clearing, the next getToken, syncGetToken or getSsoid fetches fresh values from
        // the SDK.
        userToken = "";
        ssoid = "";
    }

    @Override
    public PublicAccountEntity syncGetAccountEntity(Context context) {
        if (!hasAccountPermission()) {
            return null;
        }
        AccountEntity accountEntity = AccountAgent.getAccountEntity(context, "");
        return AccountEntityTransform.parseAccountEntity2Entity(accountEntity);
    }

    @Override
    public boolean syncIsLogin(Context context) {
        if (!hasAccountPermission()) {
            return false;
        }
        return AccountAgent.isLogin(context, "");
    }

    /**
     * Always checked against McBaseApp's context, whatever context the caller passed.
     */
    public boolean hasAccountPermission() {
        return SensitivePermissionManager.getImpl().hasPermission(McBaseApp.getContext(), "account_permission");
    }
}
