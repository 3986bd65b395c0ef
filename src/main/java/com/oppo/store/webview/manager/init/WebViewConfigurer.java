/*
 * Contract for applying setup to a WebView, given a string named ua.
 */
package com.oppo.store.webview.manager.init;

import android.webkit.WebView;

public interface WebViewConfigurer {
    void configure(WebView webView, String ua);
}
