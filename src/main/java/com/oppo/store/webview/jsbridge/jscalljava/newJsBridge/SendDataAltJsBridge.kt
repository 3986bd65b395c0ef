/*
 * Passes the page's whole JSON argument, as text, to ChatHelper's openChat. No result is sent back
 * to the page, and any exception is only printed.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import app.bridge.ChatHelper
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

class SendDataAltJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, any: Any?) {
        try {
            ChatHelper.getInstance().openChat(data.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
