/*
 * Implements the app-difference provider exposed under a route path: it chooses the login
 * broadcast action and ICP info by package, and connects the app's account to an embedded store
 * SDK. jump2HeytapStore stores the caller's UserSession, runs the one-time store setup guarded by
 * an AtomicBoolean, ties store login sync to the activity's login and logout events, and then
 * passes the link to the SDK's deep-link interpreter. The login bridge registered during setup
 * reads the callback field on every call, so a later jump with a new session changes what the SDK
 * sees without running setup again.
 */
package com.platform.usercenter.diff.china;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.store.base.core.activity.StoreResources;
import com.heytap.store.base.core.activity.StoreSdkBaseActivity;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.base.core.statistics.impl.MixStatistics;
import com.heytap.store.business.util.config.BusinessSwitchManager;
import com.heytap.store.platform.tools.SPUtils;
import com.heytap.store.sdk.HeytapStoreSDK;
import com.heytap.store.sdk.StorePlatformInit;
import com.heytap.store.sdk.core.HeytapStoreSDKConfig;
import com.heytap.store.sdk.core.SDKOBusConfig;
import com.heytap.store.usercenter.login.IHeyTapLoginCallback;
import com.heytap.store.usercenter.login.ILoginCallback;
import com.torlevex.usercenter.api.entity.IcpInfo;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.shop.common.configcenter.StoreConfigCenterDb;
import com.platform.usercenter.shop.common.preload.WebPreloadManager;
import com.platform.usercenter.shop.common.util.MemberConstant;
import com.platform.usercenter.shop.common.util.UcSensorConstant;
import com.platform.usercenter.support.util.CommonUiHookHelper;
import com.braratra.offlinepkg.OfflinePkgManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.webview2.BaseWebEventHandler;

@Route(name = "DIFF对外接口", path = "/AppDiff/Provider")
public class AppDiffProviderImpl implements IAppDiffProvider {

    public static final String TAG = "AppDiffProviderImpl";

    private static final String ACTION_ACCOUNT_LOGIN_XOR8 = "kge&gxxg&}{mzkmf|mz&ikkg}f|Wdgoaf";
    public static final String ACTION_HEYTAP_ACCOUNT_LOGIN = "com.usercenter.action.receiver.account_login";
    public static final String EXTRA_BROADCAST_ACTION_USERENTITY_KEY = "extra_broadcast_action_userentity_key";

    /**
     * Computed once at class load; isGreen reads McBaseApp.getContext(), so the app context must
     * exist before this class is first used.
     */
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGIN = getAccountLogin();

    /**
     * When the running package equals the UC package name, the XOR8-decoded action is used; for
     * any other package, the plain account_login action is used.
     */
    public static String getAccountLogin() {
        if (isGreen()) {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_ACCOUNT_LOGIN_XOR8);
        }
        return ACTION_HEYTAP_ACCOUNT_LOGIN;
    }

    /**
     * Both app IDs are decoded at class load; initHeytapStore keeps the release ID for ENV 0 and
     * pre-release and uses the debug ID for the other environments.
     */
    private static final String STORE_APPID_RELEASE = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg118>8;m8");

    private static final String STORE_APPID_DEBUG = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg1i?8:k>8");

    public static final int REQ_SUCCESS = 30001001;
    // 测试环境
    private static final int TEST2_EVN = 1;
    // 集成环境
    private static final int TEST5_EVN = 2;
    // 预发布环境
    private static final int PRE_RELEASE = 4;

    /**
     * Becomes true on the first initHeytapStore call, so store setup runs at most once per
     * provider instance.
     */
    private AtomicBoolean initHeytapStore = new AtomicBoolean(false);

    private ILoginCallback mLoginCallback;

    /**
     * 注册账号状态改变的监听，
     * 登录或退出时同步商店登录态
     */
    private void registerAccountStatusForStoreSdk(Activity activity) {
        // Only an AppCompatActivity is used as the lifecycle owner here, so other activities get
        // no observers; login and logout both call the SDK's syncLoginStatus.
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            LiveEventBus.get("usercenter_account_logout_event")
                    .observe((AppCompatActivity) activity, o -> {
                        HeytapStoreSDK.INSTANCE.syncLoginStatus();
                    });

            LiveEventBus.get("usercenter_account_login_event")
                    .observe((AppCompatActivity) activity, o -> {
                        HeytapStoreSDK.INSTANCE.syncLoginStatus();
                    });
        }
    }

    public static boolean isGreen() {
        return McCommonXor8Provider.getUCPackageName().equals(McBaseApp.getContext().getPackageName());
    }

    @Override
    public void jump2HeytapStore(Activity activity, String link, UserSession callback) {
        // A null callback keeps the previous session, so the store bridge goes on answering with
        // the last session supplied.
        if (callback != null) {
            this.callback = callback;
        }
        // 初始化商店
        initHeytapStore();
        // Setup runs before the deep-link call because the SDK is initialised there; on later
        // calls setup returns at once.
        registerAccountStatusForStoreSdk(activity);
        // deeplink 跳转
        if (activity != null && !TextUtils.isEmpty(link)) {
            HeytapStoreSDK.INSTANCE.deepLinkInterpreter(activity, link, null);
        }
    }

    @Override
    public void init(Context context) {
    }

    /**
     * 集成商店初始化
     */
    private void initHeytapStore() {
        // compareAndSet lets only one caller run setup even on concurrent first calls; if setup
        // throws partway, the flag stays true and setup is not retried.
        if (!initHeytapStore.compareAndSet(false, true)) {
            return;
        }
        List webHandlerList = new ArrayList<>();
        // Every store WebView request passes through this handler: a page the preload manager
        // reports as fully loaded gets a null response and loads normally, and any other page is
        // answered by the offline package manager.
        webHandlerList.add(new BaseWebEventHandler() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
                String url = request.getUrl().toString();
                // 预加载页面已加载完成时不使用离线包
                if (WebPreloadManager.INSTANCE.checkPageLoadComplete(url)) {
                    return null;
                }
                return OfflinePkgManager.INSTANCE.getResponse(request);
            }
        });
        StorePlatformInit.INSTANCE.setDefaultWebHook(webHandlerList);

        MixStatistics.Companion.setTempCommonSourceType(MemberConstant.Companion.getAppSourceType());
        MixStatistics.Companion.setTempCommonSChannel(MemberConstant.Companion.getAppChannel());

        StoreResources.INSTANCE.setNightModeGlobalDisable(false);


        // Returns the app's own router interceptor class name for the store platform to register.
        StorePlatformInit.INSTANCE.setAppExtraRouterListener(() -> {

            // 客户端可增加自己路由注册列表
            List<String> list = new ArrayList<>();
            list.add("com.heytap.store.platform.htrouter.routes.HTRouter$$Interceptors$$UserCenter_storeHome");
            return list;
        });


        McLogUtil.getDecideResult();

        UrlConfig.STATISTICS_IS_DEBUG = false;
        String appId = STORE_APPID_RELEASE;
        // ENV 0 keeps the release ID and the SDK's default environment. ENV 4 (pre-release) keeps
        // the release ID but switches the SDK to env 3. ENV 2 uses the debug ID with env 2. Any
        // other nonzero value, including 1, uses the debug ID with env 1.
        if (EnvConstantManager.getInstance().ENV() != 0) {
            if (EnvConstantManager.getInstance().ENV() == PRE_RELEASE) {
                McLogUtil.e(TAG, "AppDiff OStoreAppId 预发布");
                HeytapStoreSDK.INSTANCE.switchEnv(3);
            } else if (EnvConstantManager.getInstance().ENV() == TEST5_EVN) {
                appId = STORE_APPID_DEBUG;
                McLogUtil.e(TAG, "AppDiff OStoreAppId 集成环境 : " + EnvConstantManager.getInstance().ENV());
                HeytapStoreSDK.INSTANCE.switchEnv(2);
            } else {
                appId = STORE_APPID_DEBUG;
                McLogUtil.e(TAG, "AppDiff OStoreAppId 测试环境 : " + EnvConstantManager.getInstance().ENV());
                HeytapStoreSDK.INSTANCE.switchEnv(1);
            }
        }
        // The context is cast to Application, so McBaseApp.getContext() must return the
        // Application itself; the init listener only marks store sensors as ready and ignores its
        // result argument.
        HeytapStoreSDKConfig config = new HeytapStoreSDKConfig.Builder()
                .setContext((android.app.Application) McBaseApp.getContext())
                .setReportUrl(UcSensorConstant.Companion.getReportUrl())
                .setCtaCheckPass(true)
                .setsAppChannel("jfstore")
                .setsAppId(appId)
                .setSensorType(2)
                .setInitListener(result -> {
                    UcSensorConstant.Companion.setStoreSensorInit(true);
                    return null;
                })
                .setSDKOBusConfig(new SDKOBusConfig(0L, "YOUR_OBUS_BUSINESS_ID", "YOUR_OBUS_SECRET_KEY"))
                .build();
        //商店账户对接
        HeytapStoreSDK.INSTANCE.registerUserCenter(new IHeyTapLoginCallback() {
            @Override
            public boolean isChildAccount() {
                return false;
            }

            @Override
            public String getToken() {
                return callback != null ? callback.getToken() : "";
            }

            @Override
            public String getSsoid() {
                return callback != null ? callback.getSsoid() : "";
            }

            @Override
            public void loginInValid(ILoginCallback loginCallback) {
                if (callback != null) {
                    // On success the token is read from the callback field at that moment, which
                    // can be a newer session if a later jump replaced it while the login was
                    // running.
                    callback.goToLogin((isSuccess) -> {
                        if (isSuccess) {
                            loginCallback.onLoginSuccessed(AppDiffProviderImpl.this.callback.getToken());
                        } else {
                            loginCallback.onLoginFailed();
                        }
                    });
                }

            }

            // Same flow as loginInValid.
            @Override
            public void goToLogin(ILoginCallback loginCallback) {
                if (callback != null) {
                    callback.goToLogin((isSuccess) -> {
                        if (isSuccess) {
                            loginCallback.onLoginSuccessed(AppDiffProviderImpl.this.callback.getToken());
                        } else {
                            loginCallback.onLoginFailed();
                        }
                    });
                }
            }
        });

        MixStatistics.Companion.setSensorCommonProperty(true);

        //初始化
        HeytapStoreSDK.INSTANCE.init(McBaseApp.getContext(), config);

        // The recommendation switch defaults to on; if reading it throws, the manager's switch is
        // left unset.
        boolean isOpenRecommend = true;
        try {
            isOpenRecommend = SPUtils.INSTANCE.getBoolean(MemberConstant.Companion.getSTORE_RECOMMEND_STATUS(), true);
            BusinessSwitchManager.INSTANCE.setIsOpenRecommendSwitch(isOpenRecommend);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 对商店退出进行拦截
        CommonUiHookHelper commonUiHookHelper = new CommonUiHookHelper();
        // When a store page returns home, the hook helper handles the intent, and its result goes
        // back to the store base activity.
        StoreSdkBaseActivity.Companion.setCallBackToHomeInterceptor((context, intent) -> {
            return commonUiHookHelper.hookFinish(context, intent);
        });

        // 建立数据库配置中心
        StoreConfigCenterDb storeConfigCenterDb = new StoreConfigCenterDb();
        storeConfigCenterDb.registerConfigCenterDb();
    }

    /**
     * Session read by the store login bridge; package-private, set only by jump2HeytapStore and
     * never cleared here.
     */
    UserSession callback = null;

    /**
     * The config value icpUrl wins; if it is empty or missing, a built-in encoded link is used.
     */
    private String getIcpLink() {
        String icpLink = UcConfigManager.getInstance().getValue("icpUrl", "", String.class);
        McLogUtil.d(TAG, "Config icpLink：" + icpLink);
        if (TextUtils.isEmpty(icpLink)) {
            icpLink = McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''jmaif&eaa|&og~&kf");
        }
        return icpLink;
    }

    @Override
    public IcpInfo getIcpInfo(Context context) {
        // The package name is checked against three groups in order, and each group gets its own
        // ICP number string with the same link; any other package gets null, so callers must
        // handle a missing result.
        String pkgname = McApkInfoHelper.getPackageName(context);
        if (pkgname.equals(McCommonXor8Provider.getPkOpMember())
                || pkgname.equals(McCommonXor8Provider.getPkgnameOPlusXor8())
                || pkgname.equals(McCommonXor8Provider.getUCPackageName())) {
            IcpInfo icpInfo = new IcpInfo();
            icpInfo.icpNo = context.getString(com.oplus.member.R.string.diff_icp_code_green);
            icpInfo.icpLink = getIcpLink();
            return icpInfo;
        } else if (pkgname.equals(McCommonXor8Provider.getPkOneMember())
                || pkgname.equals(McCommonXor8Provider.getPkgnameUcPlusXor8())) {
            IcpInfo icpInfo = new IcpInfo();
            icpInfo.icpNo = context.getString(com.oplus.member.R.string.diff_icp_code_red);
            icpInfo.icpLink = getIcpLink();
            return icpInfo;
        } else if (pkgname.equals(McCommonXor8Provider.getPkHtMember())) {
            IcpInfo icpInfo = new IcpInfo();
            icpInfo.icpNo = context.getString(com.oplus.member.R.string.diff_icp_code_orange);
            icpInfo.icpLink = getIcpLink();
            return icpInfo;
        }

        return null;
    }

}
