/*
 * Produces risk-control signature headers for an HTTP request described by the page and returns
 * them to the JS callback as a JSON object. execute does nothing unless the "privacy_statu"
 * preference is true; otherwise it hands the work to a background task. buildSignedRequest reads
 * "url", "header", "body" and "type", folds a non-JSON body into the query string and asks
 * RiskControlUtil for headers. It replies with code 0, or with code 1 when the url or the returned
 * header map is empty.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.text.TextUtils
import android.webkit.WebView
import com.google.gson.reflect.TypeToken
import com.heytap.store.business.util.riskcontrol.RiskControlUtil
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.thread.AppThreadExecutor
import com.oppo.store.webview.widget.BaseWebView
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

class SignedRequestJsBridge : IJsBridge {

    private fun buildSignedRequest(
        data: JSONObject,
        mWebView: WebView,
        jsCallbackMethodName: String
    ) {
        var url = data.optString("url")
        if (TextUtils.isEmpty(url)) {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                "url is empty"
            )
            return
        }
        val headers = HashMap<String, String>()
        val requestHeaderJson = data.optString("header")
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // "header" is a JSON object string, and each value is turned into text with toString, so a
        // null value becomes "null" and Gson's default number handling turns 1 into "1.0".
        val requestHeaderMap = GsonUtils.fromJson<Map<String, Any?>?>(requestHeaderJson, type)
        if (requestHeaderMap != null) {
            for (key in requestHeaderMap.keys) {
                val value = requestHeaderMap[key].toString()
                headers[key] = value
            }
        }

        var body = data.optString("body")
        if (!TextUtils.isEmpty(body)) {
            // A body that is not JSON is sent as query parameters instead
            if (!GsonUtils.isJSONValid(body)) {
                // For example, url "/a?id=2" with body "p=1" gives "/a?id=2&p=1", and "/a" gives
                // "/a?p=1"; the body is then signed as empty.
                url = if (url.contains("?")) {
                    "$url&$body"
                } else {
                    "$url?$body"
                }
                body = ""
            }
        }

        // The method is upper-cased with the default locale, so "post" becomes "POST"; a missing
        // type gives an empty string.
        val requestType = data.optString("type").uppercase(Locale.getDefault())
        val signHeader = RiskControlUtil.getCommonSignHeaders(
            ContextGetterUtils.getApp(), requestType, body, url, headers
        )
        if (signHeader!!.isEmpty()) {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                "get sign header is empty"
            )
            return
        }

        val result = JSONObject(signHeader)
        (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
            jsCallbackMethodName,
            0,
            "",
            result
        )
    }

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        value: Any?
    ) {
        try {
            val privacyStatu: Boolean =
                SPUtils.getBoolean("privacy_statu", false)
            // Without the privacy flag, no callback is answered at all.
            if (!privacyStatu) {
                return
            }
            AppThreadExecutor.getInstance().executeNormalTask {
                buildSignedRequest(data, mWebView, jsCallbackMethodName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
