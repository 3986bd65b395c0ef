/*
 * Reloads the calling WebView and reports success to the page.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 重新加载webview
 */
class ReloadWebViewJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler = extra.handler
                val jsCallback = extra.jsCallback
                mWebView.reload()
                // Success is reported right after reload() is requested, not after the new page
                // loads. No handler or host check gates either step.
                JsCallback.complete(jsCallback, true, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
