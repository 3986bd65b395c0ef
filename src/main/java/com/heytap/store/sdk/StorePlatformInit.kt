/*
 * Bootstraps the store SDK at app start. `init` runs once and does the following, in order: it
 * loads the router index classes, starts the payment and personal-center modules, wires up
 * deeplinks, installs a global RxJava error handler, sets activity and privacy flags, and
 * configures the JS bridge loader and the WebView initializer. Router names come from a fixed list
 * plus anything supplied through `appExtraRouterListener` or `addRouterPaths`. Both of those,
 * along with `defaultWebHook`, are read during `init`, so they must be set before it. `initSensor`
 * is separate: it picks one of three statistics setups by sensor type, registers that
 * implementation with `StatisticProxyManager`, initializes it, and then calls
 * `StatisticsUtil.initStatistics`.
 */
package com.heytap.store.sdk

import android.app.Application
import android.content.Context
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.statistics.StatisticProxyManager
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.config.OBusStaticsConfig
import com.heytap.store.base.core.statistics.config.OStoreStatisticsConfig
import com.heytap.store.base.core.statistics.config.SAStatisticsConfig
import com.heytap.store.base.core.statistics.impl.MixStatistics
import com.heytap.store.base.core.statistics.impl.SensorSDKStatistics
import com.heytap.store.base.core.statistics.impl.ServicePushStatistics
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.business.personal.sdk.applike.PersonalSdkAppLike
import com.heytap.store.business.util.dplink.ActivityStartUtil
import com.heytap.store.deeplink.DeeplinkHandlerImpl
import com.heytap.store.payment.applike.PayAppLike
import com.heytap.store.platform.htrouter.core.LogisticsCenter
import com.heytap.store.platform.htrouter.core.WareHouse
import com.heytap.store.platform.htrouter.facade.template.IInterceptorGroup
import com.heytap.store.platform.htrouter.facade.template.IProviderGroup
import com.heytap.store.platform.htrouter.facade.template.IRouteRoot
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.sdk.core.HeytapStoreSDKConfig
import com.oppo.store.webview.manager.init.WebViewInitializer
import com.oppo.store.webview.util.WebViewUtils
import io.reactivex.plugins.RxJavaPlugins
import app.webview2.WebViewListener

object StorePlatformInit {
    const val TAG = "StorePlatformInit"
    /**
     * Invoked at most once, inside `registerRouter` during the first `init`. Its names are
     * appended after the fixed list. When it is null, no extra names are added, and setting it
     * after `init` has no effect.
     */
    var appExtraRouterListener: (() -> List<String>)? = null
    /**
     * Set to true before any step runs, so a second `init` returns at once even if the first one
     * threw partway. In that case `isInit` stays true while `isInitSuccess` stays false.
     */
    var isInit = false
    var isInitSuccess = false

    fun init(context: Application) {
        if (isInit) {
            return
        }
        isInit = true

        // Runs before every other step, so the route indexes in `WareHouse` are filled by the time
        // the app-like modules and the deeplink setup run.
        initHeytapStoreHTARouter(context)

        initAppLike()

        ContextGetterUtils.init(context)

        // The deeplink handler is installed before `initLinkCommand` runs.
        ActivityStartUtil.setDeeplinkHandler(DeeplinkHandlerImpl())

        ActivityStartUtil.initLinkCommand()

        setRxJavaErrorHandler()

        ActivityCollectionManager.getInstance().init(context)
        ActivityCollectionManager.getInstance().setCatPassed(true)
        // Written as true on every first `init`, with no condition, under the key spelled exactly
        // "privacy_statu".
        SPUtils.putBooleanOnBackground("privacy_statu", true)

        // `context` is declared as a non-null `Application`, so this block runs on every first
        // `init` that gets this far.
        if (context != null) {
            // The loader is named by a string, so renaming that generated class means updating
            // this literal as well.
            JsBridgeManager.INSTANCE
                .registerLoader("com.heytap.store.platform.jsbridge.jsbridges.JsBridge\$\$Loader\$\$webview")
            // A configured size of 0 falls back to 3, while any other value is kept, for example 5
            // stays 5. The result is what gets passed to `setRetryCount`.
            var configPoolSize: Int = WebViewUtils.getWebViewPoolSize()
            if (configPoolSize == 0) {
                configPoolSize = 3 //默认值
            }
            val webViewConfig = WebViewInitializer.Builder(context)
                    .setRetryCount(configPoolSize)
                    .setWebHooks(defaultWebHook)
                    .build()
            WebViewInitializer.initialize(context, DeviceInfoUtil.getPackageName(context), "", webViewConfig)

        }
        // Reached only when none of the earlier steps threw.
        isInitSuccess = true
    }

    /**
     * Sensor type 0 selects the normal setup, 1 selects push and 2 selects mix. Any other value
     * matches no branch, so nothing is registered or initialized. No flag is kept here, so each
     * call registers and initializes again.
     */
    fun initSensor(context: Context, sdkConfig: HeytapStoreSDKConfig) {

        when (sdkConfig.mSensorType) {
            0 -> {
                initNormalSensor(context, sdkConfig)
            }

            1 -> {
                initPushSensor(context, sdkConfig)
            }

            2 -> {
                initMixSensor(context, sdkConfig)
            }

        }
    }

    /**
     * Names are appended after those from `appExtraRouterListener`. Because `registerRouter` reads
     * this list only during the first `init`, paths added later are never loaded.
     */
    fun addRouterPaths(paths: List<String>) {
        otherExtRouterLists.addAll(paths)
    }

    private fun initHeytapStoreHTARouter(application: Application) {
        // Any exception from registerRouter is only logged at debug level. markRegisteredByPlugin
        // runs unless registerRouter throws, while HTAliasRouter and ImageLoader are initialized
        // either way.
        try {
            registerRouter()
            LogisticsCenter.markRegisteredByPlugin()
        } catch (e: Exception) {
            //ignore here
            LogUtils.d(TAG, "initHeytapStoreHTARouter:$e")
        }
        HTAliasRouter.init(application, true)
        ImageLoader.init(application)

    }

    /**
     * The payment module's `onCreate` runs before the personal-center module's.
     */
    private fun initAppLike() {
        //支付
        PayAppLike().onCreate()
        //个人中心
        PersonalSdkAppLike().onCreate()
    }

    /**
     * A public `var`, so it can be replaced wholesale. `addRouterPaths` then appends to whichever
     * list is current at that moment.
     */
    var otherExtRouterLists: MutableList<String> = ArrayList()


    /**
     * Names are loaded in order: the fixed list, then the names from appExtraRouterListener, then
     * those from addRouterPaths. Root names load into groupsIndex, Interceptors names into
     * interceptorsIndex and Providers names into providersIndex. Names with any other prefix,
     * including every Group entry here, match no branch and are not loaded. A class that can't be
     * found or constructed is logged and skipped, and the remaining names still load. A name listed twice is
     * loaded twice into the same index.
     */
    @Throws(Exception::class)
    private fun registerRouter() {
        // Built fresh on each call, so only the current contents of the listener result and
        // `otherExtRouterLists` are included.
        val tempInfo: MutableList<String> = ArrayList()

        tempInfo.apply {
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$htrouter" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$locationdomesticcomponent" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$service" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$serivicecomponent" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root\$\$config_impl" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers\$\$htrouter_api" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root\$\$locationdomestic" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers\$\$config_impl" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers\$\$locationdomestic" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root\$\$pay" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers\$\$heytapstoresdk" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers\$\$pay" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$ostoresdk" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$payment" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$usercenter" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root\$\$heytapstoresdk" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root\$\$htrouter_api" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root\$\$personal_sdk" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers\$\$personal_sdk" )
            add("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$ownsdkcomponent" )
        }

        // The listener is called once. Its returned names are added as given, including any
        // duplicates.
        appExtraRouterListener?.let {
            tempInfo.addAll(it.invoke())
        }

        tempInfo.addAll(otherExtRouterLists)
        // Both variables are reused across iterations and only hold the instances created for the
        // current name.
        var b: Any
        var o: Any
        for (s in tempInfo) {
            try {
            if (s.startsWith("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root")) {
                // This first instance serves only the type check. The load below uses a second
                // instance of the same class, so the no-argument constructor runs twice for each
                // loaded name.
                b = Class.forName(s).getConstructor().newInstance()
                // A class with this prefix that does not implement `IRouteRoot` is skipped
                // silently, without any log entry.
                if (b is IRouteRoot) {
                    o  = Class.forName(s).getConstructor().newInstance()
                    (o as IRouteRoot).loadInto(WareHouse.groupsIndex)
                }

                // Skips the remaining prefix checks for names already handled as Root.
                continue
            }

            if (s.startsWith("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Interceptors")) {
                b = Class.forName(s).getConstructor().newInstance()
                if (b is IInterceptorGroup) {
                    o = Class.forName(s).getConstructor().newInstance()
                    (o as IInterceptorGroup).loadInto(WareHouse.interceptorsIndex)
                }

                continue
            }

            // Provider groups are the last branch. A name matching none of the three prefixes
            // falls through to the next iteration.
            if (s.startsWith("com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers")) {
                b = Class.forName(s).getConstructor().newInstance()
                if (b is IProviderGroup) {
                    o = Class.forName(s).getConstructor().newInstance()
                    (o as IProviderGroup).loadInto(WareHouse.providersIndex)
                }
            }
            } catch (e: Exception) {
                // Failures are logged at debug level together with the name, and the loop
                // continues with the next name.
                LogUtils.d(TAG, "registerRouter $s:$e")
            }

        }
    }


    /**
     * 设置空的RxJava全局错误处理器，未被处理的异常直接忽略
     */
    private fun setRxJavaErrorHandler() {
        // Replaces any previously set RxJava global handler for the whole process.
        RxJavaPlugins.setErrorHandler {
        }
    }


    /**
     * Registers `SensorSDKStatistics` first and then reads `statisticImpl` back, so `init`
     * receives the combined config only if the proxy exposes a non-null implementation.
     */
    private fun initNormalSensor(context: Context, config: HeytapStoreSDKConfig) {
        val statisticProxyManager = StatisticProxyManager
        statisticProxyManager.registerStatistic(SensorSDKStatistics())

        // A non-null `mReportUrl` always wins. Otherwise `STATISTICS_IS_DEBUG` selects one of the
        // two built-in endpoints.
        val reportUrl = config.mReportUrl ?: if (UrlConfig.STATISTICS_IS_DEBUG) {
            "https://sa.shop.example/sa"
        } else "https://sa.shop.example/sa?project=production"

        val configBuild = SAStatisticsConfig.Builder()
            .context(context)
            .debug(UrlConfig.DEBUG)
            .autoTrackEventType(3)
            .reportEnable(true)
            .enableTrackPush(true)
            .setEnablePageLeave(true)
            .serverURL(reportUrl)
            .build()

        // Called on the already built config object, turning off Android ID and OAID collection
        // after `build()`.
        configBuild.setEnableAndroidId(false)
        configBuild.setEnableOAId(false)

        val storeBuild = OStoreStatisticsConfig.Builder()

        // When `oBusConfig` is null, this is null and null is passed on to `setOBusStaticsConfig`.
        // Otherwise its `appId`, `appKey` and `appSecret` are copied into the builder.
        val oBusStaticsConfig =  if (config.oBusConfig==null) null
            else OBusStaticsConfig.Builder()
            .setContext(context)
            .setReportEnable(UrlConfig.DEBUG)
            .setAppId(config.oBusConfig!!.appId)
            .setAppKey(config.oBusConfig!!.appKey)
            .setAppSecret(config.oBusConfig!!.appSecret)
            .enableAuto(true)
            .enableLog(UrlConfig.DEBUG)
            .enableAutoLog(UrlConfig.DEBUG)
            .isSupportJellyBean(true)
            .setRegion("cn")
            .build()
        // Bundles the Sensors config and the optional oBus config into the single object handed to
        // the implementation's `init`.
        val storeStatisticsConfig = storeBuild
            .setSAStatisticsConfig(configBuild)
            .setOBusStaticsConfig(oBusStaticsConfig)
            .build()
        //埋点初始化
        val iStatistics = statisticProxyManager.statisticImpl
        // If `statisticImpl` is null, this `init` is skipped, but `StatisticsUtil` below is still
        // initialized.
        iStatistics?.init(storeStatisticsConfig)



        // Set to true before `initStatistics` runs.
        StatisticsUtil.hasCtaPermission = true
        // The cast throws `ClassCastException` if the application context is not an `Application`.
        StatisticsUtil.initStatistics(context.applicationContext as android.app.Application, true)
    }

    /**
     * Registers `ServicePushStatistics` and initializes it with a null config, with no report URL
     * or oBus setup.
     */
    private fun initPushSensor(context: Context, config: HeytapStoreSDKConfig) {
        val statisticProxyManager = StatisticProxyManager
        statisticProxyManager.registerStatistic(ServicePushStatistics())

        //埋点初始化
        val iStatistics = statisticProxyManager.statisticImpl
        iStatistics?.init(null)

        StatisticsUtil.hasCtaPermission = true
        StatisticsUtil.initStatistics(context.applicationContext as android.app.Application, true)
    }

    /**
     * `filteredKeys` is assigned on `MixStatistics` before an instance is registered. It holds
     * exactly "source_type" and "s_channel".
     */
    private fun initMixSensor(context: Context, config: HeytapStoreSDKConfig) {
        val keySet: MutableSet<String> = HashSet()
        keySet.add("source_type")
        keySet.add("s_channel")
        MixStatistics.filteredKeys = keySet

        val statisticProxyManager = StatisticProxyManager
        statisticProxyManager.registerStatistic(MixStatistics())

        // Same resolution as the normal setup: `mReportUrl` if set, otherwise one of the two
        // built-in endpoints chosen by `STATISTICS_IS_DEBUG`.
        val reportUrl = config.mReportUrl ?: if (UrlConfig.STATISTICS_IS_DEBUG) {
            "https://sa.shop.example/sa"
        } else "https://sa.shop.example/sa?project=production"
        val configBuild = SAStatisticsConfig.Builder()
            .context(context)
            .debug(UrlConfig.DEBUG)
            .autoTrackEventType(3)
            .reportEnable(true)
            .enableTrackPush(true)
            .setEnablePageLeave(true)
            .serverURL(reportUrl)
            .build()
        configBuild.setEnableAndroidId(false)
        configBuild.setEnableOAId(false)

        val storeBuild = OStoreStatisticsConfig.Builder()

        val oBusStaticsConfig = if (config.oBusConfig==null) null
            else OBusStaticsConfig.Builder()
            .setContext(context)
            .setReportEnable(UrlConfig.DEBUG)
            .setAppId(config.oBusConfig!!.appId)
            .setAppKey(config.oBusConfig!!.appKey)
            .setAppSecret(config.oBusConfig!!.appSecret)
            .enableAuto(true)
            .enableLog(UrlConfig.DEBUG)
            .enableAutoLog(UrlConfig.DEBUG)
            .isSupportJellyBean(true)
            .setRegion("cn")
            .build()
        val storeStatisticsConfig = storeBuild
            .setSAStatisticsConfig(configBuild)
            .setOBusStaticsConfig(oBusStaticsConfig)
            .build()

        //埋点初始化
        val iStatistics = statisticProxyManager.statisticImpl
        // Same null handling as the normal setup: a null `statisticImpl` skips `init` but not
        // `initStatistics`.
        iStatistics?.init(storeStatisticsConfig)

        StatisticsUtil.hasCtaPermission = true
        StatisticsUtil.initStatistics(context.applicationContext as android.app.Application, true)
    }

    /**
     * Defaults to an empty list. Only the value held when `init` runs is passed to `setWebHooks`.
     */
    var defaultWebHook : List<WebViewListener> = emptyList()
}
