/*
 * Passes a calendar-reminder request from the page to the hosting activity. First it checks that
 * the activity is still alive and that the WebView's current URL passes HostDomainCenter's host
 * check. It then packs the payload into a Bundle and posts it to the handler as message 65. If
 * either check fails, the page is answered through JsCallback with success false and a reason.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.webkit.WebView
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONObject
import jscallback.JsCallback

class CalendarRemindBridge() : IJsBridge {
    private val tag = CalendarRemindBridge::class.java.getSimpleName()

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            if (parameter !is JsPromptData) {
                return
            }
            val handler = parameter.handler
            val mContext = handler.reference
            val jsCallback = parameter.jsCallback
            // The handler holds the activity only weakly, so a null reference means the activity
            // is gone and the page is told at once.
            if (handler.reference == null) {
                JsCallback.respond(jsCallback, false, null, "handler is null or activity is null !!!")
                LogUtils.e(tag, "handler is null !!!")
                return
            }
            if (!HostDomainCenter.allowWebViewActivity(mWebView.getUrl())) {
                LogUtils.d(tag, "CalendarRemind no verify Host")
                JsCallback.respond(jsCallback, false, null, "no verify Host")
                return
            }
            val jsonStr = data.optString("data")
            val bundle = Bundle()
            // The whole request object is stored under the "data" key, not only its "data" field.
            bundle.putString("data", data.toString())
            val msg = handler.obtainMessage(65)
            msg.data = bundle
            handler.sendMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
