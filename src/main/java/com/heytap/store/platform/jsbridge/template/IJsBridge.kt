package com.heytap.store.platform.jsbridge.template

import android.webkit.WebView
import org.json.JSONObject

interface IJsBridge {
    /**
     * Every argument may be null; implementations must check before use.
     */
    fun execute(webView: WebView?, params: JSONObject?, type: String?, callback: Any?)
}
