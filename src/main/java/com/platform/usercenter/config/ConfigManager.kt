/*
 * Holds a ConfigModel that is read first from a key-value cache and then refreshed from a remote
 * JSON file. lazyInit or getConfigModel calls loadFileCache, which parses the cached string into
 * configModel. Unless a download has already succeeded, it then queues an OkHttp request whose
 * callback writes the fetched JSON back to the cache and swaps in the new model. configModel and
 * loadSuccess are volatile because the callback runs on an OkHttp thread while readers run on
 * other threads.
 */
package com.platform.usercenter.config

import android.content.Context
import androidx.annotation.WorkerThread
import com.platform.store.usercenter.core.IStore
import com.platform.store.usercenter.core.StoreFactory
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.mctools.log.McLogUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object ConfigManager {

    private const val LOG_TAG = "ConfigManager"

    private const val DEFAULT_JSON = "{}"

    private val configUrl by lazy { "https://cdn.example/app/my_app/my_app_config.json" }

    /**
     * This sentinel is compared by data-class equality, so a parsed model whose fields all equal
     * the defaults also counts as not loaded, and getConfigModelInner reloads the cache on each
     * call.
     */
    private val empty = ConfigModel()
    @Volatile
    private var loadSuccess = false
    @Volatile
    private var configModel: ConfigModel = empty

    private val context: Context by lazy { McBaseApp.getContext() }
    private val cacheProxy: IStore by lazy { StoreFactory.getDefaultCacheProxy(context) }
    private val cacheKey = "my_oppo_config"

    private fun downloadForFile() {
        McLogUtil.i(LOG_TAG, "start load my_oppo_config.json file")
        val client = OkHttpClient()
        val request = Request.Builder().url(configUrl).build()
        val call = client.newCall(request)
        call.enqueue(DownLoadCallback())
    }


    private fun fetchConfigFile() {
        // Once a response body has been read and cached, later cache loads skip the network, while
        // a failed request leaves the flag false so the next load retries.
        if (loadSuccess) return
        downloadForFile()
    }

    @WorkerThread
    private fun getConfigModelInner(): ConfigModel {
        if (configModel != empty) {
            return configModel
        }
        loadFileCache()
        return configModel
    }

    private fun loadFileCache() {
        McLogUtil.i(LOG_TAG, "load my_oppo_config cache file")
        val json = cacheProxy.getString(cacheKey, DEFAULT_JSON)
        // If the cached string does not parse, the current model stays in place.
        JsonUtil.stringToClass(json, ConfigModel::class.java)?.let {
            configModel = it
        }
        // 尝试可以加载
        fetchConfigFile()
    }


    private class DownLoadCallback : Callback {
        override fun onFailure(call: Call, exception: IOException) {
            McLogUtil.e(LOG_TAG, "start load my_oppo_config.json file failure")
        }

        override fun onResponse(call: Call, response: Response) {
            McLogUtil.i(LOG_TAG, "start load my_oppo_config.json file success")

            response.body?.byteStream()?.apply {
                try {
                    BufferedReader(InputStreamReader(this)).use {
                        // Only the first line is read and cached, so JSON spread over several
                        // lines is cut short.
                        val json = it.readLine()
                        cacheProxy.putString(cacheKey, json)
                        JsonUtil.stringToClass(json, ConfigModel::class.java)?.let {
                            configModel = it
                        }
                        loadSuccess = true
                    }
                } catch (e: Exception) {
                    McLogUtil.e(
                        LOG_TAG,
                        "my_oppo_config.json format json exception ${e.message}"
                    )
                }
            }
        }
    }

    @JvmStatic
    fun getConfigModel(): ConfigModel {
        return getConfigModelInner()
    }

    fun lazyInit() {
        // 加载缓存文件
        // 并自动尝试更新
        loadFileCache()
    }
}
