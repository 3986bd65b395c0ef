/*
 * Sends download start, failure and success events to the "app_platform_apm" group, each built on
 * a shared base map of URL, context ID and device UUID. contextID is shared state that only a
 * success refreshes. As a result, every event carries the timestamp of the most recent success, or
 * "" before the first one.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils

/**
 * 下载资源埋点上报
 */
object ReportDownLoadHelper {

    /*
    * 冗余字段
    * */
    private var contextID = ""
    private fun getReportParams(url: String? = ""): MutableMap<String, Any> {
        val reportParam = mutableMapOf<String, Any>(
            "store_url" to (url ?: ""),
            "context_id" to contextID,
            "deviceId" to DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp())
        )
        return reportParam
    }

    private fun reportDownLoad(eventKey: String, param: Map<String, Any>) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            eventKey,
            param
        )
    }

    /*开始下载数据上报*/
    fun reportDownLoadStart(
        url: String?
    ) {
        doAsync {
            reportDownLoad("download_file_download_start", getReportParams(url))
        }
    }

    /*下载失败的数据上报*/
    fun reportDownLoadFailed(
        url: String?,
        errorMsg: String?
    ) {
        doAsync {
            val params = getReportParams(url)
            // error_message is added only when a message is given; a null message leaves the key
            // out.
            errorMsg?.let { params["error_message"] = it }
            reportDownLoad("download_file_download_failed", params)
        }
    }

    /*下载成功的数据上报*/
    fun reportDownLoadSuccess(
        url: String?
    ) {
        doAsync {
            // Set before the params are built, so this success event already carries its own new
            // timestamp.
            contextID = System.currentTimeMillis().toString()
            reportDownLoad("download_file_download_succeed", getReportParams(url))
        }
    }

}
