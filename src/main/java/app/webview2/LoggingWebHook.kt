/*
 * Overrides four callbacks of BaseWebEventHandler: page start and finish go out as debug lines and
 * load errors as warnings, all under the tag WebHook, and no callback changes the page or returns
 * anything.
 */
package app.webview2

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.heytap.store.platform.tools.LogUtils

/**
 * Logs the page loads and load errors of a web view; it handles nothing.
 */
class LoggingWebHook : BaseWebEventHandler() {

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        LogUtils.d(TAG, "onPageStarted: $url")
    }

    override fun onPageFinished(webView: WebView, url: String) {
        LogUtils.d(TAG, "onPageFinished: $url")
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        LogUtils.w(TAG, "onReceivedError: $errorCode $description $failingUrl")
    }

    /**
     * This overload reads the URL from the request and the code and text from the error object, so
     * both error forms log the same three facts.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        LogUtils.w(TAG, "onReceivedError: ${request.url} ${error.errorCode} ${error.description}")
    }

    companion object {
        private const val TAG = "WebHook"
    }
}
