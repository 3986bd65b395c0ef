/*
 * A static front door that forwards account init requests to the IAccountInitProvider that ARouter
 * resolves at "/account_init/account_init". Each method builds a new Postcard, navigates to get
 * the provider object, passes the postcard to ARouterProviderInjector.injectNavigationInvoke and
 * casts the object to IAccountInitProvider. Only when the provider is non-null does it call the
 * provider and pass the call result to injectApiInvoke. No state is kept between calls, so every
 * method looks the provider up again. A null provider is not an error here: void calls do nothing,
 * getAccountStatus yields false and the getters yield null.
 */
package com.platform.usercenter.account.init;

import android.database.ContentObserver;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tracker.annotation.IgnoreTrace;
import com.platform.usercenter.tracker.inject.ARouterProviderInjector;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 *
 * @Description: UI 模块的初始化，Api接口的服务类位置
 */
@IgnoreTrace
public class AccountInitApi {
    /**
     * Log tag for every UCLogUtil.d call in this class; some methods log on every call, others
     * only when the provider is missing.
     */
    private final static String TAG = "AccountInitApi";

    /**
     * 设置账号状态
     */
    public static void setAccountStatus(boolean status) {

        // Looks up the provider at the shared route; the status reaches the provider only if one
        // is found, otherwise nothing happens apart from the log line.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        // Runs before the null check, so the injector receives the postcard even when navigation
        // returned no provider.
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);
        // Casting null yields null, which the check below handles; a non-null object of another
        // type would throw ClassCastException here instead.
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);
        if (provider != null) {
            provider.setAccountStatus(status);
            // Passes null as the result value because setAccountStatus returns nothing; this runs
            // only after the provider call returns normally.
            ARouterProviderInjector.injectApiInvoke(null, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "setAccountStatus", false);
        }
        // Logs on both paths and records only whether the provider was missing, not the status
        // that was set.
        UCLogUtil.d(TAG, "setAccountStatus--> accountInitProvider hasNull= " + (provider == null));
    }

    /**
     * 获取账户状态
     *
     * @return 账户状态
     */
    public static boolean getAccountStatus() {

        // Uses the same lookup as setAccountStatus, but here the answer comes back from the
        // provider.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);
        boolean status;
        if (provider != null) {
            status = provider.getAccountStatus();
            // The boolean is autoboxed and handed to the injector as the call's result.
            ARouterProviderInjector.injectApiInvoke(status, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "getAccountStatus", false);
        } else {
            // Without a provider the status reads as false, so callers get the same value for "no
            // provider" and for a false status.
            status = false;
        }
        // Logs on both paths; for example, a missing provider logs hasNull= true status=false.
        UCLogUtil.d(TAG, "getAccountStatus--> accountInitProvider hasNull= " + (provider == null) + " status=" + status);
        return status;
    }

    /**
     * 账户信息变化 接口
     *
     * @return Observer
     */
    public static ContentObserver getContentObserver() {

        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);

        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);
        // Null when no provider is found, so callers must check it before using the observer.
        ContentObserver result;
        if (provider != null) {
            result = provider.getContentObserver();
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "getContentObserver", false);
        } else {
            result = null;
            // Only the missing-provider path logs; a successful lookup stays silent.
            UCLogUtil.d(TAG, "getContentObserver is null");
        }
        return result;
    }

    /**
     * @return IPush
     */
    public static AccountManager.IAcPush getPushImpl() {

        // Returns the provider's push implementation, or null. AccountManager.getIPush makes the
        // same provider call under the label AccountManager and writes no log line.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);

        AccountManager.IAcPush result;
        if (provider != null) {
            result = provider.getPushImpl();
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "getPushImpl", false);
        } else {
            result = null;
            UCLogUtil.d(TAG, "getPushImpl is null");
        }
        return result;
    }

    /**
     * @return iUpgrade
     */
    public static AccountManager.IAcUpgrade getUpgradeImpl() {

        // Same lookup pattern; returns the provider's upgrade implementation, or null when the
        // route yields no provider.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);

        AccountManager.IAcUpgrade result;
        if (provider != null) {
            result = provider.getUpgradeImpl();
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "getUpgradeImpl", false);
        } else {
            result = null;
            UCLogUtil.d(TAG, "getUpgradeImpl is null");
        }
        return result;
    }

    /**
     * 透传消息处理
     */
    public static void processMessage(String pushEntity) {

        // Forwards the raw push text to the provider. The default IAcPush.pushMessage calls this,
        // so each pushed message triggers a fresh provider lookup.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);
        if (provider != null) {
            // The text is passed on unchanged; nothing here checks it for null or emptiness before
            // the provider sees it.
            provider.processMessage(pushEntity);
            ARouterProviderInjector.injectApiInvoke(null, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "processMessage", false);
        }

        // Logs only the text length, or "empty" for a null or empty string, and never the message
        // itself; for example, a 42-character payload logs pushEntity=42.
        UCLogUtil.d(TAG, "processMessage--> accountInitProvider hasNull= " + (provider == null) + " pushEntity=" + (TextUtils.isEmpty(pushEntity) ? "empty" : pushEntity.length()));
    }

    /**
     * Returns the provider's CTA implementation, or null after logging when the route yields no
     * provider.
     */
    public static AccountManager.IAcCta getCtaImpl() {

        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);

        AccountManager.IAcCta result;
        if (provider != null) {
            result = provider.getCtaImpl();
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "getCtaImpl", false);
        } else {
            result = null;
            UCLogUtil.d(TAG, "getCtaImpl is null");
        }
        return result;
    }

    /**
     * FeedBack
     */
    public static AccountManager.IAcFeedBack getFeedBack() {

        // Returns the provider's feedback implementation, or null after logging when no provider
        // is found.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);

        AccountManager.IAcFeedBack result;
        if (provider != null) {
            result = provider.getFeedBack();
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "getFeedBack", false);
        } else {
            result = null;
            UCLogUtil.d(TAG, "getFeedBack is null");
        }
        return result;
    }

    /**
     * Returns the provider's statistics implementation, or null after logging when no provider is
     * found.
     */
    public static AccountManager.IAcStatistics getStatisticsImpl() {

        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountInitApi", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);

        AccountManager.IAcStatistics result;
        if (provider != null) {
            result = provider.getStatisticsImpl();
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountInitApi",
                    "IAccountInitProvider", "getStatisticsImpl", false);
        } else {
            result = null;
            UCLogUtil.d(TAG, "getStatisticsImpl is null");
        }
        return result;
    }

}
