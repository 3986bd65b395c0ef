/*
 * Answers any prompt call routed here by completing the page's callback with success at once. It
 * does not read the data or touch the handler, and it replies only when the extra is a
 * JsPromptData.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 直接回调成功
 */
class CallbackSuccessJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler = extra.handler
                val jsCallback = extra.jsCallback
                // No result payload or message is passed, so the success flag is the whole answer.
                JsCallback.complete(jsCallback, true, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
