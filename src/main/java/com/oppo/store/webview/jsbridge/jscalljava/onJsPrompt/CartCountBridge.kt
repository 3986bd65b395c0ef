/*
 * Asks the hosting activity to deal with the cart count by posting message 62 to its weak handler.
 * If the activity is already gone, the page is answered with a failure through JsCallback.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONObject
import jscallback.JsCallback

class CartCountBridge : IJsBridge {
    private val tag = CartCountBridge::class.java.simpleName

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            if (parameter !is JsPromptData) {
                return
            }
            val handler = parameter.handler
            val mContext = handler.reference
            val jsCallback = parameter.jsCallback
            if (handler.reference == null) {
                JsCallback.respond(jsCallback, false, null, "handler is null or activity is null !!!")
                LogUtils.e(tag, "handler is null !!!")
                return
            }
            // The message carries no payload, only the code 62. No success callback is sent from
            // here.
            val msg = handler.obtainMessage(62)
            handler.sendMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
