/*
 * Hands every call, with its arguments unchanged, to a new ToastBridge instance; any exception
 * thrown by that call is caught and printed here.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

/**
 * def:JSbridge转发类
 */
class ForwardingBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            ToastBridge().execute(mWebView, data, jsCallbackMethodName, parameter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
