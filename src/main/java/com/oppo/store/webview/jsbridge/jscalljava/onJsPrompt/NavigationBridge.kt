/*
 * Forwards a navigation request from the page to the handler in JsPromptData as a message. The
 * request data is not read, and nothing is returned on success.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONObject
import jscallback.JsCallback

class NavigationBridge : IJsBridge {
    private val tag = NavigationBridge::class.java.simpleName
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, obj: Any?){
        try {
            if (obj is JsPromptData) {
                val jsPromptData = obj
                val mHandler = jsPromptData.handler
                val activity = jsPromptData.handler.reference
                val jsCallback = jsPromptData.jsCallback
                // A missing reference is reported to the page as a failure, and no message is
                // sent.
                if (mHandler.reference == null) {
                    JsCallback.callbackResult(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }
                // 63: navigation message handled by the page handler
                val msg = mHandler.obtainMessage(63)
                // sendMessage only queues the message, so execute returns before the handler acts
                // on it.
                mHandler.sendMessage(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
