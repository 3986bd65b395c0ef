/*
 * The entry point for starting the account module, plus the contracts a host app implements for
 * it. initFirst passes the Application and an AccountInitConfig to the IAccountInitProvider
 * resolved at "/account_init/account_init", and initAccount asks the same provider to initialise.
 * getIPush reads the provider's push implementation back. Each call looks the provider up afresh
 * through ARouter and does nothing, or returns null, when none is found. The nested interfaces
 * define push, upgrade, CTA, feedback and statistics hooks, and AccountInitConfig carries the
 * host's implementations and three init flags, built through its Builder.
 */
package com.platform.usercenter.account.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.Postcard;
import com.platform.usercenter.tools.env.IEnvConstant;
import com.platform.usercenter.tracker.annotation.IgnoreTrace;
import com.platform.usercenter.tracker.inject.ARouterProviderInjector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description: UI 模块的初始化，Api接口的服务类位置
 */
@IgnoreTrace
public class AccountManager {

    /**
     * 获取初始化状态 静默初始化Account
     */
    public static void initFirst(Application application, AccountInitConfig initConfig) {
        // The config is handed to the provider as given; no field of it is read or checked here.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountManager", false);

        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);
        // When no provider is resolved the init request is dropped without any log line, unlike
        // the methods in AccountInitApi.
        if (provider != null) {
            provider.initFirst(application, initConfig);
            // Passes null as the result value since initFirst returns nothing; this runs only
            // after the provider call returns normally.
            ARouterProviderInjector.injectApiInvoke(null, "Account",
                    "Init", "AccountManager",
                    "IAccountInitProvider", "initFirst", false);
        }

    }

    /**
     * 初始化SDK
     */
    public static void initAccount() {

        // Asks the provider to initialise with no arguments; a missing provider makes this call do
        // nothing, again without logging.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountManager", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);
        if (provider != null) {
            provider.initAccount();
            ARouterProviderInjector.injectApiInvoke(null, "Account",
                    "Init", "AccountManager",
                    "IAccountInitProvider", "initAccount", false);
        }


    }

    /**
     * Returns the provider's push implementation or null. It mirrors AccountInitApi.getPushImpl,
     * except for the AccountManager label and the lack of a log line.
     */
    public static IAcPush getIPush() {

        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_init/account_init");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountManager", false);
        IAccountInitProvider provider = ((IAccountInitProvider) iProvider);

        // Starts as null so the missing-provider path needs no else branch.
        IAcPush result = null;
        if (provider != null) {
            result = provider.getPushImpl();
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountManager",
                    "IAccountInitProvider", "getPushImpl", false);
        }
        return result;
    }



    /**
     * 账户模块推送处理
     */
    public interface IAcPush {
        String getPushId();

        /**
         * @param content
         */
        default void pushMessage(String content) {
            // By default the content goes to AccountInitApi.processMessage, which looks up the
            // init provider again and drops the content if none is found; an implementation may
            // override this.
            AccountInitApi.processMessage(content);
        }
    }

    public interface IAcUpgrade {
        /**
         * The only values intended for the type parameter of checkUpgrade: 0 for manual and 1 for
         * automatic.
         */
        int MANUAL = 0;// 手动升级
        int AUTO = 1;// 自动升级

        /**
         * SOURCE retention means only lint and the compiler see this IntDef, so checkUpgrade can
         * still receive any int at runtime.
         */
        @IntDef({MANUAL,AUTO})
        @Retention(RetentionPolicy.SOURCE)
        @interface type{

        }

        /**
         * @Title: checkUpgrade
         * @Description: 检测升级
         */
        LiveData<Integer> checkUpgrade(Context context,@type int type);

    }

    /**
     * @Description: cta 实现类
     */
    public interface IAcCta {
        // CTA验证 状态
        int FAILED = 0;
        /**
         * The status codes getCtaStatus is annotated to return: 0 fails, 1 passes, and 2 covers
         * any other state.
         */
        int PASS = 1;
        int OTHER = 2;//其他未定义的

        /**
         * Like IAcUpgrade.type, this is source-only, so any int still passes at runtime.
         */
        @IntDef({FAILED, OTHER, PASS})
        @Retention(RetentionPolicy.SOURCE)
        @interface state {

        }

        void forcePassCta();

        void afterCta(Application application);

        /**
         * @return 当前CTA的状态
         */
        @state
        int getCtaStatus();

        /**
         * 展示CTA内容
         */
        LiveData<Integer> showCtaView(FragmentActivity activity);

    }

    /**
     * FeedBack实现类
     */
    public interface IAcFeedBack {
        /**
         * 是否开启反馈
         */
        boolean openFeedback(Activity activity, String jumpID);

    }

    public interface IAcStatistics {


        /**
         * 上传埋点
         */
        void upload(Map<String, String> attributes);


    }

    /**
     * 初始化的配置
     * AccountInitConfig
     */
    public static class AccountInitConfig {
        /**
         * These fields are public and mutable, so they can be reassigned after create(). The
         * constructor copies each one from the Builder, and any implementation left unset stays
         * null.
         */
        public IAcPush iPush;
        public IAcCta iCta;
        public IAcUpgrade iUpgrade;
        public IAcFeedBack iFeedBack;
        public IAcStatistics iAcStatistics;
        /**
         * These initializers are always overwritten in the constructor by the Builder's values,
         * which also default to true.
         */
        public Boolean needInitBaseApp = true;
        public Boolean needInitARouter = true;
        public Boolean needInitNearManager = true;
        public IEnvConstant envImpl;


        /**
         * The constructor is public, so a Builder can be passed in directly; create() does exactly
         * this.
         */
        public AccountInitConfig(Builder builder) {
            this.iPush = builder.iPush;
            this.iCta = builder.iCta;
            this.iUpgrade = builder.iUpgrade;
            this.iFeedBack = builder.iFeedBack;
            iAcStatistics = builder.iStatistics;
            this.needInitBaseApp = builder.needInitBaseApp;
            this.needInitARouter = builder.needInitARouter;
            this.needInitNearManager = builder.needInitNearManager;
            this.envImpl = builder.envImpl;
        }

        /**
         * Each setter returns this so calls can chain. create() copies the builder's current
         * values, so changing the builder afterwards leaves configs already created unchanged.
         */
        public static class Builder {
            private IAcPush iPush;
            private IAcCta iCta;
            private IAcUpgrade iUpgrade;
            private IAcFeedBack iFeedBack;
            private IAcStatistics iStatistics;
            private IEnvConstant envImpl;
            /**
             * Boxed Booleans defaulting to true; the need* setters take primitives, so these never
             * become null through the Builder.
             */
            private Boolean needInitBaseApp = true;
            private Boolean needInitARouter = true;
            private Boolean needInitNearManager = true;

            public Builder setPush(IAcPush iPush) {
                this.iPush = iPush;
                return this;
            }

            public Builder setCta(IAcCta iCta) {
                this.iCta = iCta;
                return this;
            }

            public Builder setUpgrade(IAcUpgrade iUpgrade) {
                this.iUpgrade = iUpgrade;
                return this;
            }

            public Builder setFeedBack(IAcFeedBack iFeedBack) {
                this.iFeedBack = iFeedBack;
                return this;
            }

            /**
             * Stored here as iStatistics, but the constructor copies it to the config's
             * iAcStatistics field.
             */
            public Builder setStatistics(IAcStatistics iAcStatistics) {
                this.iStatistics = iAcStatistics;
                return this;
            }


            public Builder needInitNearManager(boolean needInitNearManager) {
                this.needInitNearManager = needInitNearManager;
                return this;
            }

            public Builder needInitARouter(boolean needInitARouter) {
                this.needInitARouter = needInitARouter;
                return this;
            }

            public Builder needInitBaseApp(boolean needInitBaseApp) {
                this.needInitBaseApp = needInitBaseApp;
                return this;
            }

            /**
             * Stays null unless set, and the config then carries null for envImpl.
             */
            public Builder env(IEnvConstant value) {
                envImpl = value;
                return this;
            }

            public AccountInitConfig create() {
                return new AccountInitConfig(this);
            }
        }
    }

}
