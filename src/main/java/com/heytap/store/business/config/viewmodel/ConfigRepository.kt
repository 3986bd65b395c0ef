/*
 * Gives config lookups one entry point over two sources: local reads delegate to the service held
 * in LocalConfigHandler, and remote reads go through a lazily built API service. When no local
 * service is set, the local methods return an Observable that errors instead of throwing. Both
 * remote calls send the fixed channel "android_app"; the multi-config call packs the names into a
 * JSON body.
 */
package com.heytap.store.business.config.viewmodel

import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.config.bean.ConfigResponse
import com.heytap.store.business.config.service.ConfigService
import com.heytap.store.business.configservice.LocalConfigDbService
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 *  config数据仓库，负责对远程请求和本地存储数据的统一管理
 */

class ConfigRepository {

    /**
     * Built on the first remote call, so creating the repository does not touch the network proxy.
     */
    private val remoteConfigService: ConfigService by lazy {
        HTStoreFacade.getInstance().networkProxy.getApiService(ConfigService::class.java)
    }

    /**
     * 从本地存储或服务中获取单个配置
     */
    fun getLocalConfig(configName: String): Observable<String> {
        // Read on every call, so a service registered after construction is still picked up.
        val localConfigService: LocalConfigDbService? = LocalConfigHandler.localConfigService
        return localConfigService?.getLocalConfig(configName)
            ?: Observable.create { emit ->

                run {
                    // tryOnError emits only while the subscriber is still active, so a disposed
                    // subscriber receives nothing.
                    emit.tryOnError(Exception("local service no register"))

                }

            }
    }

    /**
     * 从本地存储或服务中获取多个配置
     */
    fun getLocalMultiConfig(configNames: List<String>): Observable<Map<String, String>> {
        val localConfigService: LocalConfigDbService? = LocalConfigHandler.localConfigService
        return localConfigService?.getLocalMultiConfig(configNames.toMutableList())
            ?: Observable.create { emit ->

                run {

                    emit.tryOnError(Exception("local service no register"))
                }

            }
    }

    /**
     * 从网络请求单个配置
     */
    fun getRemoteConfig(configName: String): Observable<ConfigResponse> {
        return remoteConfigService.getRemoteConfig("android_app", configName)
    }

    /**
     * 从网络请求多个配置
     */
    fun getRemoteMultiConfig(configNames: List<String>): Observable<ConfigResponse> {
        // For names ["a","b"] this yields {"channel":"android_app","scenarioList":["a","b"]}.
        val json = GsonUtils.toJson(
            mapOf(
                "channel" to "android_app",
                "scenarioList" to configNames
            )
        )
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), json)
        return remoteConfigService.getRemoteMultiConfig(body)
    }
}
