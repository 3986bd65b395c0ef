/*
 * Hands the page's JsCallback to the hosting activity's handler as the obj of message 76. Nothing
 * is answered from here, so any reply to the page is left to whatever handles that message.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

class WxOauthBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            if (parameter !is JsPromptData) {
                return
            }
            val handler = parameter.handler
            val mContext = handler.reference
            val jsCallback = parameter.jsCallback
            val msg = handler.obtainMessage(76)
            msg.obj = jsCallback
            handler.sendMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
