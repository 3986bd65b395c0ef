package com.oppo.store.webview.jfstore.webbridge

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The credit mall's native API on a web view (the page's "HeytapNativeApi" object): the page calls
 * [invoke] with a method name, its JSON arguments and the name of its JS callback; the call goes
 * through [bridgeManager] on the main thread and the answer ({code, message, data}) is handed to
 * that callback.
 */
class CreditWebViewManager {

    val bridgeManager = JsApiRouter()

    private var webView: WeakReference<WebView>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setWebView(webView: WebView) {
        this.webView = WeakReference(webView)
    }

    fun getWebView(): WebView? = webView?.get()

    fun onCreate(savedInstanceState: Bundle?, extras: Bundle?) {
    }

    @JavascriptInterface
    fun invoke(method: String?, arguments: String?, callbackName: String?) {
        mainHandler.post { bridgeManager.dispatch(method, arguments, callbackTo(callbackName)) }
    }

    private fun callbackTo(callbackName: String?) = object : CreditJsApiCallback {
        override fun invoke(code: Any, message: String, data: JSONObject) {
            if (callbackName.isNullOrEmpty()) return
            val result = JSONObject().put("code", code).put("message", message).put("data", data)
            getWebView()?.evaluateJavascript("javascript:$callbackName($result)", null)
        }

        override fun fail(code: Any, message: String) = invoke(code, message, JSONObject())

        override fun success(data: JSONObject) = invoke(0, "", data)
    }
}
