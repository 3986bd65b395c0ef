/*
 * Builds a web fragment through an IWebService found by the router, adds it to a container, and
 * adapts the service's nullable callback interfaces onto the standard WebChromeClient and
 * WebProViewClient. created must run before getWebView and the register methods, because they all
 * pass webFragment to the service and it is null until then. When the service lookup yields null,
 * every method does nothing or returns null. Each adapter drops a callback whose required
 * arguments are null and returns false or null in place of a result.
 */
package com.platform.usercenter.webview.ui

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.webpro.core.WebProViewClient
import com.oppo.store.web.component.service.IWebChromeClient
import com.oppo.store.web.component.service.IWebClient
import com.oppo.store.web.component.service.IWebService
import com.platform.usercenter.shop.common.util.MemberConstant

class StoreWebFragmentCreator {
    /**
     * Set only by created, and only when the service returns a non-null fragment. Otherwise it
     * keeps its previous value, which starts as null.
     */
    var webFragment: Fragment? = null
    /**
     * Looked up once per instance at construction. Null here disables every method of this class.
     */
    val service: IWebService? = HTAliasRouter.getInstance()
        .getService(
            IWebService::class.java
        )

    /**
     * The three boolean flags and the source, channel and version values are handed to the service
     * unchanged, and resId is the container the fragment is added into. Calling this again adds
     * another fragment and points webFragment at the newest one.
     */
    fun created(fm: FragmentManager, url: String, resId: Int) {
        service?.let {
            val fragment = it.createWebFragment(
                url,
                false,
                true,
                true,
                MemberConstant.appSourceType,
                MemberConstant.appChannel,
                MemberConstant.getApkVersionCode()
            )
            // A null fragment adds nothing and leaves webFragment as it was.
            if (fragment != null) {
                this.webFragment = fragment
                FragmentUtils.add(fm, fragment, resId)
            }
        }
    }

    fun getWebView(activity: Activity): WebView? {
        // Returns null when the service is missing. It may also be asked with a null fragment if
        // created has not succeeded.
        return service?.getWebViewByFragment(activity, webFragment)
    }

    /**
     * 监听网页相关状态
     *
     * @param webChromeClient
     */
    fun registerWebChromeClient(webChromeClient: WebChromeClient?) {
        if (webChromeClient == null) {
            return
        }
        if (service != null) {
            // Registers against whatever webFragment holds right now, so a fragment created later
            // does not receive this client.
            service.registerIWebChromeClient(webFragment, object : IWebChromeClient {
                override fun onHideCustomView() {
                    webChromeClient.onHideCustomView()
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (view == null || title == null) return
                    webChromeClient.onReceivedTitle(view, title)
                }

                override fun onShowCustomView(
                    view: View?,
                    callback: CustomViewCallback?
                ) {
                    if (view == null || callback == null) return
                    // A View can have only one parent, so it is detached first. Otherwise adding
                    // it to the client's container would throw IllegalStateException.
                    val parent = view.parent
                    if (parent is ViewGroup) {
                        parent.removeView(view)
                    }
                    webChromeClient.onShowCustomView(view, callback)
                }

                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean?,
                    isUserGesture: Boolean?,
                    resultMsg: Message?
                ): Boolean {
                    // When any argument is null, false is returned without forwarding, so no new
                    // window is created.
                    return if (view == null || isDialog == null || isUserGesture == null || resultMsg == null) false else webChromeClient.onCreateWindow(
                        view,
                        isDialog,
                        isUserGesture,
                        resultMsg
                    )
                }

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // Returning false reports the console message as not handled.
                    return if (consoleMessage == null) {
                        false
                    }else webChromeClient.onConsoleMessage(consoleMessage)
                }

                override fun onProgressChanged(view: WebView?, progress: Int?) {
                    // Progress updates arriving with a null view or value are dropped, so the
                    // client may not see every step.
                    if (view == null || progress == null) return
                    webChromeClient.onProgressChanged(view, progress)
                }

                override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                    if (view == null || icon == null) return
                    webChromeClient.onReceivedIcon(view, icon)
                }
            })
        }
    }

    /**
     * 监听网页相关状态
     *
     * @param webClient
     */
    fun registerWebClient(webClient: WebProViewClient?) {
        if (webClient == null) {
            return
        }
        if (service != null) {
            // Like the chrome client, this binds to the current webFragment and must follow a
            // successful created.
            service.registerIWebClient(webFragment, object : IWebClient {
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    if (view == null || url == null) return
                    webClient.onPageCommitVisible(view, url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    if (view == null || url == null) return
                    webClient.onPageFinished(view, url)
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    // A page start is forwarded even when favicon is null.
                    if (view == null || url == null) return
                    webClient.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int?,
                    description: String?,
                    failingUrl: String?
                ) {
                    // An error report missing any of its four fields is dropped silently.
                    if (view == null || errorCode == null || description == null || failingUrl == null) return
                    webClient.onReceivedError(view, errorCode, description, failingUrl)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // With any null argument the handler is neither proceeded nor cancelled here.
                    if (view == null || handler == null || error == null) return
                    webClient.onReceivedSslError(view, handler, error)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // Returning null tells WebView to load the resource itself.
                    if (view == null || request == null) return null
                    return webClient.shouldInterceptRequest(view, request)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    url: String?
                ): WebResourceResponse? {
                    // Same as the request overload but keyed by URL string, with the same null
                    // fallback.
                    if (view == null || url == null) return null
                    return webClient.shouldInterceptRequest(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Returning false lets the WebView load the URL itself instead of treating it
                    // as handled.
                    if (view == null || url == null) return false
                    return webClient.shouldOverrideUrlLoading(view, url)
                }
            })
        }
    }
}
