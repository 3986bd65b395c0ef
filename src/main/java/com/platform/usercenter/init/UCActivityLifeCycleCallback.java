/*
 * Registered as an Application lifecycle listener, it acts only on activities that extend
 * BaseActivity or whose exact class name is in pageFilterList, and ignores all others. The first
 * such activity to reach pre-create or create triggers one-time foreground setup: UI and web
 * setup, CTA-independent init, and, once the CTA status is nonzero, the store bridge, APM and
 * delayed offline web package loading. While the status is zero, those later steps wait for a
 * "cta_status_event_v2" event. Each resume stores the activity in a soft reference, which the
 * store login callback and the CTA observer read to find a host activity. Create and destroy keep
 * a static map of APM page trackers keyed by activity hash code, and keep ActivityManager's
 * per-task records in step.
 */
package com.platform.usercenter.init;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.heytap.store.apm.ApmClient;
import com.heytap.store.apm.Net.stetho.NetworkListener;
import com.heytap.store.apm.PageTracker;
import com.heytap.store.apm.config.ApmConfig;
import com.heytap.store.apm.util.ActivityRecord;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.base.core.util.app.HostDomainCenter;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.imageloader.ImageLoader;
import com.heytap.store.platform.tools.TasksKt;
import com.heytap.webpro.WebProManager;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.DiffInit;
import com.platform.usercenter.McSensitivePermissionImpl;
import com.platform.usercenter.UCStartTraceHelper;
import com.platform.usercenter.account.UcAccountHelp;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.net.McNetworkManager;
import com.platform.usercenter.newcommon.log_collect.LogCollectManager;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.shop.common.util.UcHttpUtils;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.util.ActivityManager;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.ui.StoreTransparentActivity;
import com.platform.usercenter.webofflinepkg.OfflinePkgHttpEngineImpl;
import com.platform.usercenter.webofflinepkg.OfflinePkgParamProviderImpl;
import com.braratra.offlinepkg.OfflinePkgManager;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

public class UCActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "UCActivityLifeCycleCallback";
    /**
     * Static, so trackers outlive any one instance; keyed by Activity.hashCode(), which
     * reportApmOnCreated checks so an activity gets at most one tracker, and onActivityDestroyed
     * removes and exits it.
     */
    private static Map<Integer, PageTracker> pageTrackTask = new HashMap<>();
    /**
     * Set after the first foreground init; later calls to initInForeground only add an APM report.
     */
    private boolean mInit = false;
    /**
     * Resolved once at construction through the router path "/cta/provider"; initInForeground
     * calls getCtaStatus on it without a null check, so the provider must be registered before
     * this listener is built.
     */
    private final IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
    private final DiffInit mDiffInit;
    /**
     * Set by initWebPackageOffline so the offline package load is scheduled at most once per
     * instance; it stays false while only null activities are passed in.
     */
    boolean isOfflineInit = false;

    /**
     * Mutable box shared by reference with each DiffLoginCallback, so a later onActivityResumed
     * write is seen by callbacks created earlier.
     */
    class ResumeActivityHolder {
        /**
         * A soft reference lets the held activity be collected; readers must handle both a null
         * reference and a cleared one.
         */
        SoftReference<Activity> resumeActivitySf = null;        
    }
    
    ResumeActivityHolder resumeActivityHolder = new ResumeActivityHolder();

    /**
     * Session handed to the store provider: it serves the cached ssoid, a synchronously fetched
     * token, and a login flow gated by CTA status.
     */
    private static class DiffLoginCallback implements IAppDiffProvider.UserSession {
        String ssoid = "";
        String userToken = "";
        ResumeActivityHolder resumeActivityHolder = null;
        /**
         * Starts an account login. A logged-in result with a non-null loginResult reports true and
         * passes the account ssoid to ogsi. Every other outcome passes an empty string, and
         * loginResult gets no call.
         */
        private void loginActionInvoke(IAppDiffProvider.LoginResultCallback loginResult, OnGetSsoidInterface ogsi) {
            CommonAccountHelper.reqLogin(McBaseApp.getContext(), account -> {
                PublicAccountEntity accountBean = account;
                if (accountBean != null && accountBean.isLogin && loginResult != null) {
                    loginResult.onResult(true);
                    ogsi.getSsoid(accountBean.ssoid);
                } else {
                    ogsi.getSsoid("");
                }
            });
            
        }
        
        @Override
        public String getSsoid() {
            // Returns the last cached value, empty at first; it changes only after getToken's
            // async lookup or a login callback writes it.
            return ssoid;
        }

        @Override
        public String getToken() {
            // Refreshes the cached ssoid asynchronously from the resumed activity, if one is still
            // reachable, then returns the token fetched synchronously. The token does not wait for
            // the ssoid lookup, so a getSsoid call right after may still see the old value.
            SoftReference<Activity> hostActivitySf = resumeActivityHolder.resumeActivitySf;
            if (hostActivitySf != null) {
                Activity hostActivity = hostActivitySf.get();
                if (hostActivity != null) {                    
                    CommonAccountHelper.getSsoid(hostActivity, newSsoid -> {
                        ssoid = newSsoid;
                    });
                }
            }
            return CommonAccountHelper.syncGetToken(McBaseApp.getContext());
        }

        @Override
        public void goToLogin(IAppDiffProvider.LoginResultCallback loginResult) {
            // Looked up on each call because this nested class is static and cannot reach the
            // outer field; if no provider is registered, the login request is dropped silently.
            IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
            if (ctaProvider == null) return;
            // Any status other than 2 logs in directly. Status 2 first shows
            // StoreTransparentActivity and logs in only when that page reports result code 1.
            if (ctaProvider.getCtaStatus() != 2) {
                loginActionInvoke(loginResult, newSsoid -> {
                    ssoid = newSsoid;
                });
                return;
            }
            
            // Host activity fallback order: the resumed activity from the soft reference, then
            // ActivityManager's last created activity, then its resumed activity.
            SoftReference<Activity> hostActivitySf = resumeActivityHolder.resumeActivitySf;
            Activity hostActivity = hostActivitySf != null ? hostActivitySf.get() : null;
            if (hostActivity == null) {
                hostActivity = ActivityManager.getLastCreateActivity();
            }
            if (hostActivity == null) {
                hostActivity = ActivityManager.getResumeActivity();
            }
            
            // Registered before the page is started so the listener is in place when the result
            // arrives; codes other than 1 end the flow without a login.
            StoreTransparentActivity.setResult(resultCode -> {
                if (resultCode == 1) {
                    loginActionInvoke(loginResult, newSsoid -> {
                        ssoid = newSsoid;
                    });
                }
            });
            StoreTransparentActivity.startActivity(hostActivity);
        }

        /**
         * Receives the ssoid from loginActionInvoke; each caller here stores it into the ssoid
         * field, which becomes an empty string on failure.
         */
        private interface OnGetSsoidInterface {
            void getSsoid(String ssoid);
        }
    }

    /**
     * 除BaseActivity外按会员通页面处理的页面
     */
    private List<String> pageFilterList = Arrays.asList(
            //会员通
            "com.platform.usercenter.vip.ui.splash.VipMainActivity",
            "com.heytap.store.splash.ui.OStoreSdkHomeActivity",
            "com.heytap.store.homemodule.HomeEventsActivity",
            "com.heytap.store.product.productdetail.ProductDetailActivity",
            "com.heytap.store.product.common.ProductVideoPlayActivity",
            "com.heytap.store.product.productlite.ProductLiteActivity",
            "com.heytap.store.product.productdetail.SelectDialogDummyActivity",
            "com.heytap.store.product.productdetail.PleaseStayActivity",
            "com.tencent.tauth.AuthActivity",
            //大色图处理
            "com.heytap.store.product.common.ProductcommentImageGalleryActivity",
            //内购
            "com.heytap.store.payment.PaySuccessActivity",
            "com.heytap.store.payment.PaymentActivity",
            "com.oppo.store.wxapi.WXPayEntryActivity",
            "com.oppo.store.finshellapi.FinShellApiActivity",
            "com.heytap.store.payment.WXPayWebViewActivity",
            //通用webview
            "com.oppo.store.web.WebBrowserActivity",
            //三方页面
            "com.heytap.store.platform.imagepicker.gallerypager.ImageGalleryActivity",
            "com.platform.usercenter.mcdebuglib.DebugActivity",
            "com.platform.usercenter.mcdebuglib.InfoActivity",
            "com.platform.usercenter.mcdebuglib.EnvSwitchActivity",
            "com.platform.usercenter.mcdebuglib.SwitchActivity",
            "com.platform.usercenter.mcdebuglib.ProguardActivity",
            "com.didichuxing.doraemonkit.kit.core.UniversalActivity",
            "com.didichuxing.doraemonkit.kit.core.TranslucentActivity",
            "com.didichuxing.doraemonkit.zxing.activity.CaptureActivity",
            "com.platform.usercenter.vip.ui.mine.MineServicesControlActivity",
            "com.platform.usercenter.vip.ui.mine.VipSettingsActivity",
            "com.platform.usercenter.vip.ui.mine.VipVersionLicenseActivity",
            "com.platform.usercenter.vip.ui.mine.VipIcpActivity",
            "com.platform.usercenter.vip.ui.push.OPushDispatcherActivity",
            "com.platform.usercenter.vip.ui.mine.MinePushCategoryListActivity",
            "com.platform.usercenter.vip.ui.device.VipDeviceActivity",
            "com.platform.usercenter.vip.ui.capture.CaptureTransparentActivity",
            "com.platform.usercenter.vip.VipBootRegActivity",
            "com.platform.usercenter.msgcenter.ui.MessageCenterActivity",
            "com.platform.usercenter.msgcenter.ui.ServiceNumberMsgListActivity",
            "com.platform.usercenter.webview.ui.UcVipWebCompatActivity",
            "com.heytap.usercenter.cta.common.api.CtaCommonViewActivity",
            "com.customer.feedback.sdk.activity.FeedbackActivity",
            //积分
            "com.platform.usercenter.credits.ui.CreditSignMainActivity",
            "com.platform.usercenter.credits.ui.SignRuleActivity",
            "com.platform.usercenter.credits.ui.TranslucentWebActivity",
            "com.platform.usercenter.credits.ui.LoadingConfigUrlActivity",
            "com.platform.usercenter.credits.ui.CreditsInstructionsActivity",
            "com.platform.usercenter.credits.ui.CreditMarketNewActivity",
            "com.platform.usercenter.credits.ui.CreditDeepLinkActivity",
            //引擎透明页面
            "com.platform.sdk.center.sdk.mvvm.view.ui.RouterActivity",
            "com.platform.sdk.center.sdk.mvvm.view.ui.PopDialogActivity",
            //积分引擎页面
            "com.platform.sdk.center.webview.WebExtcompatActivity",
            //登录注册
            "com.platform.usercenter.member.captcha.UCCaptchaVerifyActivity",
            "com.platform.usercenter.member.captcha.UCCaptchaDialogActivity3",
            //扫码
            "com.heytap.store.platform.barcode.CaptureFragmentActivity",
            "com.platform.usercenter.env.test.ui.EnvTestActivity",
            //支付宝内购页面
            "com.alipay.sdk.app.H5PayActivity",
            "com.alipay.sdk.app.H5AuthActivity",
            "com.alipay.sdk.app.PayResultActivity",
            "com.alipay.sdk.app.AlipayResultActivity",
            "com.alipay.sdk.app.H5OpenAuthActivity",
            "com.alipay.sdk.app.APayEntranceActivity",

            //deeplink跳转中转页
            "com.platform.usercenter.deeplink.DeepLinkActivity",
            "com.platform.usercenter.upgrade.ui.UpgradeActivity",

            "com.blankj.utilcode.util.UtilsTransActivity4MainProcess",
            "com.blankj.utilcode.util.UtilsTransActivity",
            "com.heytap.msp.sdk.brand.BrandEnvActivity",

            //ZXing临时页面
            "com.google.zxing.client.android.UcCaptureActivity"
    );

    /**
     * The DiffInit supplies the app-specific init stages called from initInForeground and
     * initActionAfterCta.
     */
    public UCActivityLifeCycleCallback(DiffInit diffInit) {
        mDiffInit = diffInit;
    }

    /**
     * Empty; onActivityDestroyed calls it when no task has created activities left.
     */
    private void recycleData() {
    }

    private void addActivity(Activity runningActivity) {
        ActivityManager.addActivity(runningActivity);
    }


    private void removeOtherTask(int taskId) {
        ActivityManager.removeOtherTask(taskId);
    }

    /**
     * Empty here and protected, so a subclass can add work; it runs first during one-time
     * foreground init.
     */
    protected void initUninstallForeground(Context context) {

    }

    /**
     * Runs before onCreate on platform versions that deliver pre-create callbacks.
     * onActivityCreated calls initInForeground again, and mInit plus the hash-code check in
     * reportApmOnCreated make that second call add nothing.
     */
    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityPreCreated");
        // Forcing MODE_NIGHT_NO before creation keeps tracked AppCompat pages in light mode
        // whatever the system setting is.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        initInForeground(activity);
    }

    /**
     * The first call does the one-time setup and sets mInit; every later call only adds an APM
     * report when the CTA status is nonzero. Because reportApmOnCreated skips activities already
     * tracked, the pre-create and create calls for one activity yield one tracker.
     */
    private void initInForeground(Activity activity) {
        if (!mInit) {
            initUninstallForeground(McBaseApp.getContext());
            // 初始化UI相关
            initUi(McBaseApp.getContext());

            // A status of 0 counts as not agreed; any other value counts as agreed.
            boolean isAgreeCata = ctaProvider.getCtaStatus() != 0;
            //不管是否已经同意cta，都初始化这些业务
            mDiffInit.initInForegroundIgnoreCta();
            if (isAgreeCata) {
                //如果cta已同意则初始化
                initActionAfterCta(activity);
                reportApmOnCreated(activity);
            } else {
                // 初始化图片库
                ImageLoader.init(activity.getApplicationContext());
                // In this class, only the not-agreed branch sets up the image loader and the alias
                // router directly.
                HTAliasRouter.Companion.init(activity.getApplication(),false);
                // observeForever keeps this observer for the life of the process, so each nonzero
                // status event runs the after-CTA steps again. Only the offline package step and
                // the per-activity tracker check skip repeats.
                LiveEventBus.get("cta_status_event_v2", Integer.class).observeForever(ctaStatus -> {
                    if (ctaStatus != 0) {
                        // The activity that triggered init may be gone when the event arrives, so
                        // the host is looked up again with the same fallback order as goToLogin.
                        SoftReference<Activity> hostActivitySf = resumeActivityHolder.resumeActivitySf;
                        Activity hostActivity = hostActivitySf != null ? hostActivitySf.get() : null;
                        if (hostActivity == null) {
                            hostActivity = ActivityManager.getLastCreateActivity();
                        }
                        if (hostActivity == null) {
                            hostActivity = ActivityManager.getResumeActivity();
                        }
                        // Exceptions from the after-CTA steps, such as a null host reaching
                        // getApplication, are printed and do not escape the observer.
                        try {
                            //同意后初始化
                            initActionAfterCta(hostActivity);
                            //补发apm上报
                            reportApmOnCreated(hostActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // 初始化账号配置
            UcAccountHelp.setAccountReceiver(McBaseApp.getContext());
            // 初始化权限配置
            SensitivePermissionManager.setImplClass(McSensitivePermissionImpl.class);
            // Set only after every step above, so an exception in them leaves mInit false and the
            // next tracked activity retries the whole setup.
            mInit = true;
        } else {
            // getCtaStatus is read on each call, so agreement given later is picked up here.
            boolean isAgreeCata = ctaProvider.getCtaStatus() != 0;
            //cta已同意时补一个apm上报
            if (isAgreeCata) {
                reportApmOnCreated(activity);
            }
        }
    }

    /**
     * Order matters: DiffInit's after-CTA stage, then the store bridge, then DiffInit's
     * after-store stage. APM and the network hooks follow, and the offline package load is
     * scheduled last.
     */
    private void initActionAfterCta(@Nullable Activity activity) {
        // 同意后，前台后续初始化
        mDiffInit.initInForegroundAfterCta();
        initHeytapStore(activity);
        mDiffInit.initInForegroundAfterStoreInit();

        // Page tracking is off inside the APM config; page trackers are started by hand in
        // reportApmOnCreated instead.
        ApmConfig apmConfig = new ApmConfig();
        apmConfig.setLogEnable(false);
        apmConfig.setCtaPassed(true);
        apmConfig.setPageTrackerEnable(false);
        ApmClient.init(activity.getApplication(), apmConfig);
        // The same APM_OBUS id feeds the network event listener, the interceptor helper and each
        // PageTracker's app id.
        Long apm_obus = UcHttpUtils.APM_OBUS;
        McNetworkManager.setEventListenerFactory(NetworkListener.get(apm_obus));
        McNetworkManager.setCommonInterceptorInsertHelper(new UcNetStoreApmInterceptorCreate().createInterceptorHelper(apm_obus));

        initWebPackageOffline(activity);
    }

    private void initWebPackageOffline(Activity activity) {
        // A null activity returns before the flag is set, so a later call with a real activity can
        // still schedule the load.
        if (activity == null || isOfflineInit) return;
        isOfflineInit = true;
        HostDomainCenter.setApiHostWhiteList(Arrays.asList("upgrade-cn.example","upgrade-test.example"));
        // 延迟初始化和启动离线包加载
        TasksKt.postDelayed(1000L, () -> {
            // Runs 1000 ms later through the task helper, with auto check off and force update on,
            // and takes the release flag from UrlConfig. The captured activity supplies the
            // application and context at that point, so it stays referenced until the delay ends.
            OfflinePkgManager.Config config = new OfflinePkgManager.Builder().setAutoCheck(false)
                    .setForceUpdate(true)
                    .setReleaseEnv(UrlConfig.ENV.isRelease())
                    .setParamProvider(new OfflinePkgParamProviderImpl(activity.getApplicationContext()))
                    .setHttpEngine(new OfflinePkgHttpEngineImpl())
                    .build();
            OfflinePkgManager.INSTANCE.init(activity.getApplication(), config);
            OfflinePkgManager.INSTANCE.start();
            return null;
        });
    }

    /**
     * Looks up the store provider through "/AppDiff/Provider"; without one, the store bridge is
     * skipped. Otherwise it passes an empty extParam and a fresh DiffLoginCallback.
     */
    private void initHeytapStore(Activity activity) {
        IAppDiffProvider heytapStoreProvider = (IAppDiffProvider) ARouter.getInstance().build("/AppDiff/Provider").navigation();
        if (heytapStoreProvider != null) {
            String extParam = "";
            DiffLoginCallback diffLoginCallback = new DiffLoginCallback();
            // Shares this instance's holder rather than a copy, so the callback sees activities
            // resumed after this call.
            diffLoginCallback.resumeActivityHolder = resumeActivityHolder;
            heytapStoreProvider.jump2HeytapStore(activity, extParam, diffLoginCallback);
        }
    }

    /**
     * Runs once, as part of the first foreground init, before the CTA status is read.
     */
    private void initUi(Context context) {
        WebProManager.with(context).init();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    /**
     * Order for each activity: sync the log status, run init (a repeat after pre-create), upload
     * the start trace, then register with ActivityManager and attach the outside-touch listener.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        UCActivityLifeCycleCallback.synSysLogStatus();
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityCreated");
        initInForeground(activity);
        UCStartTraceHelper.uploadStartTrace(activity);
        addActivity(activity);
        FlexibleActivityUtil.addOutSideTouchListener(activity);
    }

    /**
     * Starts at most one PageTracker per hash code and logs the created event only when the
     * tracker is new. Before agreement nothing reaches here, and the CTA observer replays it for
     * the host activity.
     */
    private void reportApmOnCreated(Activity activity) {
        if (pageTrackTask.get(activity.hashCode()) == null) {
            PageTracker pageTracker = new PageTracker(activity);
            pageTracker.setAppId(UcHttpUtils.APM_OBUS);
            pageTrackTask.put(activity.hashCode(), pageTracker);
            pageTracker.start();
            ActivityRecord.logEvent(activity, "onCreated", true);
        }
    }



    /**
     * Ends the activity's tracker if it has one, removes the activity from ActivityManager's
     * per-task map under that map's lock, then clears framework fragments.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        ActivityRecord.logEvent(activity, "onDestroy", false);
        // remove returns null for activities created before agreement, which never got a tracker.
        PageTracker pageTracker = pageTrackTask.remove(activity.hashCode());
        if (pageTracker != null) {
            pageTracker.exit();
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityDestroyed");
        // Locks the same map that ActivityManager uses, so the read of the task list, the removal
        // and the emptiness check form one step relative to other code that syncs on it.
        synchronized (ActivityManager.mCreatActivityMap) {
            int taskId = activity.getTaskId();
            List<Reference<Activity>> mActivities = ActivityManager.mCreatActivityMap.get(taskId);
            if (mActivities != null) {
                // Logs the size before removal; if the task has no entry, only the error log runs
                // and ActivityManager is not told.
                McLogUtil.d("===> before remove " + activity.getClass().getSimpleName() + ". task id = " + taskId + " size is " + mActivities.size());
                ActivityManager.onActivityDestroyed(activity);

                // 如果所有任务都没有activity 应该执行 recycleData
                if (ActivityManager.mCreatActivityMap.size() == 0) {
                    recycleData();
                }
            } else {
                McLogUtil.d("===> error: mActivityMap.get(taskId) is null. taskid = " + taskId);
            }
        }
        // Runs even for activities missing from the task map.
        freeFragments(activity);
    }

    // 通过反射清空FragmentManagerImpl的mAdded列表
    @SuppressWarnings("all")
    private void freeFragments(Activity activity) {
        // Clears the framework android.app FragmentManager's internal added list by reflection, so
        // the destroyed activity's manager no longer lists its fragments; androidx fragments are
        // not touched. Any failure, such as the class or field being absent on this platform
        // version, is only logged.
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        try {
            Class<?> clazz = Class.forName("android.app.FragmentManagerImpl", true, fragmentManager.getClass().getClassLoader());
            Field mAddedField = clazz.getDeclaredField("mAdded");
            mAddedField.setAccessible(true);
            // The field is read from this activity's own manager instance; a null list is left
            // alone.
            ArrayList<?> fragments = (ArrayList<?>) mAddedField.get(fragmentManager);
            if (fragments != null) {
                fragments.clear();
            }
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Only logs, and only for tracked activities.
     */
    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityStarted");
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        // Replaced on every resume of a tracked activity and never cleared on pause or destroy;
        // readers rely on the soft reference and on their fallbacks.
        resumeActivityHolder.resumeActivitySf = new SoftReference<>(activity);
        UCActivityLifeCycleCallback.synSysLogStatus();
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityResumed");
        // Keeps ActivityManager's resumed-activity record current; goToLogin and the CTA observer
        // use it as their last fallback.
        ActivityManager.onActivityResume(activity);
        RedDotManager.getInstance().hideLauncherRedDot(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityPaused");
        // Pairs with onActivityResume in onActivityResumed.
        ActivityManager.onActivityPause(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityStopped");
    }




    // 非会员通页面不处理
    private boolean isMemberPageActivity(Activity activity) {
          // Any subclass of BaseActivity matches. Other classes need their exact runtime name in
          // pageFilterList, so subclasses of listed classes do not match.
          if (activity instanceof BaseActivity) {
            return true;
        }
       String className = activity.getClass().getName();
        // A linear search over the fixed list, run on every lifecycle callback.
        return pageFilterList.contains(className);
       
    }



    /**
     * Static; called from both onActivityCreated and onActivityResumed, and forwards to the
     * LogCollectManager singleton.
     */
    public static void synSysLogStatus(){
      LogCollectManager.getInstance().synSysLogStatus();
    }




}
