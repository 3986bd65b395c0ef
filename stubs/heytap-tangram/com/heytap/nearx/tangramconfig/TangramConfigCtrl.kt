// Stands in for the device maker's cloud config SDK (no registry serves it). There is no config
// server here: every config service the app creates answers with an error, and the app falls
// back to its cached or default values. The builder keeps the settings it is given.
package com.heytap.nearx.tangramconfig

import android.content.Context
import com.heytap.common.LogLevel
import com.heytap.nearx.tangramconfig.anotation.Config
import com.heytap.nearx.tangramconfig.api.AreaCode
import com.heytap.nearx.tangramconfig.api.IIdProvider
import com.heytap.nearx.tangramconfig.device.ApkBuildInfo
import com.heytap.nearx.tangramconfig.net.INetworkCallback
import com.heytap.nearx.tangramconfig.observable.Observable
import java.lang.reflect.Proxy

class TangramConfigCtrl private constructor(val builder: Builder) {

    private var productVersion = 0
    private var intervalDisabled = false

    fun disableIntervalTime(disable: Boolean) {
        intervalDisabled = disable
    }

    /** The product id and the config version this client holds. */
    fun productVersion(): Pair<String, Int> = builder.productId to productVersion

    fun notifyProductUpdated(version: Int) {
        productVersion = version
    }

    /**
     * A config service: each of its methods gives an Observable that fails, as there is no server.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        val code = service.getAnnotation(Config::class.java)?.configCode ?: service.simpleName
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            when (method.name) {
                "toString" -> "ConfigService($code)"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> Observable.error<Any>(IllegalStateException("no cloud config service for $code"))
            }
        } as T
    }

    class Builder {
        var productId: String = ""
            private set
        var env: Env = Env.RELEASE
            private set
        var buildInfo: ApkBuildInfo? = null
            private set
        var appName: String = ""
            private set
        var logLevel: LogLevel = LogLevel.LEVEL_NONE
            private set
        var areaCode: AreaCode = AreaCode.CN
            private set
        var defaultConfigs: List<Class<*>> = emptyList()
            private set
        var randomTimeRequest = false
            private set
        var idProvider: IIdProvider? = null
            private set
        var networkCallback: INetworkCallback? = null
            private set
        var configDir: String? = null
            private set

        fun productId(id: String) = apply { productId = id }
        fun apiEnv(env: Env) = apply { this.env = env }
        fun setBuildInfo(info: ApkBuildInfo) = apply { buildInfo = info }
        fun setAppName(name: String) = apply { appName = name }
        fun logLevel(level: LogLevel) = apply { logLevel = level }
        fun areaCode(code: AreaCode) = apply { areaCode = code }
        fun defaultConfigs(vararg configs: Class<*>) = apply { defaultConfigs = configs.toList() }
        fun enableRandomTimeRequest(enable: Boolean) = apply { randomTimeRequest = enable }
        fun setProvider(provider: IIdProvider) = apply { idProvider = provider }
        fun networkCallback(callback: INetworkCallback) = apply { networkCallback = callback }
        fun configDir(dir: String) = apply { configDir = dir }
        fun build(context: Context): TangramConfigCtrl = TangramConfigCtrl(this)
    }
}
