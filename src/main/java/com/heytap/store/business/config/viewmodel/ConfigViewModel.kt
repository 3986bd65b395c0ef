/*
 * Serves named configuration maps to observers. Each request first posts what is cached in
 * LocalConfigHandler.map, or loads it from the local database, then fetches from the network
 * unless the same name list was fetched within the throttle interval. Database and network JSON
 * both go through postData, which flattens the configValueByKeyDTOList array into a key-to-value
 * map, stores it in the shared map and posts it to the single-config LiveData. Multi-config calls
 * also post the whole shared map and report to an optional callback whose first argument is true
 * only on the remote path. Remote results are written back to the database as raw JSON strings.
 */
package com.heytap.store.business.config.viewmodel

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.request

class ConfigViewModel : IConfigViewModel() {

    private val repository = ConfigRepository()

    private val COMMON_CONFIG_API_INTERVAL_TIME = "COMMON_CONFIG_API_INTERVAL_TIME"
    private val configKey = "configValueByKeyDTOList"

    /**
     * Returns true when a fetch for this name list ran too recently and must be skipped. Otherwise
     * it records now as the last time and returns false, so a passing check also claims the slot.
     * The interval comes from the in-memory common_config entry if nonzero, else from preferences
     * with a 30000 default. For example, interval 30000, last 1000 and now 20000 give a diff of
     * 19000, so it returns true.
     */
    private fun doCheckInterval(configNames: List<String>): Boolean {
        // Names are joined in the given order, so [a, b] and [b, a] are throttled separately.
        val configNamesTemp = configNames.joinToString("_")
        val configConfigRequestTimeKey = "config_api_last_time_$configNamesTemp"
        val lastTime = LocalConfigHandler.reqTimeMap[configConfigRequestTimeKey] ?: 0L
        val nowTime = System.currentTimeMillis()
        val stringStringMap = LocalConfigHandler.map["common_config"]
        val intervalTimeStr = stringStringMap?.get(COMMON_CONFIG_API_INTERVAL_TIME)
        // A missing common_config entry or key yields 0, which falls through to the preferences
        // value.
        val mapIntervalTime = intervalTimeStr?.toInt() ?: 0
        val intervalTime = if (mapIntervalTime != 0) {
            LogUtils.i("configSDK doCheckInterval 从map内获取intervalTime $mapIntervalTime...")
            mapIntervalTime
        } else {
            val storedTime = SPUtils.getInt(COMMON_CONFIG_API_INTERVAL_TIME, 30 * 1000)
            LogUtils.i("configSDK doCheckInterval 从sp获取intervalTime $storedTime...")
            storedTime
        }
        val timeDiff = nowTime - lastTime
        LogUtils.i("configSDK doCheckInterval configNames: ${configNames}, intervalTime: $intervalTime, nowTime: $nowTime, lastTime: $lastTime, ${timeDiff / 1000.0}...")

        if (timeDiff < intervalTime) {
            LogUtils.i("configSDK doCheckInterval configNames: ${configNames}, configNamesTemp: $configNamesTemp 请求太快了 ${timeDiff / 1000.0}...")
            return true
        } else {
            LogUtils.i("configSDK configNames: ${configNames}, configNamesTemp: $configNamesTemp 请求中 ${timeDiff / 1000.0}...")
            LocalConfigHandler.reqTimeMap[configConfigRequestTimeKey] = nowTime
        }

        return false
    }

    /**
     * Stores the whole response as one string for all names; a null object passes null, and
     * nothing is saved while localConfigService is unset.
     */
    private fun onSaveListToDb(configNames: List<String>, jsonObject: JsonObject?) {
        val dateStr = jsonObject?.toString()
        LogUtils.i("configSDK 拉取网络数据 成功，数据结果为 $dateStr ")
        LocalConfigHandler.localConfigService?.onSaveListToDb(configNames, dateStr)
    }

    private fun onSaveToDb(configName: String, jsonObject: JsonObject?) {
        // Kotlin's nullable toString turns a null object into the string "null" here, unlike the
        // list variant.
        val dateStr = jsonObject.toString()
        LogUtils.i("configSDK 拉取网络数据 成功，数据结果为 $dateStr ")
        LocalConfigHandler.localConfigService?.onSaveToDb(configName, dateStr)
    }

    /**
     * A null response replaces the cached entry with an empty map and posts nothing.
     */
    private fun postData(configName: String, jsonObject: JsonObject?) {
        if (jsonObject == null) {
            LocalConfigHandler.map[configName] = mutableMapOf()
            return
        }
        val stringMap: MutableMap<String, String> = mutableMapOf()
        // Non-object entries are skipped. A missing keyStr or value throws and ends the loop, but
        // the finally block still stores and posts the pairs read before it.
        try {
            if (jsonObject.has(configKey)) {
                val jsonArray: JsonArray = jsonObject.getAsJsonArray(configKey)
                for (j in jsonArray) {
                    if (j is JsonObject) {
                        val key = j.get("keyStr").asString
                        val value = j.get("value").asString
                        stringMap[key] = value
                        // Each pair is also checked for the throttle interval when the config is
                        // common_config.
                        saveIntervalTime(configName, j)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.i("configSDK cast to JsonArray error ")
        } finally {
            LocalConfigHandler.map[configName] = stringMap
            // LiveData postValue delivers later on the main thread, so of several quick posts only
            // the latest is sure to be seen.
            getConfigLiveData().postValue(stringMap)
        }
    }

    /**
     * Always throttled; on completion the response is cached, posted and persisted.
     */
    private fun requestRemoteData(configName: String) {
        if (doCheckInterval(listOf(configName))) return
        request(repository.getRemoteConfig(configName), error = {
            LogUtils.i("configSDK 拉取网络数据 失败,原因：$it")
            getConfigErrorData().postValue(it)
        }, complete = {
                postData(configName, it.data)
                onSaveToDb(configName, it.data)
            })
    }

    /**
     * Persists the interval to preferences so doCheckInterval can use it before common_config is
     * in memory; a non-integer value is logged and ignored.
     */
    private fun saveIntervalTime(configName: String, jsonObject: JsonObject) {
        if (configName != "common_config") return
        try {
            val key = jsonObject.get("keyStr").asString
            if (COMMON_CONFIG_API_INTERVAL_TIME == key) {
                val value = jsonObject.get("value").asString
                val intervalTime = value.toInt()
                LogUtils.i("configSDK saveIntervalTime intervalTime: $intervalTime")
                SPUtils.putInt(COMMON_CONFIG_API_INTERVAL_TIME, intervalTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("configSDK saveIntervalTime Exception: $e")
        }
    }

    /**
     * Trims, strips one leading and one trailing double quote, then unescapes backslash-quote. For
     * example, "x\"y" with its outer quotes becomes x"y.
     */
    fun formatString(netString: String): String {
        var formatString = netString.trim()
        if (formatString.startsWith("\"")) {
            formatString = formatString.substring(1)
        }
        if (formatString.endsWith("\"")) {
            formatString = formatString.substring(0, formatString.length - 1)
        }
        return formatString.replace("\\\"", "\"")
    }

    /**
     * With a cached entry it posts it at once and refreshes remotely. Otherwise it reads the
     * database first and fetches remotely whether that read fails or succeeds.
     */
    override fun requestConfig(configName: String) {
        if (LocalConfigHandler.map.containsKey(configName)) {
            getConfigLiveData().postValue(LocalConfigHandler.map[configName])
            requestRemoteData(configName)
        } else {
            // postData runs in the map step, so the database copy is posted before complete starts
            // the remote fetch.
            request(repository.getLocalConfig(configName).map {
                val json = GsonUtils.fromJson(it, JsonObject::class.java)
                postData(configName, json)
                LogUtils.i("configSDK 拉取本地数据 转换 成json  ")
            }, error = {
                    LogUtils.i("configSDK 获取本地数据 失败,原因：$it")
                    requestRemoteData(configName)
                }, complete = {
                    LogUtils.i("configSDK 获取本地数据 成功，数据结果为 $it ")
                    requestRemoteData(configName)
                })
        }
    }

    /**
     * Posts each cached name at once and loads only the uncached ones from the database. It then
     * posts the whole shared map and calls the callback with false.
     */
    override fun requestLocalMultiConfig(configNames: List<String>, function: Function2<Boolean?, Throwable?, Unit>?) {
        val noMemoryCacheConfigNames = mutableListOf<String>()
        configNames.forEach {
            val containsKey = LocalConfigHandler.map.containsKey(it)
            if (containsKey) {
                getConfigLiveData().postValue(LocalConfigHandler.map[it])
                LogUtils.i("configSDK requestLocalMultiConfig 内存已有 postValue  $it, ${LocalConfigHandler.map[it]}")
            }
            if (!containsKey) {
                noMemoryCacheConfigNames.add(it)
            }
        }

        LogUtils.i("configSDK requestLocalMultiConfig configNames: $configNames , noMemoryCacheConfigNames: $noMemoryCacheConfigNames")
        if (noMemoryCacheConfigNames.isEmpty()) {
            getConfigsLiveData().postValue(LocalConfigHandler.map)
            function?.invoke(false, null)
            LogUtils.i("configSDK requestLocalMultiConfig 内存缓存已有，直接通知...")
        } else {
            LogUtils.i("configSDK requestLocalMultiConfig 开的读取数据库缓存...")
            request(
                repository.getLocalMultiConfig(noMemoryCacheConfigNames.toList()).map { configMap ->
                    configMap.forEach { (configName, dateStr) ->
                        LogUtils.i("configSDK requestLocalMultiConfig configName: $configName, dateStr: $dateStr")
                        // Skips names filled in the meantime, for example by a remote result, so
                        // the database copy does not replace them.
                        if (!LocalConfigHandler.map.containsKey(configName)) {
                            postData(configName, GsonUtils.fromJson(dateStr, JsonObject::class.java))
                        }
                    }
                },
                error = {
                    LogUtils.i("configSDK 获取本地数据 失败,原因：$it")
                    getConfigErrorData().postValue(it)
                    function?.invoke(false, it)
                },
                complete = {
                    LogUtils.i("configSDK requestLocalMultiConfig 获取本地数据 成功，数据结果为 $it ")
                    getConfigsLiveData().postValue(LocalConfigHandler.map)
                    function?.invoke(false, null)
                })
        }
    }

    /**
     * Both requests start together. The remote one passes false for notifySkipped, so a throttled
     * remote fetch leaves only the local path to invoke the callback.
     */
    override fun requestMultiConfig(configNames: List<String>, checkInterval: Boolean, function: Function2<Boolean?, Throwable?, Unit>?) {
        requestLocalMultiConfig(configNames, function)
        requestRemoteMultiConfig(configNames, checkInterval, false, function)
    }

    override fun requestRemoteMultiConfig(
        configNames: List<String>,
        checkInterval: Boolean,
        notifySkipped: Boolean,
        function: Function2<Boolean?, Throwable?, Unit>?
    ) {
        // When checkInterval is false the throttle is bypassed and no last time is recorded.
        if (checkInterval && doCheckInterval(configNames)) {
            if (notifySkipped) function?.invoke(false, null)
            return
        }
        LogUtils.i("configSDK 远程数据获取开始 " + configNames + "...")
        request(repository.getRemoteMultiConfig(configNames), error = {
            LogUtils.i("configSDK 拉取网络数据 失败,原因：${it}")
            getConfigErrorData().postValue(it)
            function?.invoke(true, it)
        }, complete = {
            onSaveListToDb(configNames, it.data)
            it.data?.keySet()?.forEach { key ->
                LogUtils.i("configSDK ========== key: $key , value: ${it.data?.get(key).toString()}")
                val element: JsonElement? = it.data?.get(key)
                // Only top-level keys that were requested and hold objects are cached and posted,
                // though the full response was already written to the database.
                if (configNames.contains(key) && element is JsonObject) {
                    postData(key, element)
                }
            }
            LogUtils.i("configSDK 远程数据获取完成，通知数据更新...")
            getConfigsLiveData().postValue(LocalConfigHandler.map)
            function?.invoke(true, null)
        })
    }
}
