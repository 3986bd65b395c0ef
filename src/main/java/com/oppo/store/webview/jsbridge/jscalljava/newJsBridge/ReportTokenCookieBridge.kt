/*
 * Passes a cookie/token mismatch reported by the page to a new TokenCookieReporter, copying seven
 * fields from the JSON into the positional arguments of reportCookieMismatch. A failure is logged
 * with its message rather than rethrown.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.util.TokenCookieReporter
import org.json.JSONObject

/**
 * Cookie Token不一致上报 JSBridge
 * 
 * 用于接收WebView中页面上报的cookie token不一致错误
 */
class ReportTokenCookieBridge : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        try {
            // Each absent field falls back to an empty string, and fixSuccess falls back to false,
            // so a sparse payload is still reported rather than rejected.
            val nativeToken = data.optString("nativeToken", "")
            val cookieTokenSid = data.optString("cookieTokenSid", "")
            val cookieEncodeTokenSid = data.optString("cookieEncodeTokenSid", "")
            val fixSuccess = data.optBoolean("fixSuccess", false)
            val url = data.optString("url", "")
            // The JSON key is domain, but it is passed as the reporter's error-domain argument.
            val errorDomain = data.optString("domain", "")
            val reason = data.optString("reason", "")
            TokenCookieReporter().reportCookieMismatch(nativeToken, cookieTokenSid, cookieEncodeTokenSid, fixSuccess,
            url, errorDomain, reason)
        } catch (e: Exception) {
            LogUtils.e("JsBridge_reportTokenCookieMismatch", "处理cookie不一致上报失败: ${e.message}")
        }
    }
}
