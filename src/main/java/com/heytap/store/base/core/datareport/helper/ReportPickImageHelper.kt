/*
 * Reports the start, success and failure of an image pick as analytics events.
 * reportPickImageStart renews a shared context ID, and later success or failure events reuse it so
 * one pick attempt can be grouped. Every event carries the source, the context ID and the device
 * UUID. Failures also carry the error message, but only when one is present.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils

object ReportPickImageHelper{

    private const val EVENT_NAME_PICK_START = "image_pick_pick_start"
    private const val EVENT_NAME_PICK_FAILED = "image_pick_pick_failed"
    private const val EVENT_NAME_PICK_SUCCESS = "image_pick_pick_succeed"

    private const val PARAM_ERROR_MESSAGE = "error_message"
    private const val PARAM_SOURCE_FROM = "source_from"
    private const val PARAM_CONTEXT_ID = "context_id"

    private const val PARAM_DEVICE_ID = "deviceId"

    /**
     * Links the events of one pick flow; renewed on each pick start.
     */
    private var contextID: String = ""

    /**
     * Builds a fresh mutable map on each call, so reportPickImageFailed can add the error key
     * without touching other events; the contextID it reads is the one current at call time.
     */
    private fun getReportParams(sourceFrom: String?): MutableMap<String, Any> {
        return mutableMapOf<String, Any>(
            PARAM_SOURCE_FROM to (sourceFrom ?: ""),
            PARAM_CONTEXT_ID to (contextID),
            PARAM_DEVICE_ID to (DeviceUtils.getDeviceUUID(ContextGetterUtils.app))
        )
    }

    fun reportPickImageStart(sourceFrom: String?) {
        // Renewed before the params are built, so the start event already carries the new
        // millisecond-timestamp ID.
        contextID = System.currentTimeMillis().toString()
        reportPickImage(EVENT_NAME_PICK_START, getReportParams(sourceFrom))
    }

    fun reportPickImageSuccess(sourceFrom: String?) {
        reportPickImage(EVENT_NAME_PICK_SUCCESS, getReportParams(sourceFrom))
    }

    /**
     * Reported only when an error message is present.
     */
    fun reportPickImageFailed(sourceFrom: String?, errorMessage: String?) {
        // A null, empty or whitespace-only message drops the failure event entirely.
        if (errorMessage.isNullOrBlank()) {
            return
        }
        val params = getReportParams(sourceFrom)
        // errorMessage is smart-cast to String here because the blank check above has already
        // ruled out null.
        params[PARAM_ERROR_MESSAGE] = errorMessage
        reportPickImage(EVENT_NAME_PICK_FAILED, params)
    }

    private fun reportPickImage(eventName: String, params: Map<String, Any>) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            eventName,
            params
        )
    }
}
