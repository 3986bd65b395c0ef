/*
 * Posts an empty message 64 to the page handler, but only for pages whose URL passes
 * HostDomainCenter's WebView check. Three checks run first, in order: the JsPromptData type check,
 * a failure reply when handler.reference is null, then the host check. Each early exit stops
 * before anything is posted.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView

import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils

import org.json.JSONObject

import jscallback.JsCallback

class NavigationVersionBridge : IJsBridge {

    private val tag = NavigationVersionBridge::class.java.simpleName


    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, mType: Any?) {
        try {
            if (mType != null && mType is JsPromptData) {
                val handler = mType.handler
                val context = handler.reference
                val jsCallback = mType.jsCallback

                // A missing reference gets a failure result to JS, and the host check below never
                // runs.
                if (handler.reference == null) {
                    JsCallback.sendResult(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }
                //校验Host
                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    // A page outside the allowed hosts is dropped with only a debug log, and no
                    // result reaches JS.
                    LogUtils.d(tag, "navigationCallJsVersion no verify Host")
                    return
                }
                // Message 64 carries no data and no callback, so the success path sends nothing to
                // JS here.
                val msg = handler.obtainMessage(64)
                handler.sendMessage(msg)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
