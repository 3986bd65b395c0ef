/*
 * Implements the statistics interface for a back end driven by ReportManager: init calls
 * ReportManager.init(), report converts EventData to JSON and hands it to
 * ReportManager.reportData, and both common-property methods forward to
 * ReportManager.setCommonProperties. The user, login, flush, OBus, report-permission and web-view
 * methods do nothing, and the id getters return "".
 */
package com.heytap.store.base.core.statistics.impl

import com.heytap.store.base.core.statistics.api.IStatistics
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.base.core.statistics.config.IStatisticsConfig
import com.heytap.store.base.core.statistics.listener.OnCompleteListener
import com.heytap.store.base.core.statistics.util.StatisticsDataUtil

import org.json.JSONObject

class ServicePushStatistics : IStatistics {
    /**
     * The config is ignored; ReportManager.init() runs on every call.
     */
    override fun init(config: IStatisticsConfig?) {
        ReportManager.init()
    }

    /**
     * Events whose data converts to null are dropped without any log.
     */
    override fun <T : Any?> report(event: String, data: EventData<T>) {
        val jsonObject = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
        if (jsonObject != null) {
            ReportManager.reportData(event,jsonObject)
        }
    }

    override fun resetStaticsID(id: String) {

    }

    override fun cleanUserId() {

    }

    override fun getUserId(): String {
        return ""
    }

    override fun getAnonymousId(): String {
        return ""
    }

    override fun showUpWebView(webView: Any) {

    }

    /**
     * Has no effect here, so reporting through this class is never gated by a permission flag.
     */
    override fun reportEnable(enable: Boolean) {

    }

    override fun addOnCompleteListener(listener: OnCompleteListener?) {
        super.addOnCompleteListener(listener)
    }

    override fun loginOut() {

    }

    override fun setUserId(userId: String) {

    }

    override fun getLoginId(): String {
        return ""
    }

    override fun setLoginId(oid: String) {

    }

    override fun flush() {

    }

    override fun setUserProperties(data: JSONObject) {

    }

    override fun <T : Any?> reportByOBus(eventGroup: String, event: String, data: EventData<T>) {

    }

    override fun <T : Any?> reportByOBus(
            appId: Long,
            eventGroup: String,
            event: String,
            data: EventData<T>
    ) {

    }

    /**
     * Takes the JSONObject as given, whereas setCommonProperties below first converts EventData.
     */
    override fun initCommonProperties(jsonObject: JSONObject) {
        ReportManager.setCommonProperties(jsonObject)

    }

    override fun <T : Any?> setCommonProperties(event: String, data: EventData<T>) {
        val jsonObject = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
        if (jsonObject != null) {
            ReportManager.setCommonProperties(jsonObject)
        }
    }

    /**
     * Same conversion and forwarding as setCommonProperties, and event is not read.
     */
    private fun <T : Any> setOnlyServicePushCommonProperties(event: String, data: EventData<T>) {
        val jsonObject = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
        if (jsonObject != null) {
            ReportManager.setCommonProperties(jsonObject)
        }
    }

    private fun <T : Any> setOnlySDKPushCommonProperties(event: String, data: EventData<T>) {

    }
}
