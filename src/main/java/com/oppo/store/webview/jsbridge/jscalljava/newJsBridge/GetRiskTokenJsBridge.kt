/*
 * Gets a risk-control token for the page and returns it as the "fp" field. The request is posted
 * to the main handler, so execute returns before any result exists. The reply comes later through
 * GetRiskTokenCallback, which holds the web view and callback name until RiskControlUtil calls
 * onSuccess or onFail.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.business.util.riskcontrol.RiskControlUtil
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.thread.MainLooper
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONException
import org.json.JSONObject

class GetRiskTokenJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, any: Any?) {
        try {
            // If the "privacy_statu" preference is false or missing, the method returns and the
            // page gets no callback at all.
            if (!SPUtils.getBoolean("privacy_statu", false)) return
            // requestRiskToken runs later on the main thread, so exceptions thrown by getToken
            // itself are not caught by the catch below.
            MainLooper.getMainHandler().post { requestRiskToken(mWebView, jsCallbackMethodName) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestRiskToken(mWebView: WebView, jsCallbackMethodName: String) {
        RiskControlUtil.getToken(mWebView.unwrapContext(), GetRiskTokenCallback(mWebView, jsCallbackMethodName))
    }

    /**
     * Each request gets its own callback instance, so concurrent requests keep separate callback
     * names.
     */
    class GetRiskTokenCallback(private val webView: WebView, private val jsCallbackMethodName: String) : RiskControlUtil.IRiskResultCallback {
        override fun onSuccess(token: String) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("fp", token)
                if (webView is BaseWebView) {
                    webView.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0, "", jsonObject)
                }
            } catch (e: JSONException) {
                if (webView is BaseWebView) {
                    webView.heyTapJSInterfaceManager?.callbackError(jsCallbackMethodName, 1, e.message)
                }
            }

        }

        /**
         * The code and message from RiskControlUtil are passed to the page unchanged.
         */
        override fun onFail(code: Int, message: String) {
            if (webView is BaseWebView) {
                webView.heyTapJSInterfaceManager?.callbackError(jsCallbackMethodName, code, message)
            }
        }
    }
}
