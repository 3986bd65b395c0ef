/*
 * Answers whether the WebView hosting the page is currently shown, replying with an object that
 * holds isWebViewShow.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.view.View
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.ScrollInterceptWebView
import org.json.JSONException
import org.json.JSONObject
import jscallback.JsCallback

/**
 *描述：返回当前 WebView 是否显示
 **/
class WebViewVisibilityBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, obj: Any?) {
        try {
            if (obj is JsPromptData) {
                val jsPromptData = obj
                val mHandler = jsPromptData.handler
                val activity = jsPromptData.handler.reference
                val jsCallback = jsPromptData.jsCallback
                try {
                    val result = JSONObject()
                    var isWebViewShow: Boolean
                    // A ScrollInterceptWebView reports its own isShow flag; any other WebView
                    // counts as shown only when its visibility is VISIBLE, so INVISIBLE and GONE
                    // both give false.
                    if (mWebView is ScrollInterceptWebView) {
                        isWebViewShow = mWebView.isShow
                    }else{
                        isWebViewShow = mWebView.getVisibility() == View.VISIBLE
                    }
                    result.put("isWebViewShow", isWebViewShow)
                    JsCallback.callbackResult(jsCallback, true, result, null)
                } catch (e: JSONException) {
                    // A failure to build the result is reported as an unsuccessful callback, so
                    // the page is not left without an answer.
                    JsCallback.callbackResult(jsCallback, false, null, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
