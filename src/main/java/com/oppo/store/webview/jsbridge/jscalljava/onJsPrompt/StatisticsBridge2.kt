/*
 * Records a statistics event sent by the page. execute maps the whole request JSON onto
 * StatisticsEntity with Gson, calls its statisticsCommon, and then reports success with no data.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.google.gson.Gson
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject
import jscallback.JsCallback

class StatisticsBridge2 : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        obj: Any?
    ) {
        try {
            if(obj is JsPromptData){
                val jsPromptData = obj
                val mHandler = jsPromptData.handler
                val activity = jsPromptData.handler.reference
                val jsCallback = jsPromptData.jsCallback
                // If parsing or statisticsCommon throws, the catch below swallows it and the page
                // gets no callback at all.
                val entity =Gson().fromJson<StatisticsEntity>(data.toString(),StatisticsEntity::class.java)
                entity.statisticsCommon()
                JsCallback.callbackResult(jsCallback, true, null, null)
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
