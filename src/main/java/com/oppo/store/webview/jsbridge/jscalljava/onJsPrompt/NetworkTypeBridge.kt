/*
 * Pushes the current network type name to the page by calling its
 * OPPO_MODULE_FN['app'].onNetworkTypeChange function with a type field, instead of answering
 * through the prompt callback. No host check or handler check is made before sending.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.unwrapContext
import jscallback.JsCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * description js网络状态改变的通知
 */
class NetworkTypeBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, evt: Any?) {
        try {
            if (evt is JsPromptData) {
                val mHandler = evt.handler
                val activity = evt.handler.reference
                val jsCallback = evt.jsCallback
                // Sends once per call, and nothing here listens for later network changes.
                subscribeNetworkType(mWebView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将当前网络类型通知给js
     */
    private fun subscribeNetworkType(mWebView: WebView?) {
        if (mWebView == null) {
            return
        }
        val resObj = JSONObject()
        try {
            // The type name is read from the WebView's unwrapped context at the moment of the
            // call.
            resObj.put("type", ConnectivityManagerProxy.getTypeName(unwrapContext(mWebView)))
            JsCallback.evaluateJs(mWebView,
                    "OPPO_MODULE_FN['app'].onNetworkTypeChange", resObj
            ) { s -> onNetworkTypeChanged(s) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun onNetworkTypeChanged(res: Any?) {

    }
}
