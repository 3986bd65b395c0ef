/*
 * Intercepts OkHttp calls so they can be recorded with AutoEventTracker. For each request whose
 * path is not excluded, intercept may add a Report-Context header, captures the headers and body
 * text, proceeds, and passes the response to handleResponse. handleResponse builds an event map,
 * then uses the response status and the parsed ITraceController to decide whether to write a log
 * entry, how much of it is readable, and whether to send the event. Recording errors are caught,
 * so the response always returns to the chain.
 */
package com.platform.usercenter.tracker.network

import android.util.Log
import com.platform.usercenter.network.trace.ITraceController
import com.platform.usercenter.network.trace.LogScope
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

internal class NetworkTraceInterceptor : Interceptor {

    companion object {
        private const val TAG = "NetworkTraceInterceptor"
        private const val REPORT_CONTEXT = "Report-Context"

        private const val NETWORK_METHOD_ID = "network_trace"
        private const val KEY_METHOD_ID = "method_id"
        private const val KEY_API = "api"
        private const val KEY_HOST = "host"
        private const val KEY_HEADERS = "headers"
        private const val KEY_COST = "cost"
        private const val KEY_PARAMS = "params"
        private const val KEY_RESPONSE = "response"
        private const val KEY_ERROR_CODE = "error_code"
        private const val KEY_ERROR_MSG = "error_msg"

        const val KEY_USER_TRACE_ID = "userTraceId"
    }

    private fun handleResponse(
        config: NetworkTraceConfig,
        response: Response,
        url: HttpUrl,
        headers: String,
        params: String?
    ) {
        // The defaults are no log, readable detail allowed and event sent; the branches below
        // adjust these.
        val eventParams = mutableMapOf<String, String>()
        var needLog = false
        var needHumanReadable = true
        var needEvent = true

        // Cost comes from OkHttp's send and receive timestamps in milliseconds, e.g. sent at 1000
        // and received at 1250 gives "250".
        val cost = response.receivedResponseAtMillis - response.sentRequestAtMillis
        val api = url.encodedPath
        val host = url.host
        var responseStr = transferResponse(response) ?: ""

        eventParams.put(KEY_METHOD_ID, NETWORK_METHOD_ID)
        eventParams.put(KEY_API, api)
        eventParams.put(KEY_HOST, host)
        eventParams.put(KEY_HEADERS, headers)
        eventParams.put(KEY_COST, cost.toString())
        eventParams.put(KEY_PARAMS, params ?: "empty")

        if (response.isSuccessful) {
            eventParams.put(KEY_RESPONSE, responseStr)
            val userResponse: ITraceController? = config.analyseResponse(api, responseStr)
            // If no response class is registered for this path, or parsing failed, nothing is
            // logged and no event is sent.
            if (userResponse == null) {
                needHumanReadable = false
                needEvent = false
            } else {
                userResponse.logControl()?.let {
                    when (it) {
                        // LOG_ALL logs headers, params and body; LOG_CLEARTEXT_PART logs only api,
                        // host and cost; any other scope, or null, logs nothing.
                        LogScope.LOG_ALL -> {
                            needLog = true
                        }
                        LogScope.LOG_CLEARTEXT_PART -> {
                            needLog = true
                            needHumanReadable = false
                        }
                        else -> {
                            needHumanReadable = false
                        }
                    }
                } ?: kotlin.run {
                    needHumanReadable = false
                }
                // traceControl receives the event map, and its result alone decides whether the
                // event is sent.
                needEvent = userResponse.traceControl(eventParams)
            }
        } else {
            // Non-2xx responses are always logged and sent as events. The event drops headers and
            // params and gains the code and message, while the log shows a synthetic body, e.g.
            // 404 with message Not Found gives {error_code=404 , error_msg=Not Found}.
            needLog = true
            eventParams.remove(KEY_HEADERS)
            eventParams.remove(KEY_PARAMS)
            eventParams.put(KEY_ERROR_CODE, response.code.toString())
            eventParams.put(KEY_ERROR_MSG, response.message)

            responseStr = "{error_code=${response.code} , error_msg=${response.message}}"
        }
        val module = config.getNetworkModule(api)
        if (needLog) {
            LogTemp.networkLog(
                api, host, cost.toString(),
                if (needHumanReadable) headers else null,
                if (needHumanReadable) params else null,
                if (needHumanReadable) responseStr else null
            ) { content, needDump ->
                AutoEventTracker.getInstance().insertLog(module.biz, module.feature, module.clazz, content, needDump)
            }
        }
        if (needEvent) {
            AutoEventTracker.getInstance().insertEvent(module.biz, module.feature, module.clazz, eventParams)
        }
    }

    private fun str(body: RequestBody): String {
        try {
            val buffer = Buffer()
            body.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: Exception) {
            Log.e(TAG,  "transfer request body to string error: ${e.message}")
        }
        // This is reached only when writing the body threw, and the placeholder is used in place
        // of the params.
        return "transfer error"
    }

    private fun transferResponse(response: Response): String? {
        val body = response.body ?: return null
        val source = body.source()
        // The clone is read so the original buffer stays intact and the caller can still consume
        // the body.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        return source.buffer.clone().readString(Charsets.UTF_8)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val config = AutoEventTracker.getInstance().getNetworkConfig()
        var request = chain.request()
        val url = request.url
        // This is an exact path match; excluded requests skip the header and all recording.
        if (config.blackList.contains(url.encodedPath)) {
            return chain.proceed(request)
        }
        config.provider?.let {
            val builder = chain.request().newBuilder()
            // The header is added only when serialisation succeeds; header() replaces any existing
            // value.
            it.getReportContext().toJson()?.let { traceContext ->
                builder.header(REPORT_CONTEXT, traceContext)
            }
            request = builder.build()
        }

        val headers = request.headers.toString()
        val requestBody = request.body
        // The body is read before proceeding; a request without a body yields null, which the
        // event records as "empty".
        val parameters = requestBody?.let { str(it) }
        val response = chain.proceed(request)
        try {
            // Any failure in recording is logged and swallowed, so the response is returned either
            // way.
            handleResponse(config, response, url, headers, parameters)
        } catch (t: Throwable) {
            Log.e(TAG, "Error occurred with ${t::class.java}, ${t.message}")
        }
        return response
    }
}
