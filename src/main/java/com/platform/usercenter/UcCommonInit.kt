/*
 * Drives the user center's startup in steps. initFirst sets up the base SDKs and routing in the
 * main process. initOnCreateMember sets up accounts, notification channels and cloud config, and
 * installs the consent (CTA) gate. Push, log collection, statistics and member setup wait until
 * consent is granted, through ctaAllow. Foreground work after consent builds the member agent, the
 * web container with its JS interceptors, the router service and the config sync, then starts
 * preloading three seconds later. The object's fields carry shared state: mApplication and
 * powerManager are set by initFirst and read later, so initFirst must run first, and whiteUrlList
 * decides where web URLs open.
 */
package com.platform.usercenter

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.util.ArrayMap
import android.util.Log

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.basic.utils.log.Logger
import com.heytap.msp.sdk.brand.BrandEnvSdk
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.util.dplink.ActivityStartUtil
import com.heytap.store.platform.tools.request
import com.heytap.webpro.WebProManager
import com.heytap.webpro.score.WebProScoreManager
import com.torlevex.usercenter.api.provider.IVipProvider
import com.platform.sdk.center.sdk.AcCenterAgent
import com.platform.store.usercenter.core.StoreFactory
import com.platform.usercenter.UserCenter_portal.GeneratedRegister
import com.platform.usercenter.api.InitConfigApiService
import com.platform.usercenter.api.iprovider.IInnerCtaProvider
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.configcenter.core.ConfigCommonResponse
import com.platform.usercenter.configcenter.core.IConfigNetworkCallback
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum
import com.platform.usercenter.configcenter.repository.AppConfigViewModel
import com.platform.usercenter.configcenter.repository.db.ConfigDatabase
import com.platform.usercenter.datareport.analytics.AnalyticsHelper
import com.platform.usercenter.init.UCActivityLifeCycleCallback
import com.platform.usercenter.init.UcUninstallActivityLifeCycleCallback
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mcnetwork.interceptor.HeaderInterceptor
import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.env.EnvConstantManager
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.McOsVersionUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.msgcenter.PushGeneratedRegister
import com.platform.usercenter.mws.MwsAgent
import com.platform.usercenter.mws.MwsRouterInterceptor
import com.platform.usercenter.mws.UwsBasicInfoInterceptorImpl
import com.platform.usercenter.mws.UwsGetTokenInterceptorImpl
import com.platform.usercenter.mws.UwsHeaderInterceptorImpl
import com.platform.usercenter.mws.UwsPermissionInterceptorImpl
import com.platform.usercenter.mws.UwsShowLoginInterceptorImpl
import com.platform.usercenter.mws.UwsStatisticInterceptorImpl
import com.platform.usercenter.mws.WebProLogger
import com.platform.usercenter.mws.util.MwsScoreHelper
import com.platform.usercenter.net.NetConfigHelper
import com.platform.usercenter.newcommon.log_collect.LogCollectManager
import com.platform.usercenter.newcommon.util.NotificationHelper
import com.platform.usercenter.push.api.IPushProvider
import com.platform.usercenter.router.RouteTableRegister
import com.platform.usercenter.router.interfaces.IRouterService
import com.platform.usercenter.util.ActivityManager
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.util.ProcessUtil
import com.platform.usercenter.vip.utils.VipInstantHelper
import com.platform.usercenter.vip.utils.glide.ImageLoadUtil
import com.platform.usercenter.vip.utils.satistics.VipDisPatcherImpUtil
import com.platform.usercenter.webview.MemberPreloadAgent

import java.util.ArrayList

/**
 * The object keeps Android objects (the Application and a PowerManager) in static fields; the lint
 * suppression covers that.
 */
@SuppressLint("StaticFieldLeak")
object UcCommonInit {
    /**
     * Set by initFirst; the cloud-config callback reads it to refuse network fetches while the
     * screen is not interactive. Reading it before initFirst throws, since it is lateinit.
     */
    lateinit var powerManager: PowerManager
    /**
     * Stays true until initFirst checks ENV(); its inverse turns on debug flags for statistics and
     * WebPro.
     */
    var isReleaseEnv: Boolean = true
    /**
     * Assigned only in the main process; initMember, initOnCreateMember and initForeground all
     * depend on it being set.
     */
    lateinit var mApplication: Application
    /**
     * 是否是加载电量过门神逻辑进入的
     */
    var isCta = false
    /**
     * 初始化
     */
    fun initFirst(application: Application) {
        // Secondary processes return here, so they never assign mApplication or powerManager.
        if (!ProcessUtil.isMainProcessOrEmpty(application)) {
            return
        }
        mApplication = application
        powerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
        //SDK基础组件初始化
        BaseApp.init(application)
        McBaseApp.init(application)
        // The route table is registered and ARouter initialized here; every later navigation()
        // lookup for the cta, push and vip providers relies on this.
        RouteTableRegister.register(application)
        ARouter.init(application)
        // An ENV() of 0 counts as release; any other value makes isReleaseEnv false.
        isReleaseEnv = EnvConstantManager.getInstance().ENV() == 0
    }

    /**
     * 前台&&握手流程执行成功初始化
     */
    private fun initForeground() {
        // Reached through MemberInit.initInForegroundAfterCta; relies on mApplication from
        // initFirst.
        initForegroundAfterCta(mApplication)
    }

    /**
     * 初始化与首页有关的CommonInit
     */
    fun initInForeground() {
        // Registers two generated registries, one from the portal package and one from the member
        // webview package.
        GeneratedRegister.init()
        com.platform.usercenter.memberWebview.GeneratedRegister.init()
    }

    /**
     * 跟app首次启动无关的耗时操作初始化
     *
     * @param application
     */
    private fun initInBackGround(application: Application) {
        // Logs the formatted app version on the network IO executor, so the main thread never
        // waits on the version lookup.
        AppExecutors.getInstance().networkIO().execute(Runnable {
            Log.i(
                "UserCenter#UcCommonInit",
                "apk version:" + McApkInfoHelper.getAppFormatVersion(application)
            )
        })
    }

    /**
     * Shared by the member and uninstall entry points: background logging first, then the
     * background-start trace upload.
     */
    private fun initOnCreate(application: Application) {
        initInBackGround(application)
        //后台启动打点
        UCStartTraceHelper.BackgroundStart().uploadStartTrackStats()
    }


    /**
     * 成长体 带电量门神入口
     *
     * @param application
     */
    fun initCta(application: Context, init: DiffInit) {
        // The provider comes from ARouter by path and is cast to a non-null type.
        val ctaService =
            ARouter.getInstance()
                .build("/cta/provider").navigation() as IPublicCtaProvider
        initCtaChangeListener()
        // A status of 0 means consent is still pending, so ctaAllow waits for a true
        // cta_status_event. Any other status runs ctaAllow at once.
        if (ctaService.ctaStatus == 0) {
            LiveEventBus.get("cta_status_event", Boolean::class.java)
                .observeForever(object : Observer<Boolean> {
                    // A latch that lets this observer call ctaAllow at most once, even if true is
                    // posted again. The observer stays registered for good.
                    private var mIsAllowCta = false
                    override fun onChanged(ctaResult: Boolean) {
                        if (ctaResult && !mIsAllowCta) {
                            mIsAllowCta = true
                            ctaAllow(application, init)
                        }
                    }
                })
        } else {
            ctaAllow(application, init)
        }
        // Clears both header caches whenever the v2 status is null or non-zero. For example, 1
        // clears them and 0 leaves them.
        LiveEventBus.get("cta_status_event_v2", Int::class.java)
            .observeForever { ctaResult ->
                // ctaStatue 值非0才需要清除缓存
                if (ctaResult == null || ctaResult != 0) {
                    HeaderInterceptor.clearCache()
                    UwsHeaderInterceptorImpl.clearCache()
                }
            }
        // Registered whatever the consent status is.
        SensitivePermissionManager.setImplClass(McSensitivePermissionImpl::class.java)
    }

    /**
     * Order: brand environment, push, log collection, statistics, analytics, then isCta is set and
     * the DiffInit member and account hooks run. Non-main processes skip all of it.
     */
    fun ctaAllow(application: Context, init: DiffInit) {
        // 添加多进程过滤
        if (!ProcessUtil.isMainProcessOrEmpty(application)) {
            return
        }

        // Brand SDK failures are logged and swallowed, so push and the rest of the setup still
        // run.
        try {
            BrandEnvSdk.init(application)
            BrandEnvSdk.checkBrandEnv(application)
        } catch (e: Exception) {
            McLogUtil.e(e)
        }
        initPush(application)
        /**
         * 初始化日志模块
         */
        try {
            LogCollectManager.getInstance().init(application)
        } catch (e: java.lang.Exception) {
            McLogUtil.e("UserCenter#UcCommonInit", e)
        }
        // The first flag is true outside release; the second is passed as a constant true.
        UcStatisticsInit.init(!isReleaseEnv, true)
        AnalyticsHelper.init(application)
        // Set before the DiffInit hooks run, so they already see the consent path as taken.
        isCta = true
        init.initMember()
        init.initAccount()
    }

    fun initCtaChangeListener() {
        val mCtaListener =
            ARouter.getInstance()
                .build("/cta/innerProvider").navigation() as IInnerCtaProvider
        // The listener is given BaseApp.mContext rather than the caller's context.
        mCtaListener.initListener(BaseApp.mContext)
    }

    /**
     * @param context
     */
    fun initUws(context: Context) {
        // Debug is on outside release, or when McLogUtil.getDecideResult() returns true.
        WebProManager.with(context)
            .setDebug(!isReleaseEnv || McLogUtil.getDecideResult())
            .setRouterInterceptor(MwsRouterInterceptor())
            .init()
        // The gray scope comes from NetConfigHelper only when the "H5GrayEnable" config is true;
        // otherwise an empty scope is passed.
        val scope = if (UcConfigManager.getInstance()
                .getValue("H5GrayEnable", false, Boolean::class.javaPrimitiveType)
        ) {
            NetConfigHelper.getGrayEnvScope()
        } else {
            ""
        }
        // Builds the agent with six JS API interceptors, added in this order.
        MwsAgent.Builder(context, "UC_VIP")
            .setGrayConfigValue(scope)
            .addJsApiInterceptor(UwsGetTokenInterceptorImpl())
            .addJsApiInterceptor(UwsShowLoginInterceptorImpl())
            .addJsApiInterceptor(UwsBasicInfoInterceptorImpl())
            .addJsApiInterceptor(UwsHeaderInterceptorImpl())
            .addJsApiInterceptor(UwsStatisticInterceptorImpl())
            .addJsApiInterceptor(UwsPermissionInterceptorImpl())
            .build()
        initWebProLogger()

        // Passes the configured salt on as read, default included. syncConfig sets it again only
        // when it is non-empty.
        MwsAgent.setSha256Salt(
            UcConfigManager.getInstance().getValue(
                "sha256_salt",
                "",
                String::class.java
            )
        )
    }

    /**
     * Sends WebPro's internal logging through WebProLogger.
     */
    fun initWebProLogger() {
        //自定义WebPro Log
        Logger.setLog(WebProLogger())
    }

    /**
     * 需要cta & 前台时候才调用
     *
     * @param context 初始化
     */
    fun initForegroundAfterCta(context: Context) {
        // One instance serves as the statistics, instant and OAPS dispatcher.
        val vipDisPatcherImpUtil = VipDisPatcherImpUtil()
        val vipAgentBuilder = AcCenterAgent.Builder(
            McBaseApp.getContext()
        )
            .setAppCode(McBaseApp.getContext().packageName)
            .setImageLoadDispatcher(ImageLoadUtil())
            .setStatisticsDispatcher(vipDisPatcherImpUtil)
            .setInstantDispatcher(vipDisPatcherImpUtil)
            .setOapsDispatcher(vipDisPatcherImpUtil)
        // A fixed product code is set before build().
        vipAgentBuilder.setProductCode("3012")
        vipAgentBuilder.build()
        StoreFactory.init(EnvConstantManager.getInstance().DEBUG(), false)
        // Preloading and parallel loading are turned off on the agent here; MemberPreloadAgent
        // refreshes its own settings later in initPreloadInForegroundAfterCta.
        AcCenterAgent.setPreloadResEnable(false)
        AcCenterAgent.setParallelEnable(false)
        // The web container and MwsAgent are built before syncConfig, which sets the salt on
        // MwsAgent and fills WebProScoreManager.
        initUws(context)
        VipInstantHelper.setStatisticsProvider()
        initInForeground()
        initUcRouter()
        syncConfig()
        initPreloadInForegroundAfterCta()
    }

    /**
     * 预加载流程延后执行
     */
    private fun initPreloadInForegroundAfterCta() {
        // Posted to the UI thread with a 3000 ms delay, so preloading starts after the rest of the
        // foreground setup.
        BackgroundExecutor.runOnUiThread(Runnable {
            MemberPreloadAgent
                .getInstance()
                .initPreload(McBaseApp.getContext(), null)
            MemberPreloadAgent.getInstance().refreshParallelConfig()
            MemberPreloadAgent.getInstance().refreshPreloadRes()
        }, 3000L)
    }

    /**
     * 同步云控数据
     */
    fun syncConfig() {
        //加密密钥
        val sha256Salt = UcConfigManager.getInstance().getValue(
            "sha256_salt",
            "",
            String::class.java
        )
        // Unlike initUws, this overwrites the salt only when the config holds a non-empty value.
        if (!StringUtil.isEmpty(sha256Salt)) {
            MwsAgent.setSha256Salt(sha256Salt)
        }
        val domainWhiteListLD = UcConfigManager.getInstance()
            .updateStringConfig(ConfigTypeEnum.DOMAIN_WHITE_LIST)
        // The observer is never removed. Each successful domain-whitelist update replaces the
        // score list with the response data.
        domainWhiteListLD.observeForever { configCommonResponse ->
            if (configCommonResponse.isSuccess) {
                WebProScoreManager.getInstance()
                    .setDomainScoreListString(configCommonResponse.data)
            }
        }
        // The default list is added synchronously, so the emptiness check below already includes
        // it.
        WebProScoreManager.getInstance().addDomainScoreList(MwsScoreHelper.getDefaultList());
        // The app-config whitelist is requested only if the score list is still null or empty
        // after the defaults are added.
        if (WebProScoreManager.getInstance().domainScoreList == null
            || WebProScoreManager.getInstance().domainScoreList.isEmpty()
        ) {
            // 从域名白名单获取路由数据。
            val appConfigViewModel = AppConfigViewModel()
            appConfigViewModel.getWhiteList { webViewWhiteList: ConfigCommonResponse<Set<String>> ->
                if (webViewWhiteList.isSuccess) {
                    if (webViewWhiteList.data != null && webViewWhiteList.data.isNotEmpty()) {
                        val list = WebProScoreManager.getInstance().domainScoreList
                        // Checked again inside the callback, since the observer above may have
                        // filled the list by then. Only a still-empty list gets the whitelist set
                        // converted to a JSON list.
                        if (list != null && list.isNotEmpty()) {
                            return@getWhiteList
                        }
                        val a2Lists =
                            JsonUtil.toJson(MwsScoreHelper.parseSet2List(webViewWhiteList.data))
                        WebProScoreManager.getInstance().setDomainScoreListString(a2Lists)
                    }
                }
            }
        }
    }

    fun initPush(application: Context) {
        // A nullable cast: if the route resolves to nothing, push setup is skipped without an
        // error.
        val provider =
            ARouter.getInstance().build("/push/provider")
                .navigation() as IPushProvider?
        if (provider != null) {
            provider.initPush(application)
        }
    }

    private fun initPushRegister() {
        PushGeneratedRegister.init()
        com.platform.usercenter.common.PushGeneratedRegister.init()
    }

    /**
     * Runs through MemberInit.initMember from ctaAllow, so it runs only after consent.
     */
    fun initMember() {
        initPushRegister()
        // Reads mApplication, so initFirst must have run in this process.
        UCOplusTrackManager().setStatisticsCountdown(mApplication)
        initOhotfix()
    }

    private fun initOhotfix() {
        val pushProvider =
            ARouter.getInstance().build("/push/provider")
                .navigation() as IPushProvider
    }

    /**
     * 首次启动黑白名单初始化
     */
    var whiteUrlList: List<String> = emptyList()

    internal fun openOtherWebBrowser(context: Context, url: String) {
        ActivityStartUtil.startOtherWebBrowserByActionView(context, url)
    }

    /**
     * Fetches the remote app config. The remark of a matching detail is split on commas into
     * whiteUrlList, so "a,b" becomes ["a","b"]. On failure it only logs, and the earlier list
     * stays.
     */
    fun initWebWhiteListUrl() {
        HTStoreFacade.getInstance().networkProxy
            .getApiService(InitConfigApiService::class.java, "")
            .appConfig.request(onFail = { throwable ->
                McLogUtil.i(
                    "AppDiffProviderImpl",
                    "white list error : $throwable"
                )
            }) { switches ->
                for (details in switches.details) {
                    // If several details match, the last one decides the list.
                    when (details.code) {
                        "myoppo_api_host" -> {
                            whiteUrlList = details.remark.split(",")
                        }
                    }
                }

                McLogUtil.i(
                    "AppDiffProviderImpl",
                    "white list url reult is  : $switches  whiteUrlList is $whiteUrlList"
                )
            }
    }

    /**
     * Order: account SDK, notification channels, cloud config, the consent gate, background start,
     * then lifecycle callbacks. initCta is given mApplication, not the argument.
     */
    fun initOnCreateMember(application: Application) {
        CommonAccountHelper.initAccountSdk(application)
        NotificationHelper.unifyChannel(application)
        initCloudConfig(application)
        initCta(mApplication, MemberInit(mApplication))
        initOnCreate(application)
        // The lifecycle callback gets its own MemberInit instance, separate from the one passed to
        // initCta.
        application.registerActivityLifecycleCallbacks(
            UCActivityLifeCycleCallback(
                MemberInit(
                    mApplication
                )
            )
        )
    }

    /**
     * The uninstall path skips the account setup, cloud config and consent gate of the member
     * path.
     */
    fun initOnCreateUninstall(application: Application) {
        if (!ProcessUtil.isMainProcessOrEmpty(application)) {
            return
        }
        initOnCreate(application)
        application.registerActivityLifecycleCallbacks(
            UcUninstallActivityLifeCycleCallback(
                MemberInit(
                    mApplication
                )
            )
        )
    }

    /**
     * The member DiffInit: each hook forwards to the object's own setup, and initAccount does
     * nothing.
     */
    class MemberInit(private val mApplication: Application) : DiffInit {
        override fun initMember() {
            UcCommonInit.initMember()
        }

        override fun initAccount() {}

        override fun initInForegroundAfterCta() {
            initForeground()
        }

        override fun initInForegroundAfterStoreInit() {
            initWebWhiteListUrl()
        }

        /**
         * Runs without consent: the local whitelist, the config database instance and the router
         * service.
         */
        override fun initInForegroundIgnoreCta() {
            initLocalWebWhiteList()
            ConfigDatabase.getInstance()
            initUcRouter()
        }
    }

    /**
     * 初始化本地H5 白名单
     */
    fun initLocalWebWhiteList() {
        // Builds a fixed list of 53 hosts and adds it to HostDomainCenter's local list.
        val webWhiteList = ArrayList<String>()
        webWhiteList.add("site01.example")
        webWhiteList.add("site02.example")
        webWhiteList.add("site03.example")
        webWhiteList.add("site04.example")
        webWhiteList.add("site05.example")
        webWhiteList.add("site06.example")
        webWhiteList.add("site07.example")
        webWhiteList.add("site08.example")
        webWhiteList.add("site09.example")
        webWhiteList.add("site10.example")
        webWhiteList.add("site11.example")
        webWhiteList.add("site12.example")
        webWhiteList.add("site13.example")
        webWhiteList.add("site14.example")
        webWhiteList.add("site15.example")
        webWhiteList.add("site16.example")
        webWhiteList.add("site17.example")
        webWhiteList.add("site18.example")
        webWhiteList.add("site19.example")
        webWhiteList.add("site20.example")
        webWhiteList.add("site21.example")
        webWhiteList.add("site22.example")
        webWhiteList.add("site23.example")
        webWhiteList.add("site24.example")
        webWhiteList.add("site25.example")
        webWhiteList.add("site26.example")
        webWhiteList.add("site27.example")
        webWhiteList.add("site28.example")
        webWhiteList.add("site29.example")
        webWhiteList.add("site30.example")
        webWhiteList.add("site31.example")
        webWhiteList.add("site32.example")
        webWhiteList.add("site33.example")
        webWhiteList.add("site34.example")
        webWhiteList.add("site35.example")
        webWhiteList.add("site36.example")
        webWhiteList.add("site37.example")
        webWhiteList.add("site38.example")
        webWhiteList.add("site39.example")
        webWhiteList.add("site40.example")
        webWhiteList.add("site41.example")
        webWhiteList.add("site42.example")
        webWhiteList.add("site43.example")
        webWhiteList.add("site44.example")
        webWhiteList.add("site45.example")
        webWhiteList.add("site46.example")
        webWhiteList.add("site47.example")
        webWhiteList.add("site48.example")
        webWhiteList.add("site49.example")

        webWhiteList.add("site50.example")
        webWhiteList.add("site51.example")
        webWhiteList.add("site52.example")
        webWhiteList.add("site53.example")
        HostDomainCenter.addLocalList(webWhiteList)
    }

    /**
     * 初始化动态化云控
     */
    private fun initCloudConfigCenter(application: Context?, callback: IConfigNetworkCallback?) {
        // A null context skips all cloud-config setup.
        if (application == null) {
            return
        }
        // Sends the environment and the OS version code to the config center as strings.
        val customMap: MutableMap<String, String> = ArrayMap()
        customMap["env"] = EnvConstantManager.getInstance().ENV().toString()
        customMap["cosVersionCode"] = McOsVersionUtil.getOSVersionCode().toString()
        UcConfigManager.Builder()
            .setCustomMap(customMap)
            .setConfigNetworkCallback(callback)
            .build(application)
    }

    /**
     * 初始化动态化云控
     */
    fun initCloudConfig(context: Context) {
        //云控配置
        initCloudConfigCenter(context.applicationContext) {
            // Returns whether a network fetch may happen: true only if the app is in the
            // foreground, the screen is interactive and the consent status is 1. For example,
            // status 1 with the screen off gives false.
            if (!ActivityManager.isForgroundApp()) {
                return@initCloudConfigCenter false
            }
            var status: Int
            try {
                val ctaService =
                    ARouter.getInstance()
                        .build("/cta/provider").navigation() as IPublicCtaProvider
                status = ctaService.ctaStatus
            } catch (e: Exception) {
                McLogUtil.e("UserCenter#UcCommonInit", e)
                status = 0
            }
            if (!powerManager.isInteractive) {
                status = 0
            }
            status == 1
        }
    }

    /**
     * 根据key值 获取指定云控
     *
     * @param configKey
     * @param defaultValue
     */
    private fun getConfigValue(
        configKey: String,
        defaultValue: Boolean
    ): Boolean {
        // Starts as the default, so an exception from the config manager returns defaultValue.
        var result = defaultValue
        try {
            result = UcConfigManager.getInstance().getValue(
                configKey,
                defaultValue,
                Boolean::class.javaPrimitiveType
            )
        } catch (ex: Exception) {
            McLogUtil.e("UserCenter#UcCommonInit", ex)
        }
        return result!!
    }

    /**
     * Both steps share one try, so an exception from push registration also skips log collection;
     * the error is only logged.
     */
    fun initUninstallIfPassCta(application: Context) {
        try {
            initPushRegister()
            LogCollectManager.getInstance().init(application)
        } catch (e: Exception) {
            McLogUtil.e("UserCenter#UcCommonInit", e)
        }
    }

    /**
     * 初始化UcRouterAgent
     */
    fun initUcRouter() {
        // Instant URLs go to VipInstantHelper. Web URLs open in the member fragment when the vip
        // provider resolves and HostDomainCenter accepts the URL with whiteUrlList; otherwise they
        // open in another browser.
        UcRouterAgent.getInstance().setRouterService(object : IRouterService {
            override fun openInstant(context: Context, url: String, scene: String) {
                VipInstantHelper.startInstant(context, url, scene)
            }

            override fun openWebView(context: Context, url: String) {
                val provider = ARouter.getInstance().build("/vip/provider")
                    .navigation()
                if (provider is IVipProvider
                    && HostDomainCenter.allowWebViewActivity(url, whiteUrlList)
                ) {
                    provider.startUcVipFragment(context, url, Bundle())
                } else {
                    openOtherWebBrowser(context, url)
                }
            }
        })
        // Makes the same provider and whitelist choice as openWebView. In the browser fallback,
        // context and url are asserted non-null.
        UcRouterAgent.getInstance().setMergeWebService { context, url ->
            val provider = ARouter.getInstance()
                .build("/vip/provider")
                .navigation()
            if (provider is IVipProvider && HostDomainCenter.allowWebViewActivity(
                    url,
                    whiteUrlList
                )
            ) {
                provider.startUcVipFragment(context, url, Bundle())
            } else {
                openOtherWebBrowser(context!!, url!!)
            }
        }
    }
}
