/*
 * Relays a new credit score from the page to the handler as message 70, with the value under
 * newScore in the message Bundle. The callback is completed here only on failure, when the
 * handler's reference is null. On the success path the callback is not attached to the message, so
 * this method gives the page no reply.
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
 * 通知更新信用分数
 */
class CreditScoreJsBridge : IJsBridge {
    private val tag: String = CreditScoreJsBridge::class.java.simpleName

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler = extra.handler
                val jsCallback = extra.jsCallback
                if (handler.reference == null) {
                    JsCallback.complete(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }
                // optString turns any JSON value into text, so {"newScore":85} is sent as "85" and
                // a missing key is sent as "".
                val newScore = data.optString("newScore")
                val mBundle = Bundle()
                mBundle.putString("newScore", newScore)
                val message: Message = handler.obtainMessage(70)
                message.data = mBundle
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            // Any exception is only printed, and the page gets no callback.
            e.printStackTrace()
        }
    }
}
