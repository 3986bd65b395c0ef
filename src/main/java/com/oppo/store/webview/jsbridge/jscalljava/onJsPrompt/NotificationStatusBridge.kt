/*
 * Answers a page's question of whether the app may post notifications. When they are off, it opens
 * the system settings through GotoSettingsUtil and returns without replying. When they are on, it
 * replies with a status object. A missing handler reference is reported as a failure before either
 * check.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.base.core.util.GotoSettingsUtil
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.FirstInNotifyUtil
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONException
import org.json.JSONObject
import jscallback.JsCallback

/**
 *描述：是否开启通知状态
 **/
class NotificationStatusBridge : IJsBridge {

    private val tag = NotificationStatusBridge::class.java.simpleName
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, obj: Any?) {
        try {
            if (obj is JsPromptData) {
                val jsPromptData = obj
                val mHandler = jsPromptData.handler
                val activity = jsPromptData.handler.reference
                val jsCallback = jsPromptData.jsCallback
                // A null reference ends the request with a failure callback before notifications
                // are checked.
                if (mHandler.reference == null) {
                    JsCallback.callbackResult(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }
                val app = ContextGetterUtils.getApp()
                // In the disabled case no callback is sent, so the page gets no answer to this
                // request.
                if (!FirstInNotifyUtil.isNotificationEnabled(app)) {
                    GotoSettingsUtil.goToSettingsWithPushCheck(app)
                    return
                }
                try {
                    val result = JSONObject()
                    // Status is 1 when enabled and 2 when not; because this point follows the
                    // check above, it is 1 unless the setting changes between the two calls.
                    result.put(
                        "status", if (FirstInNotifyUtil.isNotificationEnabled(app)) 1 else 2
                    )
                    JsCallback.callbackResult(jsCallback, true, result, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
