/*
 * Sends the page's status bar type string to the handler as message 71, under statusType in a
 * Bundle. It does not check the handler's reference and does not complete the callback.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

/**
 * 改变通知栏样式type
 */
class StatusTypeJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler: Handler = extra.handler
                val jsCallback = extra.jsCallback
                // The explicit empty default matches what optString returns for a missing key, so
                // the handler always receives a string.
                val statusType = data.optString("statusType", "")
                val mBundle = Bundle()
                mBundle.putString("statusType", statusType)
                val message: Message = handler.obtainMessage(71)
                message.data = mBundle
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            // An exception here is printed and swallowed, leaving the page with no reply.
            e.printStackTrace()
        }
    }
}
