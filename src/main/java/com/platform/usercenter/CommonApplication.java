/*
 * Runs app startup initialization, branching on which process is starting. The Tbl process skips
 * the setup in attachBaseContext and runs only its own init in onCreate. The main process (or one
 * with an empty name) runs early init in attachBaseContext, then stores the application
 * statically, runs onCreate init, and hands a MemberInit to the privacy-agreement step. That
 * MemberInit's after-consent hook reads the stored application through initForeground, so the
 * static must already be set by then. Any other process gets only the WebView directory setup.
 */
package com.platform.usercenter;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.heytap.usercenter.accountsdk.AcExtension;
import com.heytap.usercenter.accountsdk.AccountAgentClient;
import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.platform.usercenter.account.AccountInit;
import com.platform.usercenter.configcenter.repository.db.ConfigDatabase;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.push.api.IPushProvider;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.tools.env.EnvConstantManager;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.util.ActivityManager;
import com.platform.usercenter.util.ProcessUtil;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description 只做初始化操作
 */
public class CommonApplication extends Application {
    private static final String TAG = "MainApplication";
    protected static Application sApplication;
    protected DiffInit mDiffInit;

    private static void initOhotfix() {
        IPushProvider pushProvider = (IPushProvider) ARouter.getInstance().build("/push/provider")
                .navigation();
        if (pushProvider == null) {
            UCLogUtil.d(TAG, "IPushProvider is null");
        }
    }

    private void initUserAccount() {
        final int env = EnvConstantManager.getInstance().ENV();
        AccountSDKConfig.ENV env1;
        switch (env){
            case 1:
                env1 = AccountSDKConfig.ENV.ENV_TEST_1;
                break;
            case 2:
                env1 = AccountSDKConfig.ENV.ENV_TEST_3;
                break;
            case 3:
                env1 = AccountSDKConfig.ENV.ENV_DEV;
                break;
            case 0:
            default:
                env1 = AccountSDKConfig.ENV.ENV_RELEASE;
                break;
        }
        AccountAgentClient.get().init(new AccountSDKConfig.Builder().env(env1).extension(new AcExtension() {
            @Override
            public boolean isForeground() {
                return ActivityManager.isForgroundApp();
            }
            @Override
            public boolean isShowAcPage() {
                return true;
            }
        }).create());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The Tbl process returns before the WebView directory setup, so its only init is the
        // initTbl call in onCreate.
        if (ProcessUtil.isTblProcess(this)) {
            return;
        }
        // This runs for every process that is not Tbl, including secondary ones, because it comes
        // before the main-process check.
        UcCommonInit.INSTANCE.initTblWebViewDirectory(this);
        if (ProcessUtil.isMainProcessOrEmpty(this)) {
            UcCommonInit.INSTANCE.initFirst(this);
            AccountInit.initFirst(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (ProcessUtil.isTblProcess(this)) {
            UcCommonInit.INSTANCE.initTbl(this, false);
            return;
        }
        if (ProcessUtil.isMainProcessOrEmpty(this)) {
            // This must come before initCta, because MemberInit.initInForegroundAfterCta reaches
            // sApplication through initForeground; if the order were swapped, that hook could pass
            // null.
            setApplication(this);
            UcCommonInit.INSTANCE.initOnCreate(this);

            // The same instance is passed to initCta, which then receives the account, member and
            // foreground callbacks below.
            mDiffInit = new MemberInit(this);

            //隐私协议
            UcCommonInit.INSTANCE.initCta(this, mDiffInit);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the low-memory callback frees Glide's in-memory image cache.
        GlideManager.getInstance().clearImageMemoryCache(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Trim requests are logged at error level for every level, but nothing is released here.
        UCLogUtil.e(TAG, "onTrimMemory " + level);
    }

    private static void initForeground() {
        UcCommonInit.INSTANCE.initForegroundAfterCta(sApplication);
    }

    private static void setApplication(Application application) {
        CommonApplication.sApplication = application;
    }

    @Override
    public Resources getResources() {
        // Every getResources call passes the superclass resources through McDisplayUtil, so views
        // get the adjusted resources and not the raw ones.
        return McDisplayUtil.getFontNoScaleResource(this, super.getResources());
    }

    /**
     * Supplies the DiffInit callbacks for the main process and keeps the application so it can
     * start the statistics countdown.
     */
    private static class MemberInit implements DiffInit {
        private final Application mApplication;

        private MemberInit(Application application) {
            mApplication = application;
        }

        @Override
        public void initAccount() {
        }

        @Override
        public void initMember() {
            // Member init runs first, then the launch-duration statistics countdown starts.
            UcCommonInit.INSTANCE.initMember();

            //统计上报时长
            onLaunchStatistics();
        }

        private void onLaunchStatistics() {
            // A new tracker is created on each call; it keeps no field here.
            UCOplusTrackManager trackManager = new UCOplusTrackManager();
            trackManager.setStatisticsCountdown(mApplication);
        }

        @Override
        public void initInForegroundAfterCta() {
            CommonApplication.initForeground();
        }

        @Override
        public void initInForegroundIgnoreCta() {
            // The returned instance is discarded, and the call only makes sure the config database
            // exists before the router is initialized.
            ConfigDatabase.getInstance();
            UcCommonInit.INSTANCE.initUcRouter();
        }
    }
}
