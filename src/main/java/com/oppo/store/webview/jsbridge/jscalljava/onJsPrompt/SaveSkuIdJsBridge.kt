/*
 * Passes a SKU id from the page to the handler as message 67, after checking that the handler's
 * reference is non-null. A null reference completes the callback with false, while the success
 * path leaves the callback uncompleted.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.os.Message
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 保存skuId
 */
class SaveSkuIdJsBridge : IJsBridge {
    private val tag: String = SaveSkuIdJsBridge::class.java.simpleName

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
                // The JSON key is read as lowercase skuid but stored under skuId. So
                // {"skuid":"1001"} sends skuId="1001", while {"skuId":"1001"} sends an empty
                // string.
                val skuId = data.optString("skuid")
                val bundle = Bundle()
                bundle.putString("skuId", skuId)
                val message: Message = handler.obtainMessage(67)
                message.data = bundle
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
