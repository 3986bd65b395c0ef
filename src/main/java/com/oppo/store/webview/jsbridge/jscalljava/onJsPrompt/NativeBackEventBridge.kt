/*
 * Handles a back request from the page through a fallback chain. If the handler refers to one of
 * the two browser activity types, that activity's own back handling runs. Otherwise the WebView
 * steps back in its history, and failing that, the activity found by unwrapping the WebView's
 * context is finished. Only the first matching branch runs, no result is sent to the page, and any
 * exception is printed and swallowed.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.app.Activity
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.TransparentWebBrowserActivity2
import com.oppo.store.webview.WebBrowserActivity2
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.unwrapContext
import org.json.JSONObject

class NativeBackEventBridge : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        obj: Any?
    ) {
        try {
            if (obj is JsPromptData) {
                val jsPromptData = obj
                val handler = jsPromptData.handler
                val activity: Activity? = jsPromptData.handler.reference
                val jsCallback = jsPromptData.jsCallback
                LogUtils.i("Jiaxing", "nativeHandleBackEvent")

                // The activity type checks come first, so the activity's own back handling takes
                // precedence over raw WebView history.
                if (handler.reference!=null&&handler.reference is WebBrowserActivity2){
                    (handler.reference as WebBrowserActivity2).handleBackEvent()
                    LogUtils.i("Jiaxing", "nativeHandleBackEvent1")
                } else if (handler.reference!=null&&handler.reference is TransparentWebBrowserActivity2){
                    (handler.reference as TransparentWebBrowserActivity2).handleBackEvent()
                    LogUtils.i("Jiaxing", "nativeHandleBackEvent2")
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack()
                    LogUtils.i("Jiaxing", "goBack")
                }else if (mWebView.unwrapContext() is Activity ){
                    (mWebView.unwrapContext() as Activity).finish()
                    LogUtils.i("Jiaxing", "finish")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
