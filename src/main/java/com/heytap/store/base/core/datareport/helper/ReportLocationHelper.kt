/*
 * Reports the start, failure and success of a location request to the "app_platform_apm" group,
 * each with source, context ID and device UUID. reportLocationStart stamps contextID with the
 * current time. Failure and success events that follow share that ID until the next start, and
 * events sent before any start carry "". All three public methods send through reportPickImage.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils

object ReportLocationHelper {
    //冗余字段
    private var contextID = ""
    private fun getReportParams(errorMsg: String?, sourceFrom: String?): MutableMap<String, Any> =
        HashMap<String, Any>().apply {
            put("source_from", sourceFrom ?: "")
            put("context_id", contextID)
            put("deviceId", DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp()))
            // A blank or null message is left out rather than sent as an empty error_message.
            if (!errorMsg.isNullOrBlank()) {
                put("error_message", errorMsg)
            }
        }

    /*开始定位*/
    fun reportLocationStart(
        sourceFrom: String?,
        errMessage: String? = ""
    ) {
        // Must run before getReportParams, so the start event carries the new ID.
        contextID = System.currentTimeMillis().toString()
        reportPickImage(
            "location_business_location_start",
            getReportParams(errMessage, sourceFrom)
        )
    }

    /*定位失败*/
    fun reportLocationFailed(
        sourceFrom: String?,
        errMessage: String? = ""
    ) {
        reportPickImage(
            "location_business_location_failed",
            getReportParams(errMessage, sourceFrom)
        )
    }

    /*定位成功*/
    fun reportLocationSuccess(
        sourceFrom: String?,
        errMessage: String? = ""
    ) {
        reportPickImage(
            "location_business_location_succeed",
            getReportParams(errMessage, sourceFrom)
        )
    }

    private fun reportPickImage(eventKey: String, param: Map<String, Any>) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            eventKey,
            param
        )
    }
}
