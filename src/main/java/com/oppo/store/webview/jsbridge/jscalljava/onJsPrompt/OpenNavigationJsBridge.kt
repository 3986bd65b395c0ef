/*
 * Asks the handler to open navigation by sending an empty message 61, without reading the page's
 * data. The handler's reference must be non-null, or the callback is completed with false. The
 * WebView's current URL must also pass the host check, or the method logs at debug level and
 * returns with no callback. On success the callback is not completed here either.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Message
import android.webkit.WebView
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 打开导航
 */
class OpenNavigationJsBridge : IJsBridge {
    private val tag: String = OpenNavigationJsBridge::class.java.simpleName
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
                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    LogUtils.d(tag, "CalendarRemind no verify Host")
                    return
                }
                val message: Message = handler.obtainMessage(61)
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
