/*
 * Forwards immersive status bar settings to the handler as message 603, with no reference check
 * and no callback.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Handler
import android.os.Message
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

/**
 * 设置沉浸式状态栏
 */
class StatusBarColorJsBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler: Handler = extra.handler
                val jsCallback = extra.jsCallback

                // Message.obtain() gives a message with no target, and sendMessage sets the
                // handler as its target. The Bundle from message.data is created on first access.
                // Its keys are the strings "603" for the isShow flag, which is false when missing,
                // and "604" for the colour string, which is empty when missing.
                val message = Message.obtain()
                message.what = 603
                message.data.putBoolean("603", data.optBoolean("isShow"))
                message.data.putString("604", data.optString("statusBarColor"))
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object

}
