/*
 * Sends a link from the page to the hosting activity. The "link" string is posted to its weak
 * handler as message code 0. If the activity is gone, the page gets a failure callback instead.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONObject
import jscallback.JsCallback

class LinkBridge : IJsBridge {
    private val tag = LinkBridge::class.java.getSimpleName()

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
            val link = data.optString("link")
            // The message is obtained without arguments, so what and obj are set by hand before
            // sending. No success callback is sent here.
            val msg = handler.obtainMessage()
            msg.what = 0
            msg.obj = link
            handler.sendMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
