/*
 * Starts login for an allowed page by posting message 2147483644 to the activity handler, with the
 * page's jsCallback as obj and an isRefresh flag in the message data. It runs in three guarded
 * stages: fetch the handler and callback and fail fast if the activity is gone, build the Bundle,
 * then check the URL and send.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import androidx.annotation.Keep
import com.heytap.store.base.core.util.WeakActivityHandler
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.annotation.JsBridge
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONObject

@Keep
@JsBridge(jsMethodName = "JsPrompt_login")
class JsPrompt_login : IJsBridge {
    private val TAG: String = JsPrompt_login::class.java.simpleName

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        val handler: WeakActivityHandler
        val activity: Activity?
        val jsCallback: JsCallback?
        try {
            // A non-JsPromptData input, or any exception here, ends the call. Those early returns
            // are what let handler and jsCallback be read later without ever being unassigned.
            if (promptData is JsPromptData) {
                handler = promptData.handler
                promptData.handler.reference
                jsCallback = promptData.jsCallback
                activity = handler.reference
                if (activity == null) {
                    JsCallback.sendResult(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(TAG, "handler is null !!!")
                    return
                }
            } else {
                return
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return
        }

        var bundle: Bundle? = null
        try {
            val refresh = data.optString("isRefresh")
            bundle = Bundle()
            // isRefresh is true when the value is absent, empty or "1", and false for anything
            // else; for example, "0" gives false.
            bundle.putBoolean("isRefresh", TextUtils.isEmpty(refresh) || "1" == refresh)
        } catch (exception: Exception) {
        }

        try {
            // Unlike the missing-activity case, a rejected URL is only logged, and the page gets
            // no callback.
            if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                LogUtils.w(TAG, "尝试调用登录行为,但是不在白名单,url: ${mWebView.url}")
                return
            }
            // 登录
            val message = handler.obtainMessage(2147483644)
            message.obj = jsCallback
            if (bundle != null) {
                message.data = bundle
            }
            handler.sendMessage(message)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
