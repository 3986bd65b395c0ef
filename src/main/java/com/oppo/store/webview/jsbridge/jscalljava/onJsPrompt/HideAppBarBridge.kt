/*
 * Lets a page show or hide the app's top bar. execute reads a hide flag from the request data and
 * posts it as message 51 to the handler carried in JsPromptData, whose receiver makes the change.
 * The page gets no reply on success; only a missing handler reference is reported back.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONObject
import jscallback.JsCallback

/**
 * 设置App 顶部栏的显示隐藏
 **/
class HideAppBarBridge : IJsBridge {

    private val tag = HideAppBarBridge::class.java.simpleName

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        obj: Any?
    ) {
        try {
            if (obj is JsPromptData) {
                val jsPromptData = obj
                val mHandler = jsPromptData.handler
                val activity = jsPromptData.handler.reference
                val jsCallback = jsPromptData.jsCallback
                // Without a live reference there is nothing to receive the message, so the page
                // gets a failure callback and nothing is posted.
                if (mHandler.reference == null) {
                    JsCallback.callbackResult(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }
                // optBoolean yields false when the key is missing or not a boolean, so such a
                // request sends hide=false.
                val hide = data.optBoolean("hide")
                val bundle = Bundle()
                bundle.putBoolean("hide",hide)
                val msg = mHandler.obtainMessage(51)
                msg.data = bundle

                mHandler.sendMessage(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
