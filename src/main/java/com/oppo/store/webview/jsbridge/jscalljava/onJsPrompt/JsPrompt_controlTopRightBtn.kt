/*
 * Applies the page's settings for the top-right button. It packs them into a TopRightBtnConfig,
 * posts that to the activity handler as message 2147483646, and then reports success to the page.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import androidx.annotation.Keep
import com.heytap.store.platform.jsbridge.annotation.JsBridge
import com.heytap.store.platform.jsbridge.template.IJsBridge
import jscallback.JsCallback
import topright.TopRightBtnConfig
import org.json.JSONObject

@Keep
@JsBridge(jsMethodName = "JsPrompt_controlTopRightBtn")
class JsPrompt_controlTopRightBtn : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        try {
            if (promptData is JsPromptData) {
                val handler = promptData.handler
                promptData.handler.reference
                val jsCallback = promptData.jsCallback
                val config = TopRightBtnConfig()
                // The inner catch keeps whatever fields were already set, so a bad value still
                // posts a config. Defaults are showType 0, with showText and clickAction empty
                // when missing.
                try {
                    config.showType = data.optInt("showType", 0)
                    config.showText = data.optString("showText")
                    config.clickAction = data.optString("clickAction")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 控制右上角按钮
                val msg = handler.obtainMessage(2147483646)
                msg.obj = config
                handler.sendMessage(msg)
                // sendMessage only queues the message, so success is reported before the handler
                // has applied the config.
                JsCallback.sendResult(jsCallback, true, null, null)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
