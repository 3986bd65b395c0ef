/*
 * Reports the steps of a share flow (start, panel shown, cancel, failure, success) to the reporter
 * in `DataReportHelper` under the "app_platform_apm" category. Each public method calls `doAsync`.
 * Inside that block it builds a fresh map with `getReportParams`, adds any event-specific keys,
 * and passes it to `reportShare`. The one piece of shared state is `contextID`. `reportShareStart`
 * is the only method that sets it, so the other events carry the id of the most recent start, or
 * "" if no start has happened yet.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils

/*
* 分享相关事件上报
* */
object ReportShareHelper {
    /**
     * Holds the start time in milliseconds as text. `getReportParams` is called inside each
     * `doAsync` block, so an event sends the value that is current when its block runs.
     */
    private var contextID = ""

    /**
     * Builds a new map on every call, so the `also` blocks can add keys without affecting other
     * events. A null `panelType` or `sourceFrom` is sent as "".
     */
    internal fun getReportParams(panelType: String?, sourceFrom: String?): MutableMap<String?, Any?> {
        val params: MutableMap<String?, Any?> = mutableMapOf(
            "panelType" to (panelType ?: ""),
            "source_from" to (sourceFrom ?: ""),
            "context_id" to contextID,
            "deviceId" to DeviceUtils.getDeviceUUID(ContextGetterUtils.app)
        )
        return params
    }

    /**
     * 分享开始，会生成一个时间戳作为这次分享的contextID
     * */
    fun reportShareStart(panelType: String?, sourceFrom: String?) {
        // Set before `doAsync` so that the start event and all later events read the same id.
        contextID = System.currentTimeMillis().toString()

        doAsync {
            reportShare(
                "share_business_share_start",
                getReportParams(panelType, sourceFrom)
            )
        }
    }

    /*
    *
    * 分享面板显示
    * @params iSPanelShow true 显示
    *               false 不显示
    * */
    fun reportSharePanelShow(panelType: String?, sourceFrom: String?, iSPanelShow: Boolean) {
        doAsync {
            reportShare(
                "share_business_share_panel_showed",
                getReportParams(panelType, sourceFrom).also { it["isPanelShow"] = iSPanelShow })
        }
    }

    /*
    * 分享取消
    * */
    fun reportShareCancel(panelType: String?, sourceFrom: String?, platform: String?) {
        doAsync {
            reportShare(
                "share_business_share_canceled",
                getReportParams(panelType, sourceFrom).also {
                    // A null platform is sent as "" so the key is always present.
                    it["platform"] = platform ?: ""
                })
        }
    }

    /*
    * 分享失败
    * */
    fun reportShareFailed(
        panelType: String?,
        sourceFrom: String?,
        platform: String?,
        errorMsg: String? = ""
    ) {
        doAsync {
            reportShare(
                "share_business_share_failed",
                getReportParams(panelType, sourceFrom).also {
                    it["platform"] = platform ?: ""
                    // Adds `error_message` only when the text is not blank, so null, the default
                    // "" and "  " all leave the key out.
                    if (!errorMsg.isNullOrBlank())
                        it["error_message"] = errorMsg
                })
        }
    }

    /*
    * 分享成功
    * */
    fun reportShareSuccess(panelType: String?, sourceFrom: String?, platform: String?) {
        doAsync {
            reportShare(
                "share_business_share_succeed",
                getReportParams(panelType, sourceFrom).also {
                    it["platform"] = platform ?: ""
                })
        }
    }

    internal fun reportShare(eventName: String, map: Map<String?, Any?>?) {
        // If `dataReporter` is null, the event is dropped. Null keys and null values become "", so
        // {null to 1, "a" to null} is sent as {"" to 1, "a" to ""}. If the map has both a null key
        // and a "" key, the entry that comes later wins.
        DataReportHelper.dataReporter?.onEvent("app_platform_apm", eventName, map.orEmpty().entries.associate { (it.key ?: "") to (it.value ?: "") })
    }
}
