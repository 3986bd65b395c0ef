/*
 * Forwards account queries and sign-in requests to an IPublicAccountProvider that ARouter looks up
 * under a fixed path, fresh on every call. Each public method first calls provider(), then either
 * delegates or, when nothing is found, answers with a default: false for sign-in state, an empty
 * string for token and ssoid, null for account entities. The LiveData variants wrap that default
 * with just(), while the callback variants call the callback at once on the calling thread. No
 * state is kept between calls, so a provider registered later is picked up by the next call.
 */
package com.platform.usercenter.util;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.IPublicAccountProvider;

import callback.AccountCallback;

/**
 * The account calls of the member app, answered by the account provider
 * (/PublicService/AccountProvider). Without a provider nobody is signed in: the sync calls give
 * null, "" or false and the LiveData ones give the same value.
 */
public class CommonAccountHelper {

    /**
     * ARouter route of the provider; if nothing is routed here, provider() yields null and every
     * method falls back to its default.
     */
    private static final String ACCOUNT_PROVIDER = "/PublicService/AccountProvider";

    private CommonAccountHelper() {
    }

    /**
     * Told whether a sign-in request ended signed in.
     */
    public interface LoginNotifyCallback {
        void onResult(boolean isSuccess, String msg);
    }

    /**
     * Navigates on every call with no caching; a null result or any object that is not an
     * IPublicAccountProvider becomes null, which every caller treats as no provider.
     */
    private static IPublicAccountProvider provider() {
        Object provider = ARouter.getInstance().build(ACCOUNT_PROVIDER).navigation();
        return provider instanceof IPublicAccountProvider ? (IPublicAccountProvider) provider : null;
    }

    /**
     * postValue hands the value to the main thread asynchronously, so getValue() read right after
     * return can still be null, while observers receive the value once it is dispatched.
     */
    private static <T> LiveData<T> just(T value) {
        MutableLiveData<T> data = new MutableLiveData<>();
        data.postValue(value);
        return data;
    }

    public static void initAccountSdk(Context context) {
        IPublicAccountProvider provider = provider();
        if (provider != null) {
            provider.initAccountSdk(context);
        }
    }

    public static boolean syncIsLogin(Context context) {
        IPublicAccountProvider provider = provider();
        return provider != null && provider.syncIsLogin(context);
    }

    public static String syncGetToken(Context context) {
        IPublicAccountProvider provider = provider();
        return provider == null ? "" : provider.syncGetToken(context);
    }

    public static PublicAccountEntity syncGetAccountEntity(Context context) {
        IPublicAccountProvider provider = provider();
        return provider == null ? null : provider.syncGetAccountEntity(context);
    }

    public static PublicAccountEntity getDbAccountEntity(Context context) {
        IPublicAccountProvider provider = provider();
        return provider == null ? null : provider.getDbAccountEntity(context);
    }

    public static void clearUsrTokenAndSsoid(Context context) {
        IPublicAccountProvider provider = provider();
        if (provider != null) {
            provider.clearUserTokenSsoid(context);
        }
    }

    /**
     * The provider's LiveData is cast without a runtime check because of erasure, so a different
     * element type would only fail where a value is read as a String; the other LiveData methods
     * cast the same way.
     */
    @SuppressWarnings("unchecked")
    public static LiveData<String> getToken(Context context) {
        IPublicAccountProvider provider = provider();
        return provider == null ? just("") : (LiveData<String>) provider.getToken(context);
    }

    @SuppressWarnings("unchecked")
    public static void getToken(Context context, AccountCallback<String> callback) {
        IPublicAccountProvider provider = provider();
        if (provider == null) {
            // The callback is called directly, with no null check, so callers of this overload and
            // the other getter callback overloads must pass one.
            callback.onResponse("");
        } else {
            provider.getToken(context, callback);
        }
    }

    @SuppressWarnings("unchecked")
    public static LiveData<String> getSsoid(Context context) {
        IPublicAccountProvider provider = provider();
        return provider == null ? just("") : (LiveData<String>) provider.getSsoid(context);
    }

    @SuppressWarnings("unchecked")
    public static void getSsoid(Context context, AccountCallback<String> callback) {
        IPublicAccountProvider provider = provider();
        if (provider == null) {
            callback.onResponse("");
        } else {
            provider.getSsoid(context, callback);
        }
    }

    @SuppressWarnings("unchecked")
    public static LiveData<Boolean> isLogin(Context context) {
        IPublicAccountProvider provider = provider();
        return provider == null ? just(false) : (LiveData<Boolean>) provider.isLogin(context);
    }

    @SuppressWarnings("unchecked")
    public static void isLogin(Context context, AccountCallback<Boolean> callback) {
        IPublicAccountProvider provider = provider();
        if (provider == null) {
            callback.onResponse(false);
        } else {
            provider.isLogin(context, callback);
        }
    }

    @SuppressWarnings("unchecked")
    public static LiveData<PublicAccountEntity> getAccountEntity(Context context) {
        IPublicAccountProvider provider = provider();
        // Without a provider, observers receive a single null entity.
        return provider == null ? just(null) : (LiveData<PublicAccountEntity>) provider.getAccountEntity(context);
    }

    @SuppressWarnings("unchecked")
    public static void getAccountEntity(Context context, AccountCallback<PublicAccountEntity> callback) {
        IPublicAccountProvider provider = provider();
        if (provider == null) {
            callback.onResponse(null);
        } else {
            provider.getAccountEntity(context, callback);
        }
    }

    public static void reqLogin(Context context) {
        IPublicAccountProvider provider = provider();
        if (provider != null) {
            provider.reqLogin(context);
        }
    }

    @SuppressWarnings("unchecked")
    public static void reqLogin(Context context, AccountCallback<PublicAccountEntity> callback) {
        IPublicAccountProvider provider = provider();
        if (provider == null) {
            // Only this overload and reqLoginNoShowAcPage accept a null callback; when a provider
            // exists this one passes the callback through unchanged, null included.
            if (callback != null) {
                callback.onResponse(null);
            }
        } else {
            provider.reqLogin(context, callback);
        }
    }

    @SuppressWarnings("unchecked")
    public static void reqLoginNoShowAcPage(Context context, AccountCallback<PublicAccountEntity> callback) {
        IPublicAccountProvider provider = provider();
        if (provider != null) {
            // A null callback is swapped for a lambda that ignores the entity, so the provider
            // always receives a non-null callback here.
            provider.reqLoginNoShowAcPage(context, callback == null ? entity -> { } : callback);
        } else if (callback != null) {
            callback.onResponse(null);
        }
    }

    /**
     * Asks for sign-in and tells the callback whether the user is signed in afterwards.
     */
    public static void reqLoginNotify(Context context, LoginNotifyCallback callback) {
        // Goes through reqLogin, so without a provider the lambda runs at once with null and
        // reports failure. Example: a non-null entity whose isLogin is false gives onResult(false,
        // "not signed in"); a signed-in entity gives onResult(true, ""). The callback must be
        // non-null, since the lambda calls it directly.
        reqLogin(context, entity -> {
            boolean success = entity != null && entity.isLogin;
            callback.onResult(success, success ? "" : "not signed in");
        });
    }
}
