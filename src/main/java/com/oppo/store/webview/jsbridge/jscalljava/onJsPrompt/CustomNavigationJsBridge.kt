/*
 * Passes native navigation bar settings from the page to the handler as message 75, as a hidden
 * flag and a colour fraction in the Bundle. If the handler has lost its reference, the callback is
 * completed with false. Otherwise the message is sent and the method returns without completing
 * the callback.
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
 * 设置原生的导航栏
 */
class CustomNavigationJsBridge : IJsBridge {
    private val tag = CustomNavigationJsBridge::class.java.simpleName
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler = extra.handler
                val jsCallback = extra.jsCallback
                if (handler?.reference == null) {
                    JsCallback.complete(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }
                // A missing isHidden key reads as false.
                val isHidden = data.optBoolean("isHidden")
                // A missing or unparseable colorPercent gives NaN, so the Bundle then holds
                // Float.NaN; a value of 0.5 travels as 0.5f.
                val colorPercent = data.optDouble("colorPercent")
                val mBundle = Bundle()
                mBundle.putBoolean("isHidden", isHidden)
                mBundle.putFloat("colorPercent", colorPercent.toFloat())
                val message: Message = handler.obtainMessage(75)
                message.data = mBundle
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
