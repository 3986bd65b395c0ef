/*
 * Reports a statistics event from the page. Gson maps the payload onto StatisticsEntity,
 * statisticsCommon records it, and success is returned through JsCallback. Any exception,
 * including one from a payload without logMap, is only printed, and the page gets no reply.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.google.gson.Gson
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject
import jscallback.JsCallback

class StatisticsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            if (parameter !is JsPromptData) {
                return
            }
            val handler = parameter.handler
            val mContext = handler.reference
            val jsCallback = parameter.jsCallback
            val jsonStr = data.toString()
            val gson = Gson()
            val entity = gson.fromJson(jsonStr, StatisticsEntity::class.java)
            entity.statisticsCommon()
            JsCallback.respond(jsCallback, true, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
