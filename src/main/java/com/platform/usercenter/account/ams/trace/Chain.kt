/*
 * Collects the spans of one traced call chain. Each add stamps a caller-supplied map with a span
 * id numbered under logParentId, with timing, method, optional fields and app and SDK versions,
 * then appends the map to list. toString serializes the chain through AcJsonUtils, and the
 * @Transient fields carry the Java transient modifier.
 */
package com.platform.usercenter.account.ams.trace

import android.content.Context

import androidx.annotation.Keep

import com.platform.usercenter.common.util.AcAppHelper
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcJsonUtils

@Keep
class Chain(val traceId: String, val businessId: String, @Transient val logParentId: String = "0") {

    val list = ArrayList<Map<String, Any>>()
    val timestamp = System.currentTimeMillis()
    val terminal = TERMINAL_SDK

    @Transient
    var curLogSpanId = ""
    @Transient
    var curLogId = 0

    fun add(
        context: Context,
        map: MutableMap<String, Any>,
        startMillis: Long,
        endMillis: Long,
        methodId: String,
        eventId: String?,
        requestBody: String?,
        responseBody: String?,
        result: Boolean? = null
    ) {
        // Span numbering starts at 1. With the default logParentId of 0, successive spans are 1,
        // 2, 3, and with logParentId 2.1 they become 2.1.1, 2.1.2.
        curLogId++
        curLogSpanId = if (logParentId == "0") {
            "$curLogId"
        } else {
            "$logParentId.$curLogId"
        }
        // The caller's map is changed in place and stored by reference, so reusing it would alter
        // the span already stored.
        map["logSpanId"] = curLogSpanId
        map["logParentId"] = logParentId
        map["startMillis"] = "$startMillis"
        map["endMillis"] = "$endMillis"
        map["methodId"] = methodId
        if (eventId != null) map["eventId"] = eventId
        if (requestBody != null) map["requestBody"] = requestBody
        if (responseBody != null) map["responseBody"] = responseBody

        // 其余补充信息
        map["appVersion"] = AcEnvUtil.getPkgVersion(context)
        map["sdkVersion"] = AcAppHelper.getSdkVersionName()
        // When result is null, _result is left out rather than recorded as a failure.
        if (result != null) {
            map["_result"] = if (result) RESULT_SUCCESS else RESULT_FAIL
        }
        list.add(map)
    }

    override fun toString(): String {
        return AcJsonUtils.toJson(this)
    }

    private companion object {
        const val RESULT_FAIL = "FAIL"
        const val RESULT_SUCCESS = "SUCCESS"
        const val TERMINAL_SDK = "ACCOUNT_SDK"
    }

}
