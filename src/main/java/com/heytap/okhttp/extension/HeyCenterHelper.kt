/*
 * Connects an OkHttp builder to a HeyCenter service hub and sets up its networking extras. build
 * checks the config, then registers services on HeyCenter itself and components on the new center:
 * URL parsing, request handling, device info, statistics and HTTP DNS. It also installs a trace
 * interceptor and hands the cloud-config work to a thread pool. On that pool, getCloudConfig uses
 * getCloudConfigBuilder to build a TangramConfigCtrl when a cloud product id is set, and hooks
 * request and response headers so the config version can be sent and updated. The resulting
 * controller is then passed to the IP switcher, trace store, net detector, retry, GSLB and TLS
 * reuse caches.
 */
package com.heytap.okhttp.extension

import android.content.Context

import com.heytap.common.LogLevel
import com.heytap.common.Logger
import com.heytap.common.clientid.OpenIdHelper
import com.heytap.common.iinterface.DetectListener
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.iinterface.IApkInfo
import com.heytap.common.iinterface.IRequestHandler
import com.heytap.common.iinterface.IReqHeaderChain
import com.heytap.common.iinterface.IRspHeaderChain
import com.heytap.common.iinterface.IUnexpectedCallback
import com.heytap.common.iinterface.IUrlParse
import com.heytap.common.iinterface.setDefaultUserAgent
import com.heytap.common.iinterface.setUnexpectedCallback
import com.heytap.common.manager.ApkInfo
import com.heytap.common.manager.DeviceInfo
import com.heytap.common.manager.ProcessProperties
import com.heytap.common.util.default
import com.heytap.common.util.NetAccessPermission
import com.heytap.common.util.PrivacyPermission
import com.heytap.httpdns.HttpDnsCore
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.isDebug
import com.heytap.httpdns.env.EnvironmentVariant
import com.heytap.ipswitcher.IPSwitcher
import com.heytap.ipswitcher.config.HostService
import com.heytap.nearx.http.detector.NetworkDetectorManager
import com.heytap.nearx.tangramconfig.DynamicAreaHost
import com.heytap.nearx.tangramconfig.Env
import com.heytap.nearx.tangramconfig.TangramConfigCtrl
import com.heytap.nearx.tangramconfig.api.ConfigParser
import com.heytap.nearx.tangramconfig.api.ExceptionHandler
import com.heytap.nearx.tangramconfig.api.StatisticHandler
import com.heytap.nearx.tangramconfig.device.ApkBuildInfo
import com.heytap.nearx.tangramconfig.net.ICloudHttpClient
import com.heytap.nearx.tangramconfig.net.INetworkCallback
import com.heytap.nearx.tangramconfig.net.IRequest
import com.heytap.nearx.tangramconfig.net.IResponse
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatConfig
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.TrackException
import com.heytap.okhttp.TraceSettingCache
import com.heytap.okhttp.extension.api.IPv6Config
import com.heytap.okhttp.extension.gslbconfig.GslbLogicCache
import com.heytap.okhttp.extension.gslbconfig.GslbUpdate
import com.heytap.okhttp.extension.request.OKHttpRequestHandler
import com.heytap.okhttp.extension.retry.RetryLogic
import com.heytap.okhttp.extension.retry.RetryLogicCache
import com.heytap.okhttp.extension.retry.RetryUpdate
import com.heytap.okhttp.extension.tlsreuse.TlsConfigCache
import com.heytap.okhttp.extension.tlsreuse.TlsConfigLogic
import com.heytap.okhttp.extension.tlsreuse.TlsConfigService
import com.heytap.okhttp.extension.util.HttpDetector
import com.heytap.okhttp.extension.util.HttpUrlParse
import com.heytap.okhttp.trace.AppTraceInterceptor
import com.heytap.okhttp.trace.SettingUpdate
import com.heytap.trace.AppTraceConfig
import com.heytap.trace.AppTraceImpl

import okhttp3.OkHttpClient

/**
 * Holds no instance state; its only fields are constant config keys used by the cloud config
 * parser.
 */
object HeyCenterHelper {

    /**
     * Config code the parser in getCloudConfig returns for RetryUpdate.
     */
    const val RETRY_URL = "RetryUrl";

    /**
     * Config code the parser in getCloudConfig returns for GslbUpdate.
     */
    const val GSLB = "GSLB";

    /**
     * Config code the parser returns for TlsConfigService.
     */
    private const val TLS_REUSE_CONFIG = "TlsReuseConfig";

    private const val HTTPDNS = "Httpdns";

    /**
     * Returns null when cloudProductId is blank, and then registers no header hooks. Otherwise it
     * builds the controller and registers one response hook and one request hook, which both use
     * that controller. build calls it on its thread pool, so the context is read from
     * serviceCenter.
     */
    private fun getCloudConfig(serviceCenter: HeyCenter, heyConfig: HeyConfig): TangramConfigCtrl? {
        val ipv6Config: IPv6Config = heyConfig.iPv6Config
        val appTraceConfig: AppTraceConfig = heyConfig.appTraceConfig
        val statConfig: HttpStatConfig = heyConfig.statConfig
        val apiEnv: ApiEnv = heyConfig.apiEnv
        val cloudProductId = heyConfig.cloudProductId
        val cloudRegion = heyConfig.cloudRegion
        val logLevel = heyConfig.logLevel
        val channelId = heyConfig.channelId
        val buildNum = heyConfig.builderNum
        val applicationContext = serviceCenter.getContext()
        val addHeader: TangramConfigCtrl?
        if (cloudProductId.isNotBlank()) {
            // Returns a configured but unbuilt TangramConfigCtrl.Builder; defaults and the context
            // are added below before build is called.
            val cloudConfigBuilder = getCloudConfigBuilder(
                cloudProductId,
                cloudRegion,
                apiEnv,
                channelId,
                buildNum,
                logLevel,
                serviceCenter,
                statConfig
            )

            // The parser maps each service class to a config code paired with -1; any class not
            // matched gets an empty code.
            addHeader = cloudConfigBuilder.defaultConfigs(object : ConfigParser {
                override fun configInfo(service: Class<*>): Pair<String, Int> {
                    return when (service) {
                        HostService::class.java -> {
                            // The IPv6 and trace codes come from the caller's config, while the
                            // retry, GSLB and TLS codes are the fixed keys declared above.
                            Pair(ipv6Config.getIpv6ConfigCode(), -1)
                        }

                        SettingUpdate::class.java -> {
                            Pair(appTraceConfig.getTraceConfigCode(), -1)
                        }

                        RetryUpdate::class.java -> {
                            Pair(RETRY_URL, -1)
                        }

                        GslbUpdate::class.java -> {
                            Pair(GSLB, -1)
                        }

                        TlsConfigService::class.java -> {
                            Pair(TLS_REUSE_CONFIG, -1)
                        }


                        else -> Pair("", -1)
                    }
                }

            }, HostService::class.java, SettingUpdate::class.java,RetryUpdate::class.java,GslbUpdate::class.java).build(applicationContext)
        } else {
            addHeader = null
        }

        if (addHeader != null) {
            serviceCenter.addResponseHeaderInterceptors(object : IRspHeaderChain {
                override fun handleRspHeader(
                    url: String,
                    headerGet: (String) -> Any?
                ) {
                    // When the header is missing, the controller is left untouched.
                    val appConfVer = headerGet.invoke("TAP-APP-CONF-VER")?.let { it as String }
                    if (appConfVer != null) {
                        // header value is "productId:version"
                        val split = appConfVer.split(":")
                        // For example, "1234:7" splits into ["1234", "7"], giving product 1234 and
                        // version 7. A value without a colon has one part and is skipped.
                        if (split.size >= 2) {
                            val confProductId = split.first().toString()
                            // A non-numeric version such as "1234:x" gives null, which default()
                            // replaces before the notification is sent.
                            val confVersion = split[1].toIntOrNull().default()
                            // Only a header naming this app's own cloud product id triggers an
                            // update; versions announced for other products are ignored.
                            if (confProductId == cloudProductId) {
                                addHeader.notifyProductUpdated(confVersion)
                            }
                        }
                    }
                }
            })
        }

        if (addHeader != null) {
            serviceCenter.addRequestHeaderHandle(object : IReqHeaderChain {
                override fun addRequestHeader(url: String): Map<String, String> {
                    // The product and version are read from the controller on every call rather
                    // than cached, so the header shows the controller's state at request time.
                    val (productId, version) = addHeader.productVersion()
                    return mapOf(
                        "TAP-APP-CONF-VER" to "$productId:$version".default(),
                        "GSLB-OKHTTP" to "okhttp/4.9.3.9"
                    )
                }
            })
        }

        return addHeader
    }

    /**
     * The cloud client sends its HTTP traffic through the IRequestHandler service, so build
     * registers that service before the pool task reaches this point.
     */
    private fun getCloudConfigBuilder(
        cloudProductId: String,
        cloudRegion: String,
        apiEnv: ApiEnv,
        channelId: String,
        buildNo: String,
        logLevel: LogLevel,
        serviceCenter: HeyCenter,
        statConfig: HttpStatConfig
    ) = object : ICloudHttpClient {
        // The handler is looked up once, when the anonymous client is created, and reused for
        // every cloud request.
        val requestHandler: IRequestHandler = HeyCenter.getService(IRequestHandler::class.java) as IRequestHandler

        override fun sendRequest(request: IRequest): IResponse = requestHandler.doRequest(request)
    }.let { httpClient: ICloudHttpClient ->
        TangramConfigCtrl.Builder()
            .productId(cloudProductId)
            .areaHost(DynamicAreaHost())
            .apiEnv(if (apiEnv.isDebug()) Env.TEST else Env.RELEASE)
            .logLevel(logLevel)
            .setBuildInfo(ApkBuildInfo(channelId, buildNo, cloudRegion))
            .statisticHandler(object : StatisticHandler {
                override fun recordCustomEvent(
                    context: Context,
                    eventType: Int,
                    categoryId: String,
                    eventId: String,
                    map: Map<String, String>
                ) {
                    // When no statistic caller is configured, the event is dropped.
                    statConfig.getStatisticCaller()
                        ?.recordCustomEvent(context, eventType, categoryId, eventId, map)
                }
            }, statConfig.getSampleRatio())
            .exceptionHandler(object : ExceptionHandler {
                // The callback is looked up on each exception, so a callback registered after
                // construction, such as the one set at the end of build, still receives it.
                override fun onUnexpectedException(msg: String, throwable: Throwable) {
                    serviceCenter.getComponent(IUnexpectedCallback::class.java)
                        ?.onUnexpectedException(msg, throwable)
                }

            })
            .networkCallback(object : INetworkCallback {
                // Availability here comes from a permission check, not from probing connectivity.
                override fun isNetworkAvailable(): Boolean {
                    return NetAccessPermission.hasAccessNetPermission()
                }

            })
    }

    /**
     * Returns null when config is null or when the shared preferences cannot be opened, and throws
     * IllegalArgumentException when the config has no context. addService entries live on
     * HeyCenter itself and are shared, while regComponent entries belong to the center returned
     * here.
     */
    fun build(builder: OkHttpClient.Builder, config: HeyConfig?): HeyCenter? {
        val configCopy = config ?: return null
        // The context is required: preferences, the database, device info and the cloud controller
        // all depend on it.
        requireNotNull(configCopy.context) { "ensure you have set correct application Context !!" }

        val logger = Logger(configCopy.logLevel).apply {
            // A log hook, if the caller set one, receives this logger's output.
            configCopy.logHook?.let(this::setLogHook)
        }
        val applicationContext = configCopy.context
        val center = HeyCenter(applicationContext, logger)
        logger.d("HeyTap init", "config is $config")

        // This must come before the pool task, because the cloud client resolves IRequestHandler
        // from this registry.
        HeyCenter.addService(IUrlParse::class.java, HttpUrlParse())
        HeyCenter.addService(
            IRequestHandler::class.java,
            OKHttpRequestHandler(configCopy.dnsTimeConfig)
        )


        // Supplies the preferences name and the process flag, both of which depend on appId.
        val properties = ProcessProperties(applicationContext, logger, configCopy.appId)

        val sp =
            try {
                // Any throwable while opening the preferences aborts init; the message is logged
                // and null is returned.
                applicationContext.getSharedPreferences(properties.getPrefName(), Context.MODE_PRIVATE)
            } catch (e: Throwable) {
                logger.e("HeyTap init", e.message.default())
                return null
            }

        HeyCenter.addService(IApkInfo::class.java, ApkInfo(applicationContext, logger))

        // Device info shares this preferences instance with the statistics helper and HTTP DNS.
        val info = DeviceInfo(applicationContext, logger, configCopy.heyTapId.default(),configCopy.allUseGlsbKey, sp)
        center.regComponent(com.heytap.common.iinterface.IDevice::class.java, info)

        val appId = configCopy.appId
        // For example, appId "abc" gives the suffix "_abc", while an empty appId gives an empty
        // suffix.
        val dbFileSuffix = if (appId.isEmpty()) appId else "_$appId"
        val database = HttpDnsDao.getDataBase(
                applicationContext,
                center.getLogger(),
                properties.getProcessFlag(),
                dbFileSuffix
        )


        // The statistics helper is registered only when statistics are enabled.
        if (configCopy.statConfig.getEnable()) {
            center.regComponent(
                HttpStatHelper::class.java, HttpStatHelper(
                    serviceCenter = center,
                    config = configCopy.statConfig,
                    sp = sp,
                    deviceInfo = info
                )
            )
        }


        // A caller-supplied executor takes precedence over the shared IO pool.
        val threadPool = configCopy.threadPool ?: HeyCenter.IOExcPool

        val ipSwitcher = IPSwitcher.create()

        // The interceptor is added now, but the switcher is attached to the cloud controller
        // later, on the pool.
        if (configCopy.iPv6Config.getUseIpv6Switcher()) {
            ipSwitcher.addInterceptor(center)
        }

        val appTraceImpl =
            if (configCopy.appTraceConfig.getEnableTrace()) {
                // The background task calls get with the same product id to give this store its
                // cloud controller.
                val store = TraceSettingCache.get(configCopy.cloudProductId, logger)

                AppTraceImpl(store).also {
                    // keep a single trace interceptor on the builder
                    val iterator = builder.interceptors().iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next() is AppTraceInterceptor) {
                            iterator.remove()
                        }
                    }
                    builder.addInterceptor(AppTraceInterceptor(logger, it))
                }

            } else {
                null
            }

        // HTTP DNS is created when either the HTTP DNS config or the external DNS config is
        // enabled.
        if (configCopy.httpDnsConfig.getEnableHttpDns() || configCopy.extDnsConf.getEnable()) {
            val httpDnsCore = HttpDnsCore(
                center, EnvironmentVariant(
                    configCopy.apiEnv,
                    configCopy.httpDnsConfig.getRegionUpper()
                ), configCopy.httpDnsConfig, configCopy.extDnsConf,database, sp, appTraceImpl, threadPool
            )
            // Both inits run off the caller's thread and only when their permission check passes;
            // the component below is registered at once, before init has finished.
            threadPool.execute {
                if (NetAccessPermission.hasAccessNetPermission()) {
                    httpDnsCore.init()
                }
                if (PrivacyPermission.hasAccessPrivacyPermission()) {
                    OpenIdHelper.init(applicationContext, logger)
                }
            }
            center.regComponent(HttpDns::class.java, httpDnsCore)
        }


        // This runs asynchronously, so build returns before the retry, detector, GSLB and TLS
        // components exist, and callers must not expect them to be registered yet.
        threadPool.execute {
            val cloudConfig = getCloudConfig(center, configCopy)
            val cloudProductId = configCopy.cloudProductId

            if (configCopy.iPv6Config.getUseIpv6Switcher()) {
                ipSwitcher.attach(cloudConfig!!, center, cloudProductId)
            }

            if (configCopy.appTraceConfig.getEnableTrace()) {
                val store = TraceSettingCache.get(cloudProductId, logger)
                store.setCloudControl(cloudConfig!!)
            }

            if (configCopy.enableNetDetect) {
                // Any exception while creating or registering the detector is captured and
                // discarded, so the rest of this task still runs.
                runCatching {
                    HttpDetector.create(applicationContext, cloudProductId, cloudConfig!!).let {
                        center.regComponent(NetworkDetectorManager::class.java, it)
                        configCopy.detectListener?.let { listener ->
                            center.regComponent(DetectListener::class.java, listener)
                        }
                    }

                }
            }

            // Retry logic is registered as a component only when a cloud product id is set, and it
            // reads its rules from the controller.
            if (cloudProductId.isNotBlank()) {
                RetryLogicCache.get(cloudProductId).let {
                    center.regComponent(RetryLogic::class.java, it)
                    it.setCloudConfigCtrl(cloudConfig!!)
                }
            }

            // GSLB logic is given both the controller and the center.
            if (cloudProductId.isNotBlank()) {
                GslbLogicCache.get(cloudProductId).let {
                    it.setCloudConfigCtrl(cloudConfig!!, center)
                }
            }

            // TLS reuse logic is added as a shared HeyCenter service, not as a component of this
            // center.
            if (cloudProductId.isNotBlank()&& cloudConfig != null) {
                TlsConfigCache.get(cloudProductId).run {
                    HeyCenter.addService(TlsConfigLogic::class.java, this)
                    setCloudConfigCtrl(cloudConfig,applicationContext,logger)
                }
            }

            // Exception collection is started only when the config enables it.
            if (configCopy.enableCollector) {
                TrackException.initExceptionProcess(applicationContext, HttpStatHelper.APP_CODE)
            }

        }

        // A null or empty user agent falls back to the fixed okhttp agent string, which is also
        // sent in the GSLB-OKHTTP request header.
        if (configCopy.defUserAgent.isNullOrEmpty()) {
            center.setDefaultUserAgent("okhttp/4.9.3.9")
        } else {
            center.setDefaultUserAgent(configCopy.defUserAgent)
        }

        // The callback is registered after the pool task is queued; the cloud exception handler
        // looks it up at call time, so it still finds it.
        configCopy.unexpectedCallback?.let(center::setUnexpectedCallback)


        return center
    }


}
