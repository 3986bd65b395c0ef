/*
 * Splits analytics calls between two backends built in init: a SensorSDKStatistics instance that
 * takes identity, user properties, OBus reports, web-view hooks and flushing, and a
 * ServicePushStatistics instance that takes common properties and some events. Switches in the
 * companion object steer the split. isSensorCommonProperty decides whether common properties also
 * reach the SDK backend and whether report checks the event's channel flag. filteredKeys and
 * filterCallback strip keys from what the push backend gets. Every delegate call does nothing
 * until init has run, and getters then return an empty string.
 */
package com.heytap.store.base.core.statistics.impl

import com.heytap.store.base.core.statistics.api.IStatistics
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.base.core.statistics.config.IStatisticsConfig
import com.heytap.store.base.core.statistics.listener.OnCompleteListener
import com.heytap.store.base.core.statistics.util.StatisticsDataUtil

import org.json.JSONObject

class MixStatistics : IStatistics {

    private var mSDKStatistics: SensorSDKStatistics? = null
    private var mServicePushStatistics: ServicePushStatistics? = null

    /**
     * Each call replaces both backend instances. The push backend is initialised before the SDK
     * backend.
     */
    override fun init(config: IStatisticsConfig) {
        mSDKStatistics = SensorSDKStatistics()
        mServicePushStatistics = ServicePushStatistics()
        mServicePushStatistics?.init(config)
        mSDKStatistics?.init(config)
    }

    override fun setUserId(userId: String) {
        mSDKStatistics?.setUserId(userId)
    }

    override fun getUserId(): String {
        return mSDKStatistics?.userId ?: ""
    }

    override fun cleanUserId() {
        mSDKStatistics?.cleanUserId()
    }

    override fun setLoginId(oid: String) {
        mSDKStatistics?.setLoginId(oid)
    }

    override fun getLoginId(): String {
        return mSDKStatistics?.loginId ?: ""
    }

    override fun getAnonymousId(): String {
        return mSDKStatistics?.anonymousId ?: ""
    }

    override fun loginOut() {
        mSDKStatistics?.loginOut()
    }

    override fun addOnCompleteListener(listener: OnCompleteListener?) {
        super.addOnCompleteListener(listener)
    }

    /**
     * The push backend gets the object before the cached source_type and s_channel values are
     * written into it. The SDK backend gets it after they are applied. A null cache value leaves
     * the existing key as it is.
     */
    override fun initCommonProperties(jsonObject: JSONObject) {
        mServicePushStatistics?.initCommonProperties(jsonObject)

        // 替换 source_type 字段，s_channel字段
        tempCommonSourceType?.let {
            jsonObject.put("source_type", it)
        }
        tempCommonSChannel?.let {
            jsonObject.put("s_channel", it)
        }
        mSDKStatistics?.initCommonProperties(jsonObject)
    }

    /**
     * Example: data {a:1,b:2} with filteredKeys {b} gives the push backend {a:1}. With
     * filteredKeys {a,b} the filtered object is empty, so the original data is sent, as it also is
     * when the JSON conversion gives null. The SDK backend always gets the unfiltered data, and
     * only while the switch is on.
     */
    override fun <T> setCommonProperties(
        event: String,
        data: EventData<T>
    ) {
        //对数据体过滤后交给服务推送SDK
        val jsonObj = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)

        val filterJsonObj = jsonObj?.run {
            filterJsonObject(this)
        }

        val filterData = EventData<T>().apply {
            filterJsonObj?.also {
                // The unchecked cast stores the JSONObject as the payload whatever T is.
                // filterData is used only when the filtered object is non-empty.
                this.data = it as T
            }
        }

        mServicePushStatistics?.setCommonProperties(
            event,
            if (filterJsonObj != null && filterJsonObj.length() > 0) filterData else data
        )

        if (isSensorCommonProperty) {
            mSDKStatistics?.setCommonProperties(event, data)
        }
    }

    /**
     * A set filterCallback decides for each key, and filteredKeys is the fallback when it is
     * absent. A key whose read throws is logged and left out. This never returns null despite the
     * declared type.
     */
    private fun filterJsonObject(jsonObj: JSONObject): JSONObject? {
        val filteredJsonObj = JSONObject()
        val keys = jsonObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                val value = jsonObj.get(key)
                val shouldFilterKey = when {
                    filterCallback != null -> {
                        filterCallback?.invoke(key, value) ?: filteredKeys.contains(key)
                    }

                    else -> {
                        filteredKeys.contains(key)
                    }
                }
                if (!shouldFilterKey) {
                    filteredJsonObj.put(key, value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return filteredJsonObj
    }

    /**
     * With the switch on, an event whose JSON lacks a true dataReportChannel flag goes only to the
     * push backend. A true flag, a payload that converts to null, or the switch being off sends
     * the event to the SDK backend. Each event reaches exactly one backend.
     */
    override fun <T> report(event: String, data: EventData<T>) {
        // 如果服务推送SDK通道的数据被跳过，那么就直接采集神策数据
        if (isSensorCommonProperty) {
            //判断是否为跳过模式的数据
            val jsonObj = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
            if (jsonObj != null && !jsonObj.optBoolean(SENSORS_REPORT_DATA_CHANNEL, false)) {
                mServicePushStatistics?.report(event, data)
                return
            }
        }
        mSDKStatistics?.report(event, data)
    }

    override fun reportEnable(enable: Boolean) {
        mSDKStatistics?.reportEnable(enable)
    }

    override fun setUserProperties(data: JSONObject) {
        mSDKStatistics?.setUserProperties(data)
    }

    override fun <T> reportByOBus(
        appId: Long,
        eventGroup: String,
        event: String,
        data: EventData<T>
    ) {
        mSDKStatistics?.reportByOBus(appId, eventGroup, event, data)
    }

    override fun <T> reportByOBus(
        eventGroup: String,
        event: String,
        data: EventData<T>
    ) {
        mSDKStatistics?.reportByOBus(eventGroup, event, data)
    }

    override fun showUpWebView(webView: Any) {
        mSDKStatistics?.showUpWebView(webView)
    }

    override fun resetStaticsID(id: String) {
        mSDKStatistics?.resetStaticsID(id)
    }

    override fun flush() {
        mSDKStatistics?.flush()
    }

    companion object {
        /**
         * Read on every setCommonProperties and report call, so changing it reroutes later calls
         * at once.
         */
        var isSensorCommonProperty: Boolean = false

        // 筛选过滤后的key
        var filteredKeys: Set<String> = setOf()

        // 自定义过滤callback
        var filterCallback: ((String, Any?) -> Boolean)? = null

        //临时缓存设置过的通用数据
        var tempCommonSChannel: String? = null

        var tempCommonSourceType: String? = null

        /**
         * Key read from the event JSON in report; a true value routes the event to the SDK
         * backend.
         */
        const val SENSORS_REPORT_DATA_CHANNEL = "dataReportChannel"

    }
}
