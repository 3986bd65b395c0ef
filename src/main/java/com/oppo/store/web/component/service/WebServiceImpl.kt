/*
 * Lets other modules observe a page without knowing the fragment type. createWebFragment stores
 * the url, flags and report values in the fragment's arguments under fixed keys.
 * getWebViewByFragment and the two register methods act only on a WebBrowserFragment2; for any
 * other fragment they return null or do nothing. Each register method wraps the client in a
 * BaseWebEventHandler and passes it to addHook. addHook attaches the handler now if the WebView
 * exists, or else chains it onto the page's onWebViewCreated callback. So a client may register
 * before or after the page makes its view.
 */
package com.oppo.store.web.component.service

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.webview2.BaseWebEventHandler
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.oppo.store.webview.WebBrowserFragment2

/** IWebService over the built H5 module: its pages are WebBrowserFragment2 with the url and flags in the arguments. */
@Route(path = "/webcomponent/webservice")
class WebServiceImpl : IWebService {

    /**
     * The router's init call needs no setup here.
     */
    override fun init(context: Context?) {
    }

    override fun createWebFragment(
        url: String,
        reserveToolbarHeight: Boolean,
        fitSystemWindows: Boolean,
        showProgressBar: Boolean,
        sourceType: String,
        channel: String,
        versionCode: String
    ): Fragment = WebBrowserFragment2().apply {
        // sourceType, channel and versionCode go under source_type, s_channel and s_version, and
        // the empty-string defaults are stored as empty strings, not left out.
        arguments = Bundle().apply {
            putString("url", url)
            putBoolean("reserveToolbarHeight", reserveToolbarHeight)
            putBoolean("fitSystemWindows", fitSystemWindows)
            putBoolean("showProgressBar", showProgressBar)
            putString("source_type", sourceType)
            putString("s_channel", channel)
            putString("s_version", versionCode)
        }
    }

    /**
     * Null for a null fragment, for any other fragment type, or while the page has not yet set
     * mWebView.
     */
    override fun getWebViewByFragment(activity: Activity, fragment: Fragment?): WebView? =
        (fragment as? WebBrowserFragment2)?.mWebView

    /**
     * The events go through the page WebView's hook dispatcher, which carries no commit-visible, new-window or
     * icon events, so those never reach the client.
     */
    override fun registerIWebClient(fragment: Fragment?, client: IWebClient) = addHook(fragment, object : BaseWebEventHandler() {
        // Each override passes the dispatcher's non-null arguments to the client's nullable
        // parameters and returns the client's answer unchanged.
        override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) = client.onPageStarted(webView, url, favicon)

        override fun onPageFinished(webView: WebView, url: String) = client.onPageFinished(webView, url)

        override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) =
            client.onReceivedError(webView, errorCode, description, failingUrl)

        override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) =
            client.onReceivedSslError(webView, handler, error)

        override fun shouldOverrideUrlLoading(webView: WebView, url: String) = client.shouldOverrideUrlLoading(webView, url)

        override fun shouldInterceptRequest(webView: WebView, url: String) = client.shouldInterceptRequest(webView, url)

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest) = client.shouldInterceptRequest(view, request)
    })

    /**
     * Only title, progress, console and custom-view events are forwarded; the dispatcher's
     * newProgress reaches the client as progress.
     */
    override fun registerIWebChromeClient(fragment: Fragment?, client: IWebChromeClient) = addHook(fragment, object : BaseWebEventHandler() {
        override fun onReceivedTitle(webView: WebView, title: String) = client.onReceivedTitle(webView, title)

        override fun onProgressChanged(webView: WebView, newProgress: Int) = client.onProgressChanged(webView, newProgress)

        override fun onConsoleMessage(consoleMessage: ConsoleMessage) = client.onConsoleMessage(consoleMessage)

        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) = client.onShowCustomView(view, callback)

        override fun onHideCustomView() = client.onHideCustomView()
    })

    /** Adds [hook] to the page's WebView now, or when the page makes it (after any earlier onWebViewCreated). */
    private fun addHook(fragment: Fragment?, hook: BaseWebEventHandler) {
        // A null fragment or one of another type is ignored without error, so that client hears
        // nothing.
        val page = fragment as? WebBrowserFragment2 ?: return
        val webView = page.mWebView
        // When the WebView already exists, the hook goes on directly and onWebViewCreated is left
        // as it was.
        if (webView != null) {
            webView.webHookDispatcher.addWebHook(hook)
            return
        }
        // The earlier callback is kept and run first, so an existing listener and hooks from
        // earlier register calls still run; repeated registrations chain in order, and hooks are
        // added in the order they were registered.
        val earlier = page.onWebViewCreated
        page.onWebViewCreated = { created ->
            earlier?.invoke(created)
            created?.webHookDispatcher?.addWebHook(hook)
            null
        }
    }
}
