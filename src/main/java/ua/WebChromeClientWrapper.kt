/*
 * Every callback first goes to the CompositeWebHook. Progress, title and custom-view callbacks
 * always call the dispatcher and then super. Callbacks that return a Boolean return true as soon
 * as the dispatcher returns true, and otherwise return super's result. The permission and
 * geolocation callbacks reach only the dispatcher.
 */
package ua

import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.webview2.CompositeWebHook

/**
 * The WebChromeClient twin of [DelegatingWebViewClient]: each callback goes to the hook dispatcher
 * first; a hook that handles it (true) ends it, else the default WebChromeClient behaviour runs.
 */
open class WebChromeClientWrapper(private val mWebHookDispatcher: CompositeWebHook) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        mWebHookDispatcher.onProgressChanged(view, newProgress)
        super.onProgressChanged(view, newProgress)
    }

    /**
     * The hooks receive an empty string when the title is null, while super still gets the
     * original null.
     */
    override fun onReceivedTitle(view: WebView, title: String?) {
        mWebHookDispatcher.onReceivedTitle(view, title ?: "")
        super.onReceivedTitle(view, title)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        mWebHookDispatcher.onShowCustomView(view, callback)
        super.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        mWebHookDispatcher.onHideCustomView()
        super.onHideCustomView()
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (mWebHookDispatcher.onConsoleMessage(consoleMessage)) return true
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * When a hook returns true, that hook owns result and must confirm or cancel it. Otherwise
     * super's default decides whether the WebView shows its own dialog.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (mWebHookDispatcher.onJsAlert(view, url, message, result)) return true
        return super.onJsAlert(view, url, message, result)
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (mWebHookDispatcher.onJsConfirm(view, url, message, result)) return true
        return super.onJsConfirm(view, url, message, result)
    }

    override fun onJsBeforeUnload(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (mWebHookDispatcher.onJsBeforeUnload(view, url, message, result)) return true
        return super.onJsBeforeUnload(view, url, message, result)
    }

    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String?, result: JsPromptResult): Boolean {
        // A null defaultValue reaches the hooks as an empty string, while super still gets null.
        if (mWebHookDispatcher.onJsPrompt(view, url, message, defaultValue ?: "", result)) return true
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // True means the hook now owns filePathCallback. The default WebChromeClient returns
        // false, and then no chooser is shown.
        if (mWebHookDispatcher.onShowFileChooser(webView, filePathCallback, fileChooserParams)) return true
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    /**
     * super is not called, so granting or denying the request is left entirely to the hooks.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        mWebHookDispatcher.onPermissionRequest(request)
    }

    /**
     * Only the dispatcher sees the prompt, along with the callback that answers for this origin.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        mWebHookDispatcher.onGeolocationPermissionsShowPrompt(origin, callback)
    }
}
