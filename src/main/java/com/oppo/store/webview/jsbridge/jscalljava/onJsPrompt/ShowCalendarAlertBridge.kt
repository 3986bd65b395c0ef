/*
 * Asks native code to show a calendar alert by sending Handler message 69 with no data. Only the
 * handler's reference is checked, and a failure answers the page with an error. There is no host
 * check, and a sent message gets no callback response from here.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONObject

/**
 * description 通知native展示日历提示
 */
class ShowCalendarAlertBridge : IJsBridge {
    private val TAG = ShowCalendarAlertBridge::class.java.simpleName

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, evt: Any?) {
        try {
            if (evt is JsPromptData) {
                val mHandler = evt.handler
                val activity = evt.handler.reference
                val jsCallback = evt.jsCallback
                if (mHandler.reference == null) {
                    JsCallback.respond(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(TAG, "handler is null !!!")
                    return
                }
                // 展示日历提示的消息
                val mMessage = mHandler.obtainMessage(69)
                mHandler.sendMessage(mMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
