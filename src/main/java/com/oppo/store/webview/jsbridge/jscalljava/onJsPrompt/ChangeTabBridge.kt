/*
 * Posts message 72 to the page handler, carrying the "notifyClientEventValue" string from the JS
 * data in a Bundle. It does this only when mType is a JsPromptData whose handler still has a
 * reference.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.webkit.WebView

import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils

import org.json.JSONObject

import jscallback.JsCallback

/**
 * 修改Tab
 */
class ChangeTabBridge : IJsBridge {

    private val tag = ChangeTabBridge::class.java.simpleName

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, mType: Any?) {
        try {
            // Any other mType, including null, is ignored and no result is sent to JS.
            if (mType != null && mType is JsPromptData) {
                val handler = mType.handler
                val context = handler.reference
                val jsCallback = mType.jsCallback

                // When handler.reference is null, JS gets a failure result and no message is
                // posted.
                if (handler.reference == null) {
                    JsCallback.sendResult(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }

                // optString yields an empty string when the key is missing, so the handler can
                // receive an empty value.
                val notifyValue = data.optString("notifyClientEventValue")
                val bundle = Bundle()
                bundle.putString("notifyClientEventValue", notifyValue)
                // The success path sends no result to JS from here.
                val msg = handler.obtainMessage(72)
                msg.data = bundle
                handler.sendMessage(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
