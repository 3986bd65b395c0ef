/*
 * Asks the old-phone recycle view to refresh by posting an RxBus event tagged
 * product_change_upload with an empty value. The page's data is ignored, and no callback is sent
 * back.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import androidx.annotation.Keep
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.jsbridge.annotation.JsBridge
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONObject

@Keep
@JsBridge(jsMethodName = "JsPrompt_updateRecyclePhoneView")
class JsPrompt_updateRecyclePhoneView : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        try {
            // The event is posted only when promptData is a JsPromptData; any other call does
            // nothing.
            if (promptData is JsPromptData) {
                promptData.handler
                promptData.handler.reference
                promptData.jsCallback
                LogUtils.d("updateRecyclePhoneView", "updateRecyclePhoneView")
                //更新旧机回收页面
                RxBus.get().post(RxBus.Event("product_change_upload", ""))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
