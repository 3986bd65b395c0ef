/*
 * Answers a JS prompt at once with a success result and no data, and does no other work. Calls
 * whose mType is not a JsPromptData get no reply.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView

import com.heytap.store.platform.jsbridge.template.IJsBridge

import org.json.JSONObject

import jscallback.JsCallback

/**
 * 通知Js 当前native 已经处理完成
 */
class ResolveCallbackBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, mType: Any?) {
        try {
            if (mType != null && mType is JsPromptData) {
                val handler = mType.handler
                val context = handler.reference
                val jsCallback = mType.jsCallback

                // Unlike the sibling bridges, it never checks handler.reference, so the success
                // reply goes out even when that reference is null.
                JsCallback.sendResult(jsCallback, true, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
