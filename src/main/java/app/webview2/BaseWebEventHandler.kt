/*
 * Gives every WebViewListener callback a do-nothing default, so a subclass overrides only the
 * events it cares about, as the render-crash client does with onRenderProcessGone. Boolean hooks
 * return false and request hooks return null, which report the event as not handled. Void hooks
 * ignore their arguments. The three extra open hooks, for keys, back presses and activity results,
 * are not part of WebViewListener. They let a subclass claim those events by returning true.
 */
package app.webview2

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

abstract class BaseWebEventHandler : WebViewListener {
    /**
     * Returns false so the key event is reported as not consumed and can be handled elsewhere.
     */
    open fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean = false

    open fun onBackPressed(): Boolean = false

    /**
     * False means this handler did not take the result, so another consumer may still look at it.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent): Boolean=false

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {}

    override fun onPageFinished(webView: WebView, url: String) {}

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
    }

    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {

    }

    override fun onReceivedHttpError(
        webView: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
    }

    override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) {

    }

    /**
     * False reports the render-process crash as unhandled. Subclasses that can recover must
     * override this to return true.
     */
    override fun onRenderProcessGone(webView: WebView, detail: RenderProcessGoneDetail): Boolean {
        return false
    }

    override fun onReceivedTitle(webView: WebView, title: String) {}
    override fun onProgressChanged(webView: WebView, newProgress: Int) {}
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return false
    }

    /**
     * Returns false without touching filePathCallback, so it does not claim the chooser request or
     * keep the callback.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        return false
    }

    override fun onGeolocationPermissionsShowPrompt(

        origin: String,
        callback: GeolocationPermissions.Callback

    ) {

    }

    /**
     * False for each JavaScript dialog hook leaves the dialog to WebView's own default handling.
     */
    override fun onJsAlert(webView: WebView, url: String, message: String, result: JsResult) = false

    override fun onJsConfirm(webView: WebView, url: String, message: String, result: JsResult) = false

    override fun onJsPrompt(
        webView: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ) = false

    override fun onJsBeforeUnload(webView: WebView, url: String, message: String, result: JsResult) = false

    override fun shouldOverrideUrlLoading(webView: WebView, url: String) = false

    /**
     * A null response from either overload means the request is not intercepted and loads from the
     * network as usual.
     */
    override  fun shouldInterceptRequest(webView: WebView, url: String): WebResourceResponse? = null

    override  fun shouldInterceptRequest(view:WebView, request: WebResourceRequest):WebResourceResponse? =  null

    override fun onPermissionRequest(request: PermissionRequest) {
    }

    override fun onShowCustomView(
        webView: View,
        callback: WebChromeClient.CustomViewCallback
    ) {
    }

    override fun onHideCustomView() {
    }

    override fun onDestroy(webView: WebView) {
    }
}
