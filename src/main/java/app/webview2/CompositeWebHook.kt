/*
 * Fans WebView callbacks out to a list of listeners in the order they were added. Callbacks that
 * return nothing reach every listener. Callbacks that return a Boolean stop at the first listener
 * returning true, and the request-interception callbacks stop at the first non-null response. The
 * list is copy-on-write, so each loop runs over a snapshot even while listeners are added or
 * cleared. Listeners are added singly or in bulk, looked up by exact class, or all removed at
 * once.
 */
package app.webview2

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Forwards every callback to all registered hooks; callbacks that return a result
 * stop at the first hook that handles them.
 */
class CompositeWebHook : WebViewListener {

    /**
     * Copy-on-write, so each loop iterates a snapshot: a listener added or cleared during a
     * callback does not change that pass. Duplicates are kept and are called once per entry.
     */
    private val webHooks: MutableList<WebViewListener> = CopyOnWriteArrayList()

    /**
     * A true from any listener ends the loop, so listeners added later never see that message;
     * false means no listener handled it.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        for (webHook in webHooks) {
            if (webHook.onConsoleMessage(consoleMessage)) {
                return true
            }
        }
        return false
    }

    /**
     * Every listener is told, in insertion order, with no early exit.
     */
    override fun onDestroy(webView: WebView) {
        for (webHook in webHooks) {
            webHook.onDestroy(webView)
        }
    }

    /**
     * Every listener gets the same callback object, so more than one may answer the same prompt.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        for (webHook in webHooks) {
            webHook.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onHideCustomView() {
        for (webHook in webHooks) {
            webHook.onHideCustomView()
        }
    }

    /**
     * With listeners A then B, if A returns true, B is never called and true is returned.
     */
    override fun onJsAlert(webView: WebView, url: String, message: String, result: JsResult): Boolean {
        for (webHook in webHooks) {
            if (webHook.onJsAlert(webView, url, message, result)) {
                return true
            }
        }
        return false
    }

    override fun onJsBeforeUnload(webView: WebView, url: String, message: String, result: JsResult): Boolean {
        for (webHook in webHooks) {
            if (webHook.onJsBeforeUnload(webView, url, message, result)) {
                return true
            }
        }
        return false
    }

    override fun onJsConfirm(webView: WebView, url: String, message: String, result: JsResult): Boolean {
        for (webHook in webHooks) {
            if (webHook.onJsConfirm(webView, url, message, result)) {
                return true
            }
        }
        return false
    }

    override fun onJsPrompt(webView: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
        for (webHook in webHooks) {
            if (webHook.onJsPrompt(webView, url, message, defaultValue, result)) {
                return true
            }
        }
        return false
    }

    override fun onPageFinished(webView: WebView, url: String) {
        for (webHook in webHooks) {
            webHook.onPageFinished(webView, url)
        }
    }

    override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
        for (webHook in webHooks) {
            webHook.onPageStarted(webView, url, bitmap)
        }
    }

    /**
     * The same request object goes to all listeners, so more than one may grant or deny it.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        for (webHook in webHooks) {
            webHook.onPermissionRequest(request)
        }
    }

    override fun onProgressChanged(webView: WebView, progress: Int) {
        for (webHook in webHooks) {
            webHook.onProgressChanged(webView, progress)
        }
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, url: String) {
        for (webHook in webHooks) {
            webHook.onReceivedError(webView, errorCode, description, url)
        }
    }

    override fun onReceivedHttpError(webView: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        for (webHook in webHooks) {
            webHook.onReceivedHttpError(webView, request, errorResponse)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        for (webHook in webHooks) {
            webHook.onReceivedSslError(view, handler, error)
        }
    }

    override fun onReceivedTitle(webView: WebView, title: String) {
        for (webHook in webHooks) {
            webHook.onReceivedTitle(webView, title)
        }
    }

    /**
     * Returns true only if some listener handled the lost render process; with no listeners it
     * returns false.
     */
    override fun onRenderProcessGone(webView: WebView, detail: RenderProcessGoneDetail): Boolean {
        for (webHook in webHooks) {
            if (webHook.onRenderProcessGone(webView, detail)) {
                return true
            }
        }
        return false
    }

    override fun onShowCustomView(webView: View, callback: WebChromeClient.CustomViewCallback) {
        for (webHook in webHooks) {
            webHook.onShowCustomView(webView, callback)
        }
    }

    /**
     * Stops at the first listener that takes the file chooser, so only that listener gets the path
     * callback.
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        for (webHook in webHooks) {
            if (webHook.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true
            }
        }
        return false
    }

    /**
     * The first listener returning a non-null response wins and later ones are skipped; null means
     * no listener intercepted the request.
     */
    override fun shouldInterceptRequest(webview: WebView, request: WebResourceRequest): WebResourceResponse? {
        for (webHook in webHooks) {
            val ret = webHook.shouldInterceptRequest(webview, request)
            if (ret != null) {
                return ret
            }
        }
        return null
    }

    /**
     * Same first-non-null rule as the request overload, keyed by the URL string.
     */
    override fun shouldInterceptRequest(webview: WebView, url: String): WebResourceResponse? {
        for (webHook in webHooks) {
            val ret = webHook.shouldInterceptRequest(webview, url)
            if (ret != null) {
                return ret
            }
        }
        return null
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        for (webHook in webHooks) {
            if (webHook.shouldOverrideUrlLoading(webView, url)) {
                return true
            }
        }
        return false
    }

    /**
     * This request-based error overload also reaches every listener, like the URL-based one.
     */
    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        for (webHook in webHooks) {
            webHook.onReceivedError(webView, request, error)
        }
    }

    /**
     * Removes every listener; a loop already running keeps its snapshot and finishes with the old
     * list.
     */
    fun clearWebHooks() = webHooks.clear()

    /**
     * Matches the exact runtime class, so a subclass of clazz is not found; with several of that
     * class, the earliest added is returned.
     */
    fun findWebHook(clazz: Class<*>): WebViewListener? {
        for (webHook in webHooks) {
            if (webHook.javaClass == clazz) return webHook
        }
        return null
    }

    /**
     * Appends to the end, so this listener is asked after all earlier ones in the short-circuiting
     * callbacks.
     */
    fun addWebHook(webHook: WebViewListener) {
        this.webHooks.add(webHook)
    }

    /**
     * Adds in the collection's iteration order, copying the backing array once for the whole
     * collection.
     */
    fun addWebHooks(webHooks: Collection<WebViewListener>) {
        this.webHooks.addAll(webHooks)
    }
}
