/*
 * Builds APM tracking events for API data problems and sends them through
 * DataReportHelper.dataReporter: null fields in responses, empty results, failed requests, expired
 * tokens and Rx stream errors. Only the null-field path has several steps. reportDataFieldError
 * turns its input into JSON with tryParseJson, findNullValues walks that tree and collects the
 * dotted paths of null leaves, and reportDataField sends those paths as a JSON list. When
 * dataReporter is null, nothing is sent, and a blank event group falls back to "app_platform_apm".
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.NetworkUtils
import org.json.JSONArray
import org.json.JSONObject

object ReportDataHelper {

    /**
     * Walks the tree depth-first and appends one dotted path for each JSONObject.NULL leaf,
     * joining keys and array indexes with a trailing dot, so {"data":{"list":[{"id":null}]}}
     * yields "data.list.0.id". A null placed directly in an array is never reported, because only
     * object or array elements are visited.
     */
    private fun findNullValues(json: Any, path: String, nullKeys: MutableList<String>, checkFiledList: List<String>?) {
        when (json) {
            is JSONObject -> {
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json[key]
                    findNullValues(value, "$path$key.", nullKeys, checkFiledList)
                }
            }

            is JSONArray -> {
                for (i in 0 until json.length()) {
                    val value = json[i]
                    if (value is JSONObject || value is JSONArray) {
                        findNullValues(value, "$path$i.", nullKeys, checkFiledList)
                    }
                }
            }

            else -> {
                // Matching uses substring contains, so the filter "name" drops both "data.name"
                // and "data.nickname"; a null filter list keeps every path.
                if (json == JSONObject.NULL) {
                    // 去掉路径末尾的 "."
                    val key = path.dropLast(1)
                    // 命中过滤列表的字段不上报
                    var filtered = false
                    checkFiledList?.forEach {
                        if (key.contains(it)) {
                            filtered = true
                        }
                    }
                    if (!filtered) {
                        nullKeys.add(key)
                    }
                }
            }
        }
    }


    /**
     * A blank method falls back to url, so the event still carries an identifier; the null paths
     * arrive already serialized as a JSON list string.
     */
    private fun reportDataField(method: String, url: String, json: String, responseId: String?, eventGroup: String?) {
        DataReportHelper.dataReporter?.onEvent(
            eventGroup.takeIf { !it.isNullOrBlank() }?:"app_platform_apm",
            "mallapi_data_error_data_field_error",
            mapOf(
                "method" to (method.takeIf { it.isNotBlank() } ?: url),
                "store_url" to url,
                "responseId" to (responseId?:""),
                "error_field_ist" to json
            )
        )
    }

    /**
     * 尝试将字符串解析为 JSONArray 或 JSONObject，都失败时返回空字符串
     * @param json String
     * @return Any
     */
    fun tryParseJson(json: String): Any {
        // Array parsing is tried first, then object parsing; text that is neither yields "", which
        // reportDataFieldError treats as unparseable.
        return try {
            JSONArray(json)
        } catch (e: Exception) {
            try {
                JSONObject(json)
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * 判断当前对象json串中是否含有null字段
     */
    fun reportDataFieldError(
        method: String,
        url: String,
        json: Any,
        responseId: String? = "",
        filterMap: MutableMap<String, MutableList<String>>? = null,
        eventGroup: String? = "app_platform_apm"
    ) {
        // Non-string input is first turned into JSON text by GsonUtils, so data objects and raw
        // response strings take the same path inside doAsync.
        doAsync {
            var jsonData = json
            if (json !is String) {
                jsonData = tryParseJson(GsonUtils.toJson(json))
            } else {
                jsonData = tryParseJson(json)
            }
            // Returning here means findNullValues only ever receives a JSONArray or JSONObject
            // root.
            if (jsonData == "" || json == "") {
                return@doAsync
            }
            val nullKeys = mutableListOf<String>()
            // Filter lists are looked up by method, so each API can exempt its own fields.
            val checkFiledList = filterMap?.get(method)
            findNullValues(jsonData, "", nullKeys,checkFiledList)
            if (nullKeys.isNotEmpty()) {
                reportDataField(method, url, GsonUtils.toJson(nullKeys), responseId,eventGroup)
            }
        }

    }


    /**
     * 上报数据为空的埋点
     */
    fun reportDataEmpty(
        url: String? = "",
        errCode: String? = "",
        msg: String? = "",
        responseId:String? = "",
        method:String? = "",
        eventGroup: String? = "app_platform_apm"
    ) {
        // Unlike the field-error event, this payload repeats eventGroup, and method falls back to
        // url, then to "" when both are null.
        DataReportHelper.dataReporter?.onEvent(
            eventGroup.takeIf { !it.isNullOrBlank() }?:"app_platform_apm",
            "mallapi_data_error_data_result_empty",
            mapOf(
                "store_url" to (url ?: ""),
                "method" to (method.takeIf { !it.isNullOrBlank() }?:url ?: ""),
                "err_code" to (errCode?:""),
                "error_message" to (msg ?: ""),
                "responseId" to (responseId?:""),
                "eventGroup" to (eventGroup?:"")
            )
        )
    }


    /**
     * 上报网络请求失败的埋点数据
     */
    fun reportRequestError(
        url: String? = "",
        errCode: String? = "",
        msg: String? = "",
        responseId:String? = "",
        method:String? = "",
        eventGroup: String? = "app_platform_apm"
    ) {
        // Skips the event when there is neither a responseId nor an error code, and whenever the
        // device reports no connection, so offline failures produce no event.
        if ((responseId.isNullOrBlank() && errCode.isNullOrBlank())||!NetworkUtils.isConnected(ContextGetterUtils.getApp())){
            return
        }
        DataReportHelper.dataReporter?.onEvent(
            eventGroup.takeIf { !it.isNullOrBlank() }?:"app_platform_apm",
            "net_request_error_result_error",
            mapOf(
                "store_url" to (url ?: ""),
                "method" to (method ?: ""),
                "err_code" to (errCode ?: ""),
                "error_message" to (msg ?: ""),
                "responseId" to (responseId?:"")
            )
        )
    }


    fun reportTokenExpired(
        url: String? = "",
        errCode: String? = "",
        msg: String? = "",
        responseId:String? = "",
        method:String? = "",
        token: String? = ""
    ) {
        // Always goes to the "app_platform_apm" group; there is no eventGroup parameter, and the
        // token is placed in the payload as given.
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "mallapi_data_error_data_token_expired",
            mapOf(
                "store_url" to (url ?: ""),
                "method" to (method.takeIf { !it.isNullOrBlank() }?:url ?: ""),
                "err_code" to (errCode ?: ""),
                "error_message" to (msg ?: ""),
                "responseId" to (responseId?:""),
                "token" to (token?:"")
            )
        )
    }

    /*操作rx流异常的埋点上报*/
    fun reportRxActionError(method: String? = "", msg: String? = "", stack: String? = "") {
        // Null method, message or stack values become empty strings before the event is sent
        // inside doAsync.
        doAsync{
            DataReportHelper.dataReporter?.onEvent(
                appId = "app_platform_apm",
                code = "rx_action_error",
                mapJson = mapOf(
                    "method" to (method ?: ""),
                    "error_message" to (msg ?: ""),
                    "stack" to (stack?:"")
                )
            )
        }

    }

}
