/*
 * Receives page information from the page. When the call carries a JsPromptData, it reads vPageId
 * and vPageTitle from the payload, and any exception is caught and printed.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

class PageInfoBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            if (parameter !is JsPromptData) {
                return
            }
            val handler = parameter.handler
            val mContext = handler.reference
            val jsCallback = parameter.jsCallback
            val vPageId = data.optString("vPageId")
            val vPageTitle = data.optString("vPageTitle")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
