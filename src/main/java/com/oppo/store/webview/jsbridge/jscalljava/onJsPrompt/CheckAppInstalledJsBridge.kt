/*
 * Forwards a page's installed-app query to the handler as message 73, with the package name from
 * the JSON data in the message Bundle. The JS callback travels as the message object, so the code
 * that handles 73 is left to complete it. This method completes the callback itself only when the
 * handler's reference is null.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.os.Message
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 检查app是否安装
 */
class CheckAppInstalledJsBridge : IJsBridge {
    private val tag: String = CheckAppInstalledJsBridge::class.java.simpleName

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler = extra.handler
                val jsCallback = extra.jsCallback
                if (handler.reference == null) {
                    JsCallback.complete(jsCallback, false, null, "handler is null or activity is null!")
                    LogUtils.e(tag, "handler is null!")
                    return
                }
                // A missing packageName key yields an empty string, which is still sent.
                val packageName = data.optString("packageName")
                val mBundle = Bundle()
                mBundle.putString("packageName", packageName)
                val message: Message = handler.obtainMessage(73)
                message.data = mBundle
                // Attaching the callback here is what lets the handler side reply to the page
                // after it has done the check.
                message.obj = jsCallback
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
