/*
 * Forwards a calendar title from the page to native code as Handler message 68, with the title
 * under calendarTitle in its Bundle. The handler reference is checked first and then the page
 * host, and either failure answers the page with an error. A successful forward sends no callback
 * response from here.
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
 * description 将H5传来的日历标题交给native处理
 */
class GetCalendarRemindBridge : IJsBridge {
    private val TAG = GetCalendarRemindBridge::class.java.simpleName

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

                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    LogUtils.d(TAG, "getCalendarRemind no verify Host")
                    JsCallback.respond(jsCallback, false, null, "no verify Host")
                    return
                }
                // A missing title is stored as an empty string rather than skipped.
                val calendarTitle = data.optString("title")
                val mBundle = Bundle()
                mBundle.putString("calendarTitle", calendarTitle)
                // 获取日历的消息
                val mMessage = mHandler.obtainMessage(68)
                mMessage.data = mBundle
                // The message is queued on the handler, so it is handled after execute returns.
                mHandler.sendMessage(mMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
