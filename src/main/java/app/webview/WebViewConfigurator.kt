/*
 * Attaches a hook dispatcher to a WebView and applies fixed settings. setupWebHooks points both
 * the chrome client and the view client at one dispatcher, then adds three standard hooks, each
 * only if none of that class is registered yet. configureSettings enables JavaScript, disables
 * zoom, DOM storage and file access, tags the user agent, and sets cookie, mixed-content,
 * encoding, text-size and debugging options; neither method depends on the other.
 */
package app.webview

import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.oppo.store.webview.whitePage.WhitePageWebHook
import app.webview2.CompositeWebHook
import app.webview2.LoggingWebHook
import app.webview2.RenderCrashClient
import ua.DelegatingWebViewClient
import ua.WebChromeClientWrapper

object WebViewConfigurator {
    fun setupWebHooks(webView: WebView, mWebHookDispatcher: CompositeWebHook) {
        webView.webChromeClient = WebChromeClientWrapper(mWebHookDispatcher)
        webView.webViewClient = DelegatingWebViewClient(mWebHookDispatcher)

        // Lookups go by class, so running setup again on the same dispatcher keeps one hook of
        // each kind instead of stacking duplicates.
        if (mWebHookDispatcher.findWebHook(RenderCrashClient::class.java) == null) {
            mWebHookDispatcher.addWebHook(RenderCrashClient())
        }
        if (mWebHookDispatcher.findWebHook(LoggingWebHook::class.java) == null) {
            mWebHookDispatcher.addWebHook(LoggingWebHook())
        }
        if (mWebHookDispatcher.findWebHook(WhitePageWebHook::class.java) == null) {
            mWebHookDispatcher.addWebHook(WhitePageWebHook())
        }
    }

    fun configureSettings(mWebView: WebView) {
        mWebView.settings.run {
            javaScriptEnabled = true
            blockNetworkImage = false
            pluginState = WebSettings.PluginState.ON
            loadsImagesAutomatically = true
            setSupportZoom(false)
            builtInZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = false
            allowContentAccess = false
            setGeolocationEnabled(true)
            defaultZoom = WebSettings.ZoomDensity.FAR
            useWideViewPort = true
            allowFileAccess = false
            displayZoomControls = false

            val appFormatVersion = DeviceInfoUtil.getAppFormatVersion(mWebView.context)
            // The check stops the version string from being appended a second time when settings
            // are applied twice to the same WebView.
            if (!userAgentString.contains(appFormatVersion)) {
                userAgentString = userAgentString + appFormatVersion
            }
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true)
        mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mWebView.settings.defaultTextEncodingName = "utf-8"
        mWebView.settings.setTextZoom(100)
        // This static switch applies to every WebView in the process, not just mWebView.
        WebView.setWebContentsDebuggingEnabled(UrlConfig.WEB_DEBUG)
    }
}
