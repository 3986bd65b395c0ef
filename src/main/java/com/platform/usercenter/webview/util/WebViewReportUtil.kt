/*
 * Builds a load-error record with fields c1 to c5 and sends it through the statistics proxy's OBus
 * channel under a fixed group and event name.
 */
package com.platform.usercenter.webview.util

import com.heytap.store.base.core.statistics.StatisticProxyManager
import com.heytap.store.base.core.statistics.bean.EventData
import com.platform.usercenter.shop.common.util.UcHttpUtils
import org.json.JSONObject

object WebViewReportUtil {

    private const val WEB_VIEW_EVENT_GROUP_NAME = "monitor"
    private const val WEB_VIEW_EVENT_NAME = "custom_monitor"

    private const val EVENT_ID_WEB_LOAD_ERROR = "web_load_error"

    /**
     * c1 is the fixed event id, and the rest are the caller's url, type, networkType and msg, in
     * that order.
     */
    fun reportWebViewLoadError(url: String, type: Int, networkType: Int, msg: String) {
        val loadError = JSONObject()
        loadError.put("c1", EVENT_ID_WEB_LOAD_ERROR)
        loadError.put("c2", url)
        loadError.put("c3", type)
        loadError.put("c4", networkType)
        loadError.put("c5", msg)
        reportWebView(loadError)
    }


    private fun reportWebView(eventJson: JSONObject) {
        val eventData = EventData<JSONObject>()
        eventData.setData(eventJson)

        val statisticsImpl = StatisticProxyManager.getStatisticImpl()
        // If no statistics implementation is registered, the event is dropped silently.
        statisticsImpl?.let {
            statisticsImpl.reportByOBus(
                UcHttpUtils.APM_OBUS.toLong(),
                WEB_VIEW_EVENT_GROUP_NAME,
                WEB_VIEW_EVENT_NAME,
                eventData
            )
        }
    }
}
