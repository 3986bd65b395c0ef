/*
 * Routes each overridden WebView callback first to a CompositeWebHook and then to the base
 * WebViewClient. The notification callbacks reach both. The interception and override callbacks
 * stop at the hook when it returns a response or true, so the base behaviour runs only as a
 * fallback.
 */
package ua

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview2.CompositeWebHook

/**
 * The dispatcher is fixed at construction and shared by every callback below.
 */
open class DelegatingWebViewClient(private val mWebHookDispatcher: CompositeWebHook) : WebViewClient() {

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        mWebHookDispatcher.onReceivedError(view, errorCode, description, failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        mWebHookDispatcher.onReceivedError(view, request, error)
        super.onReceivedError(view, request, error)
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // A non-null response from the hook is served as is; null leaves it to the base class,
        // which by default returns null so the WebView loads the resource itself.
        mWebHookDispatcher.shouldInterceptRequest(view, request)?.let {
            return it
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        mWebHookDispatcher.shouldInterceptRequest(view, url)?.let {
            return it
        }
        return super.shouldInterceptRequest(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        mWebHookDispatcher.onPageFinished(view, url)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        mWebHookDispatcher.onPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        mWebHookDispatcher.onReceivedHttpError(view, request, errorResponse)
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The base call follows the hook on every SSL error, and by default it cancels the
        // handler.
        mWebHookDispatcher.onReceivedSslError(view, handler, error)
        super.onReceivedSslError(view, handler, error)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // True from the hook marks the lost renderer as handled; otherwise the base result
        // decides, false by default, after which the system ends the app's process.
        if (mWebHookDispatcher.onRenderProcessGone(view, detail)) return true
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // True from the hook cancels the load; otherwise the base answer, false by default, lets
        // the WebView load the url itself.
        if (mWebHookDispatcher.shouldOverrideUrlLoading(view, url)) return true
        return super.shouldOverrideUrlLoading(view, url)
    }
}
