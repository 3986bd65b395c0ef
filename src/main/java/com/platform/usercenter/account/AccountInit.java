/*
 * Connects the app's shared modules to the account SDK at startup. Each entry point looks up the
 * account init provider through ARouter and returns quietly when no module has registered it.
 * initFirst hands that provider a config whose nested adapters route CTA, upgrade, push, feedback
 * and statistics requests to other modules. Each adapter resolves its module by ARouter path at
 * the moment it is called, so no adapter keeps a provider reference between calls.
 */
package com.platform.usercenter.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.account.init.AccountManager;
import com.platform.usercenter.account.init.IAccountInitProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.push.api.IPushProvider;
import com.platform.usercenter.tools.env.IEnvConstant;
import com.platform.usercenter.tools.log.UCLogUtil;

import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Description : UC账号初始化
 *
 */
public class AccountInit {

    private static final String TAG = "AccountInit";

    /**
     * 初始化帐号SDK环境
     *
     * @param iEnvConstant 常量
     */
    @Deprecated
    public static void env(IEnvConstant iEnvConstant) {
        // This deprecated method only passes the constants through. The provider is looked up
        // twice here, and each lookup is a separate ARouter navigation.
        if (getAccountProvider() == null) {
            return;
        }
        getAccountProvider().env(iEnvConstant);
    }

    /**
     * 初始化入口
     *
     * @param application 应用上下文
     */
    public static void initFirst(Application application) {
        if (getAccountProvider() == null) {
            return;
        }
        // The builder turns on needInitBaseApp, needInitNearManager and needInitARouter and
        // registers one adapter per host feature. Statistics uploads go through UcCommonExtImpl.
        AccountManager.AccountInitConfig.Builder config = new AccountManager.AccountInitConfig.Builder()
                .needInitBaseApp(true)
                .needInitNearManager(true)
                .needInitARouter(true)
                .setCta(new UcCtaImpl())
                .setUpgrade(new UcUpgradeImpl())
                .setPush(new UcPushImpl())
                .setFeedBack(new UcFeedbackImpl())
                .setStatistics(new UcCommonExtImpl());
        getAccountProvider().initFirst(application, config.create());
    }

    /**
     * Resolves the provider by path on every call, with no caching. A null result means no module
     * registered that path, and every caller in this class checks for it before use.
     */
    public static IAccountInitProvider getAccountProvider() {
        return (IAccountInitProvider) ARouter.getInstance().build("/account_init/account_init").navigation();
    }

    /**
     * Unlike initFirst, this keeps the provider in a local, so ARouter is queried only once.
     */
    public static void initAccount(Application application) {
        IAccountInitProvider provider = getAccountProvider();
        if (provider == null) {
            return;
        }
        provider.initAccount();
    }

    /**
     * CTA 状态代理，将公共 CTA 状态转换为账号 SDK 的状态
     */
    static class UcCtaImpl implements AccountManager.IAcCta {

        /**
         * Reads the raw status from the CTA provider and converts it with parse2AccountCtaStatus
         * before the SDK sees it.
         */
        @Override
        public int getCtaStatus() {
            int value = ((IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation()).getCtaStatus();
            return parse2AccountCtaStatus(value);
        }

        /**
         * The activity is cast to AppCompatActivity, so callers must pass one. switchMap re-emits
         * each status the provider posts as a fresh LiveData holding the converted value. For
         * example, a posted 2 reaches the SDK as 0, while a 1 passes through unchanged.
         */
        @Override
        public LiveData<Integer> showCtaView(FragmentActivity activity) {
            LiveData<Integer> integerLiveData = ((IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation()).showCtaView((AppCompatActivity) activity, false, true);
            return Transformations.switchMap(integerLiveData, (@NonNull Integer status) -> {
                MutableLiveData<Integer> liveData = new MutableLiveData<>();
                liveData.setValue(parse2AccountCtaStatus(status));
                return liveData;
            });
        }

        /**
         * Only 2 is rewritten, and every other value is returned as is. The log runs after the
         * reassignment, so it always prints 0.
         */
        private int parse2AccountCtaStatus(int value) {
            // 状态 2 视为 0
            if (value == 2) {
                value = 0;
                UCLogUtil.i(TAG, "ctaStatus:" + value);
            }
            return value;
        }

        @Override
        public void forcePassCta() {
        }

        @Override
        public void afterCta(Application application) {
        }

    }

    static class UcUpgradeImpl implements AccountManager.IAcUpgrade {

        @Override
        public LiveData<Integer> checkUpgrade(Context context, int cmd) {
            // Returns null when no upgrade module is registered, so the SDK must accept a null
            // LiveData. The context must be an AppCompatActivity because of the cast.
            IPublicUpgradeProvider provider = (IPublicUpgradeProvider) (ARouter.getInstance().build("/upgrade/provider").navigation());
            if (provider != null) {
                return provider.checkUpgrade((AppCompatActivity) context, cmd);
            }
            return null;
        }
    }

    static class UcPushImpl implements AccountManager.IAcPush {
        @NonNull
        @Override
        public String getPushId() {
            // Falls back to an empty string when the push module is absent, which keeps the
            // @NonNull promise of getPushId.
            IPushProvider provider = (IPushProvider) (ARouter.getInstance().build("/push/provider").navigation());
            if (provider == null) {
                return "";
            }
            return provider.getRegisterID();
        }
    }

    static class UcCommonExtImpl implements AccountManager.IAcStatistics {

        @Override
        public void upload(Map<String, String> map) {
            // With no provider registered, the statistics map is dropped without any log.
            ICommonExtProvider provider = (ICommonExtProvider) (ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation());
            if (provider != null) {
                provider.upload(map);
            }
        }
    }

    static class UcFeedbackImpl implements AccountManager.IAcFeedBack {
        @Override
        public boolean openFeedback(@Nullable Activity activity,@Nullable String userToken) {
            // Returns true as soon as a VIP provider exists and openFeedback has been called. It
            // does not report whether feedback actually opened.
            IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
            if (provider != null) {
                provider.openFeedback(activity,userToken);
                return true;
            }
            return false;
        }
    }

}
