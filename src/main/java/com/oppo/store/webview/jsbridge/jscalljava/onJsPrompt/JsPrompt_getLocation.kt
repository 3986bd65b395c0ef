/*
 * Handles the page's location request by checking the activity handler's reference. When it is
 * null, the page's callback receives a failure with an error message and the error is logged;
 * otherwise the call returns without sending anything.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import androidx.annotation.Keep
import com.heytap.store.base.core.util.WeakActivityHandler
import com.heytap.store.platform.jsbridge.annotation.JsBridge
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONObject

@Keep
@JsBridge(jsMethodName = "JsPrompt_getLocation")
class JsPrompt_getLocation : IJsBridge {
    private val TAG: String =
        JsPrompt_getLocation::class.java.simpleName

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        try {
            // Any promptData that is not a JsPromptData is ignored, with no reply.
            if (promptData is JsPromptData) {
                val handler: WeakActivityHandler = promptData.handler
                promptData.handler.reference
                val jsCallback = promptData.jsCallback
                if (handler.reference == null) {
                    JsCallback.sendResult(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(TAG, "handler is null !!!")
                    return
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
