package com.heytap.store.platform.jsbridge.template

import android.webkit.WebView
import org.json.JSONObject

interface IJsBridge {
    /**
     * Runs the bridge for the page in [webView] with the page's [params] and callback name [type];
     * [callback] is the prompt protocol's answer path (null for the object protocol).
     */
    fun execute(webView: WebView, params: JSONObject, type: String, callback: Any?)
}
