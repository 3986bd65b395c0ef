/*
 * Loads the per-page list of interfaces to call ahead of time, then asks the server whether a
 * newer list exists and publishes the result in preInterfaceResultData. getWebConfig is the entry
 * point and runs the flow at most once per process. getPreInterfaceConfig first reads the cached
 * JSON file and falls back to a built-in default. It then sends that data's version to the server.
 * A reply that carries page interfaces replaces the local data and is written back to the cache
 * file, so the next start sends the newer version.
 */
package com.oppo.store.web.model

import android.os.Looper
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.core.util.file.FileUtils
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.web.api.WebApiService
import com.oppo.store.web.bean.Interface
import com.oppo.store.web.bean.PageInterfaces
import com.oppo.store.web.bean.PreInterfaceResult
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

object WebConfigCenter {

    /**
     * All three paths are in the app cache directory and are resolved once, when the object is
     * first used. Only WEB_PRE_CONFIG_NAME is read or written in this object.
     */
    private var WEB_OFFLINE_CONFIG_NAME: String =ContextGetterUtils.getApp().cacheDir.toString() + "/web_pkg_config.dat"
    private var WEB_PRE_CONFIG_NAME: String =ContextGetterUtils.getApp().cacheDir.toString() + "/web_pre_itf_config.dat"
    private var WEB_DOWNLOAD_NAME: String = ContextGetterUtils.getApp().cacheDir.toString() + "/web_pkg_download_config.dat"

    private const val OfflineTAG = "offlinePackage"

    //get config only once
    private var hasGetConfig = false

    /**
     * Stays null until the server request in getPreInterfaceConfig succeeds or fails, so readers
     * must handle null. After that it holds either the server data or the local or default data.
     */
    var preInterfaceResultData: PreInterfaceResult.Data? = null

    /**
     *  接口前置配置
     */

    private fun getConstWebPreConfigFromLocal(): PreInterfaceResult.Data? {
        // Built-in default: one page, "/cn/app/order/list", with one interface, "orderlist", that
        // posts orderType=1. Its version is "1".
        val pis = ArrayList<PageInterfaces>()
        val its = ArrayList<Interface>()

        val params = mutableMapOf<String, String>()
        params["orderType"] = "1"
        its.add(Interface("orderlist", "/orders/web/orders/info/userLists", "post", params, 10))
        pis.add(PageInterfaces("/cn/app/order/list", its))

        return PreInterfaceResult.Data(pis, "1")
    }

    private fun getPreInterfaceConfig() {
        // Fallback order is cached file first, then the built-in default, so webPreInterfaceData
        // is never null past this point.
        var webPreInterfaceData: PreInterfaceResult.Data? = getWebPreConfigFromLocal()
        if (webPreInterfaceData == null) {
            webPreInterfaceData = getConstWebPreConfigFromLocal()
        }
        // Sending the current version lets the server answer with no page interfaces when nothing
        // has changed.
        val version = webPreInterfaceData?.version

        LogUtils.i("bridgeData", "接口前置 起始数据:$webPreInterfaceData")

        HTStoreFacade.getInstance().networkProxy.getApiService(WebApiService::class.java)
                .getPreInterfaces(version)
                .subscribeOn(Schedulers.io())
                .subscribe(object : HttpResultSubscriber<PreInterfaceResult>() {
                    override fun onSuccess(result: PreInterfaceResult) {
                        LogUtils.i("bridgeData", "接口前置 网络请求结果为:$result")
                        // A reply without pageInterfaces keeps the local data and is not saved, so
                        // the cache file keeps its old version.
                        if (result.data?.pageInterfaces == null) {
                            // 后端无需更新,直接使用本地的配置即可
                            preInterfaceResultData = webPreInterfaceData
                            LogUtils.i("bridgeData",
                                    "接口前置,后端无覆盖 直接使用已存在的本地配置即可:$webPreInterfaceData")
                        } else {
                            preInterfaceResultData = result.data
                            LogUtils.i("bridgeData", "接口前置，配置使用网络结果数据")
                            // Only server data is persisted, and it overwrites the whole cache
                            // file.
                            saveWebPreConfigTask(result.data)
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        LogUtils.i("bridgeData", "获取接口前置 的网络配置 失败 is  $e")
                        // When the request fails, the cached or default data is still published.
                        preInterfaceResultData = webPreInterfaceData
                    }

                })
    }

    private fun getWebPreConfigFromLocal(): PreInterfaceResult.Data? {
        var mPreInterfaceData: PreInterfaceResult.Data? = null
        try {
            // A missing file or malformed JSON throws here and is swallowed, which leaves null and
            // leads the caller to the built-in default.
            mPreInterfaceData = GsonUtils.fromJsonString<PreInterfaceResult.Data>(FileUtils.readJson(WEB_PRE_CONFIG_NAME), PreInterfaceResult.Data::class.java)
        } catch (ignore: Exception) {
        }
        return mPreInterfaceData
    }

    private fun saveWebPreConfigTask(result: PreInterfaceResult.Data?) {
        val webConfigJson: String = GsonUtils.toJsonString(result)
        FileUtils.writeToJsonFile(webConfigJson, WEB_PRE_CONFIG_NAME)
    }

    fun getWebConfig() {
        // The flag is set before the request starts, so later calls do not retry even if the
        // request fails.
        if (hasGetConfig) return
        hasGetConfig = true
        LogUtils.i("bridgeData 接口前置 $OfflineTAG 离线包 配置数据启动，是否主线程 :" + (Looper.myLooper() == Looper.getMainLooper()))
        getPreInterfaceConfig()
    }

}
