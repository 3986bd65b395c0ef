/*
 * Loads a per-page interface configuration once and keeps it in memory. start reads the last saved
 * config from the cache directory, or builds a one-entry default when none parses, and sends that
 * data's version to getPreInterfaces on the IO scheduler. PreInterfaceSubscriber then puts one of
 * two things into cachedData through setCachedData: the server's data, which is also written back
 * to disk, or the starting data when the request fails or the response has no pageInterfaces.
 * After launching that request, start loads the offline-package download map from a second cache
 * file.
 */
package com.oppo.store.webview.model

import android.os.Looper
import com.google.gson.reflect.TypeToken
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.FileUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.bean.Interface
import com.oppo.store.bean.PageInterfaces
import com.oppo.store.bean.PreInterfaceResult
import com.oppo.store.bean.WebDownloadResult
import com.oppo.store.webview.api.WebApiService
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * 接口前置
 */
object PreInterfaceManager {

    private var started = false
    /**
     * Both paths are built from the app cache directory when the object is first touched, so
     * ContextGetterUtils.app must already be set by then.
     */
    private val localDataPath = ContextGetterUtils.app.cacheDir
        .toString() + "/web_pre_interface_config.dat"
    private val downloadConfigPath = ContextGetterUtils.app.cacheDir
        .toString() + "/web_pkg_download_config.dat"
    /**
     * Stays null until the request launched by start completes, because the subscriber fills it
     * asynchronously.
     */
    private var cachedData: PreInterfaceResult.Data? = null

    private var downloadConfigs: java.util.concurrent.ConcurrentHashMap<String, WebDownloadResult>? =
        java.util.concurrent.ConcurrentHashMap()

    /**
     * Fallback used when no local file parses. The page path /cn/app/order/list gets one post
     * interface for the order list with orderType 1, and the data carries version "1" for the
     * request.
     */
    private fun buildDefaultData(): PreInterfaceResult.Data {
        val pageInterfaces = mutableListOf<PageInterfaces>()

        // 订单列表接口配置
        val interfaces1 = mutableListOf<Interface>()
        val map = mutableMapOf<String, String>("orderType" to "1")
        interfaces1.add(
            Interface(
                "orderlist",
                "/orders/web/orders/info/userLists",
                "post",
                map,
                10
            )
        )

        pageInterfaces.add(PageInterfaces("/cn/app/order/list", interfaces1))

        return PreInterfaceResult.Data(pageInterfaces, "1")
    }

    /**
     * Keeps the starting data so that a failed request and a response with no page list can both
     * fall back to it.
     */
    private class PreInterfaceSubscriber(private val data: PreInterfaceResult.Data) : HttpResultSubscriber<PreInterfaceResult>() {

        override fun onSuccess(result: PreInterfaceResult) {
            handleResult(result)
        }

        override fun onFailure(e: Throwable) {
            super.onFailure(e)
            LogUtils.i("bridgeData", "$e")
            setCachedData(data)
        }



        private fun handleResult(preInterfaceResult: PreInterfaceResult) {
            LogUtils.i("bridgeData", "接口前置 网络请求结果为:$preInterfaceResult")
            // Null data or null pageInterfaces is treated as no override: the starting data
            // becomes active and the file on disk is left unchanged.
            if (preInterfaceResult.data?.pageInterfaces == null) {
                setCachedData(data)
                LogUtils.i("bridgeData", "接口前置,后端无覆盖 直接使用已存在的本地配置即可:${data.toString()}")
                return
            }
            // Server data replaces the cache and is saved, so the next start reads it and sends
            // its version.
            PreInterfaceManager.setCachedData(preInterfaceResult.data)
            LogUtils.i("bridgeData", "接口前置，配置使用网络结果数据")
            preInterfaceResult.data?.let { writeLocalData(it) }
        }

    }
    fun setCachedData(data: PreInterfaceResult.Data?) {
        PreInterfaceManager.cachedData = data
    }

    /**
     * 获取下载配置
     */
    private fun readDownloadConfigs(): java.util.concurrent.ConcurrentHashMap<String, WebDownloadResult>? {
        val json = FileUtils.readJson(downloadConfigPath)
        // Missing or blank content gives an empty map instead of null. Otherwise the TypeToken
        // keeps the generic map type that Gson would lose to erasure.
        return if (json.isNullOrBlank()) {
            java.util.concurrent.ConcurrentHashMap()
        } else {
            val type: Type = object : TypeToken<java.util.concurrent.ConcurrentHashMap<String, WebDownloadResult>>() {}.type
            GsonUtils.fromJson<java.util.concurrent.ConcurrentHashMap<String, WebDownloadResult>>(
                json, type
            )
        }
    }

    private fun readLocalData(): PreInterfaceResult.Data? {
        val json = FileUtils.readJson(localDataPath)
        return GsonUtils.fromJson<PreInterfaceResult.Data>(json, PreInterfaceResult.Data::class.java)
    }
    /**
     * 请求接口, 获取最新配置
     */
    private fun fetchRemoteInterfaces() {
        // The version sent is that of whichever data is the starting point, local or default.
        val localData = readLocalData() ?: buildDefaultData()
        val version = localData.version
        LogUtils.i("bridgeData", "接口前置 起始数据:$localData")
        // Only subscribeOn is set, so the request runs on an IO thread and the subscriber's
        // callbacks are not moved back to the main thread here.
        RetrofitManager.getApiService(WebApiService::class.java).getPreInterfaces(version)
            .subscribeOn(Schedulers.io())
            .subscribe(PreInterfaceSubscriber(localData))
    }
    private fun writeLocalData(data: PreInterfaceResult.Data) {
        val json = GsonUtils.toJsonString(data)
        // Overwrites the whole file with the new JSON.
        FileUtils.writeToJsonFile(json, localDataPath)
    }


    /**
     * 启动接口前置
     */
    fun start() {
        // Repeat calls return at once, so the request and the file reads happen only for the first
        // call.
        if (started) {
            return
        }
        started = true

        LogUtils.i(
            "bridgeData 接口前置 offlinePackage 离线包 配置数据启动，是否主线程 :" + (Looper.myLooper() == Looper.getMainLooper()))
        // 接口前置
        fetchRemoteInterfaces()
        // 离线包下载相关数据初始化
        downloadConfigs = readDownloadConfigs()
    }

}
