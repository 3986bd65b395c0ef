/*
 * Sends custom monitor events to the statistics implementation from StatisticProxyManager, and
 * logs and swallows any exception. The string overload packs c2 to c6 into a JSONObject and passes
 * it to the JSONObject overload. That overload stamps c1 as "creditSDK" and reports the object as
 * monitor/custom_monitor.
 */
package com.heytap.store.sdk.jfstore.util

import com.heytap.store.base.core.statistics.StatisticProxyManager
import com.heytap.store.base.core.statistics.api.IStatistics
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.platform.tools.LogUtils

import org.json.JSONObject

object CreditStatisticsUtil {

    fun reportMonitor(c2: String = "", c3: String = "", c4: String = "", c5: String = "", c6: String = "") {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("c2", c2)
            jsonObject.put("c3", c3)
            jsonObject.put("c4", c4)
            jsonObject.put("c5", c5)
            jsonObject.put("c6", c6)
            reportMonitor(jsonObject)
        } catch (exception: Exception) {
            LogUtils.e(exception.toString())
        }
    }

    /**
     * Adds c1 to the caller's own JSONObject, so the argument is changed. Returns without
     * reporting when no statistics implementation is registered.
     */
    fun reportMonitor(jsonObject: JSONObject) {
        try {
            val statisticImpl: IStatistics = StatisticProxyManager.getStatisticImpl() ?: return
            val eventData = EventData<JSONObject>()
            jsonObject.put("c1", "creditSDK")
            eventData.setData(jsonObject)
            statisticImpl.reportByOBus("monitor", "custom_monitor", eventData)
        } catch (exception: Exception) {
            LogUtils.e(exception.toString())
        }
    }

    fun reportCreditApi(apiName: String, newApi: Boolean) {
        try {
            // Example: reportCreditApi("x", true) sends c2="x", c3="newApi=true" and empty c4 to
            // c6.
            reportMonitor(apiName, "newApi=$newApi")
        } catch (exception: Exception) {
            LogUtils.e(exception.toString())
        }
    }
}
