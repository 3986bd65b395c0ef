/*
 * Holds per-API settings that the network interceptor reads: a list of excluded paths, response
 * classes used to parse successful bodies, TraceModule tags for records, and an optional
 * report-context provider. Each setter returns the same instance, so calls can be chained. The
 * maps are plain HashMaps keyed by path.
 */
package com.platform.usercenter.tracker.network

import android.util.Log
import com.google.gson.Gson
import com.platform.usercenter.network.trace.ITraceController

class NetworkTraceConfig {
    companion object {
        private const val TAG = "NetworkTraceConfig"
        private const val DEFAULT_BIZ = "Api"
    }

    internal var provider: IReportContextProvider? = null

    private val responseClasses = hashMapOf<String, Class<*>>()
    private val networkModules = hashMapOf<String, TraceModule>()

    internal val blackList = arrayListOf<String>()

    internal fun addBlackList(vararg apis: String): NetworkTraceConfig {
        blackList.addAll(apis)
        return this
    }

    internal fun analyseResponse(url: String, json: String): ITraceController? {
        try {
            // With no class registered for the path, this falls through to null; Gson failures are
            // also caught and give null.
            responseClasses[url]?.let {
                return Gson().fromJson(json, it) as ITraceController
            }
        } catch (throwable: Throwable) {
            Log.e(TAG, "analyseResponse error: ${throwable.message}")
        }
        return null
    }

    /**
     * Unregistered paths get a fresh module built from DEFAULT_BIZ and the path itself.
     */
    internal fun getNetworkModule(api: String) = networkModules[api] ?: TraceModule(DEFAULT_BIZ, api, "")

    internal fun putNetworkModule(url: String, module: TraceModule): NetworkTraceConfig {
        networkModules[url] = module
        return this
    }

    internal fun putResponseClass(url: String, response: Class<out ITraceController>): NetworkTraceConfig {
        responseClasses[url] = response
        return this
    }

    fun setReportContextProvider(provider: IReportContextProvider): NetworkTraceConfig {
        this.provider = provider
        return this
    }
}
