/*
 * Asks the handler to remove a calendar reminder event named by the page, sending calendarTitle in
 * a Bundle on message 74. Two gates run in order first: the handler's reference must be non-null,
 * and the WebView's current URL must pass HostDomainCenter.allowWebViewActivity. Each failure
 * completes the callback with false and a reason string. When both gates pass, the callback is not
 * completed here.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.webkit.WebView
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 从系统日历删除预约提醒事件
 */
class DeleteCalendarJsBridge : IJsBridge {
    private val tag = DeleteCalendarJsBridge::class.java.simpleName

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
                // The check uses the URL the WebView shows at call time, so a page whose host is
                // not allowed cannot reach the deletion message.
                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    LogUtils.d(tag, "CalendarRemind no verify Host")
                    JsCallback.complete(jsCallback, false, null, "no verify Host")
                    return
                }
                // An absent title is sent as an empty string.
                val calendarTitle = data.optString("calendarTitle")
                val bundle = Bundle()
                bundle.putString("calendarTitle", calendarTitle)
                val message = handler.obtainMessage(74)
                message.data = bundle
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
