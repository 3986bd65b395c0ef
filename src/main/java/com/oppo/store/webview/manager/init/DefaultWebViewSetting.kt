/*
 * Applies the shared WebView settings through WebViewConfigurator, then replaces the user agent
 * only when one is given; subclasses can override configure.
 */
package com.oppo.store.webview.manager.init

import android.text.TextUtils
import android.webkit.WebView
import app.webview.WebViewConfigurator

open class DefaultWebViewSetting : WebViewConfigurer {
    override fun configure(webView: WebView, userAgent: String?) {
        val settings = webView.settings
        WebViewConfigurator.configureSettings(webView)
        // A null or empty agent keeps whatever configureSettings left in place.
        if (!TextUtils.isEmpty(userAgent)) {
            settings.userAgentString = userAgent
        }
    }
}
