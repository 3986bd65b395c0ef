/*
 * Routes the WebView's page-lifecycle, error, SSL and request-interception callbacks for a store
 * H5 page to an optional business-side IWebClient and to the delegates reached through
 * DelegateManager and WebViewSettingDelegate. When a page starts, it resets the toolbar title,
 * menu, top-right controls and share items, and posts the new URL on RxBus. When a page finishes,
 * it installs a default menu if the page set none. Errors mark the URL-override delegate as past
 * its first load; the legacy error callback also swaps in an error view whose click listener
 * reloads the received URL.
 */
package com.oppo.store.web.client

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.util.Pair
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.deeplink.PatternUtil
import com.heytap.store.base.core.util.thread.MainLooper
import com.oplus.member.R
import com.oppo.store.web.WebBrowserActivity
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.component.service.IWebClient
import com.oppo.store.web.delegate.DelegateManager
import com.oppo.store.web.delegate.WebViewSettingDelegate
import com.oppo.store.web.jsbridge.TopRightControlBean
import com.oppo.store.web.util.isCCPUrl
import com.oppo.store.web.util.isH5DetailUrl

/**
 * 商城H5 WebViewClient
 */
class StoreWebViewClient(private val webViewSettingDelegate: WebViewSettingDelegate, val delegateManager: DelegateManager?) : WebViewClient() {

    private val TAG: String = "javaClass"

    /**
     * Read once at construction, whereas activity and isAdded below are read from the delegate on
     * every access.
     */
    val fragment: WebBrowserFragment = webViewSettingDelegate.fragment
    //业务方自己的WebViewClientBusiness
    var iWebViewClient: IWebClient? = null

    val activity: FragmentActivity
        get() = webViewSettingDelegate.activity

    val isAdded: Boolean
        get() = webViewSettingDelegate.isAdded

    /**
     * Only resets the menu and the isFirst flag; unlike the legacy onReceivedError, it neither
     * shows an error view nor notifies iWebViewClient.
     */
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        setErrorState(view)
    }

    /**
     * Legacy error callback: forwards to the business client first, then shows a network or H5
     * error view through receivedError.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (iWebViewClient != null) {
            iWebViewClient!!.onReceivedError(view, errorCode, description, failingUrl)
        }
        receivedError()
    }

    /**
     * Like the HTTP error callback, this only restores the default menu and leaves the loading and
     * error views untouched.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        setErrorState(view)
    }

    /**
     * Forwarded to the business client only when both view and url are non-null.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        if (view == null)
            return
        if (url == null)
            return
        if (iWebViewClient != null) {
            iWebViewClient!!.onPageCommitVisible(view, url)
        }
    }

    /**
     * This overload defers entirely to the business client; with none set it returns null, so
     * WebView fetches the URL itself.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return iWebViewClient?.shouldInterceptRequest(view, url)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // This callback may run off the main thread, so hiding the loading view is posted to the
        // UI thread.
        MainLooper.runOnUiThread {
            if (webViewSettingDelegate.binding?.loadingView?.visibility == View.VISIBLE && isAdded) {
                webViewSettingDelegate.binding?.loadingView?.hideLoadingView()
            }
        }
        // A non-null response from the business client wins; otherwise default handling applies.
        if (iWebViewClient != null) {
            val inter = iWebViewClient!!.shouldInterceptRequest(view, request)
            if (inter != null)
                return inter
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Internal menu handling runs before the business callback, so the business client sees the
     * default menu already applied.
     */
    override fun onPageFinished(view: WebView?, s: String?) {
        super.onPageFinished(view, s)
        pageFinished(view, s)
        if (iWebViewClient != null) {
            iWebViewClient!!.onPageFinished(view, s)
        }
    }

    /**
     * A null URL becomes an empty string so the contains checks in pageStarted cannot fail, but
     * the business client still gets the original value.
     */
    override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, s, bitmap)
        pageStarted(view, s?:"")
        if (iWebViewClient != null) {
            iWebViewClient!!.onPageStarted(view, s, bitmap)
        }
    }

    /**
     * Without a DelegateManager or URL-override delegate this returns false, and WebView loads the
     * URL itself; a null url is passed on as an empty string.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return delegateManager?.urlOverrideDelegate?.handleShouldOverrideUrlLoading(view, url ?: "", webViewSettingDelegate.outHeaders)
                ?: false
    }

    /**
     * The business client is notified before any other check. If the fragment is not added, the
     * method returns there. With UrlConfig.WEB_DEBUG the load proceeds; otherwise the choice is
     * left to the SSL dialog, if one exists.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (iWebViewClient != null) {
            iWebViewClient!!.onReceivedSslError(view, handler, error)
        }
        if (!isAdded) {
            return
        }
        if (UrlConfig.WEB_DEBUG) {
            handler.proceed()
            return
        }
        if (webViewSettingDelegate.webBrowserDialog != null) {
            webViewSettingDelegate.webBrowserDialog!!.showSslErrorDialog(activity, handler, view.url)
        }
    }

    /**
     * Sets the default menu only when the page set no menu and the URL does not match the product
     * index pattern; for example, ".../product/index?id=1" keeps its current menu.
     */
    private fun pageFinished(view: WebView?, url: String?) {
        if (!fragment.isAdded || view == null)
            return
        if (!(delegateManager?.toolBarDelegate?.isSetMenu ?: false) && !PatternUtil.find(url, "/product/index[\\s\\S]*")) {
            delegateManager?.toolBarDelegate?.setDefaultMenu(view)
        }
    }

    private fun pageStarted(view: WebView?, url: String) {
        if (!fragment.isAdded || view == null)
            return

        // When a credit load is flagged and the task center page starts, the page is reloaded once
        // and the flag cleared, so the next start does not reload again.
        if (delegateManager?.urlOverrideDelegate?.isLoadCredit == true && url.contains("taskCenter/index")) {
            webViewSettingDelegate.webView?.reload()
            delegateManager?.urlOverrideDelegate?.isLoadCredit = false
        }

        // Clears the previous page's titles. The back-title text is left unchanged for URLs
        // containing the one host checked below.
        delegateManager?.toolBarDelegate?.startTitle = "加载中..."
        if (!url.contains("https://olss-online.oppo.com"))
            delegateManager?.toolBarDelegate?.actionBarBinding?.webBrowerBackTitel?.text = delegateManager?.toolBarDelegate?.startTitle
        delegateManager?.toolBarDelegate?.clientTitleBean?.title = null
        delegateManager?.toolBarDelegate?.finishTitle = null
        // Uses view.url rather than the callback URL, so the stored and broadcast URL is whatever
        // the WebView currently reports.
        updateCurrentUrl(view.url)
        //重置导航栏右边控制
        delegateManager?.menuDelegate?.controlTopRight(TopRightControlBean())
        if (webViewSettingDelegate.binding?.loadingView?.visibility == View.VISIBLE && fragment.isAdded) {
            webViewSettingDelegate.binding?.loadingView?.hideLoadingView()
        }
        //重置分享的Item
        delegateManager?.toolBarDelegate?.setTabStrings()
        // Cleared on every page start so that pageFinished and setErrorState install the default
        // menu unless the new page sets its own.
        delegateManager?.toolBarDelegate?.isSetMenu = false
        activity.setTitle("")
        // For pages that are not detail pages, hideAppBar is called with false; CCP forum pages
        // pass false as the second argument and all others pass null.
        if (!isH5DetailUrl(view.url)) {
            val isCCPForum = isCCPUrl(view.url)
            (fragment.requireActivity() as? WebBrowserActivity)?.hideAppBar(false, if (isCCPForum) false else null)
        }
    }

    /**
     * 更新当前加载的URL
     */
    private fun updateCurrentUrl(url: String?, isPost: Boolean = false) {
        // A null URL is stored as an empty string, but the RxBus event carries the original value
        // paired with isPost, which is false for every call in this class.
        fragment.setCurrentUrl(url ?: "")
        RxBus.get().post(RxBus.Event("webview_url_changed", Pair(url, isPost)))
    }

    private fun setErrorState(view: WebView) {
        delegateManager?.urlOverrideDelegate?.isFirst = false
        // A null isSetMenu, meaning there is no toolbar delegate, skips the default menu.
        if (delegateManager?.toolBarDelegate?.isSetMenu == false) {
            delegateManager?.toolBarDelegate?.setDefaultMenu(view)
        }
    }

    /**
     * Online, it shows an H5 load error and makes the progress bar visible. Offline, it first lets
     * a full-screen transparent activity finish itself; if that does not happen, it shows a
     * network-error view. Each view gets its own new reload listener.
     */
    private fun receivedError() {
        if (!fragment.isAdded) {
            return
        }
        if (ConnectivityManagerProxy.checkNetworkState(fragment.requireActivity().applicationContext)) {
            webViewSettingDelegate.binding?.loadingView?.showLoadingH5UrlError(R.string.loading_h5_error, reloadWebView())
            webViewSettingDelegate.binding?.progressBarBrowser?.visibility = View.VISIBLE
        } else {
            if (fragment.finishFullScreenTransparentWebActivity())
                return
            webViewSettingDelegate.binding?.loadingView?.showLoadingFragmentNetworkError(reloadWebView())
        }
    }

    /**
     * The listener does nothing while offline. Otherwise it clears cached history, reloads
     * mReceivedUrl through the login check and hides the loading view if it is still shown.
     */
    private fun reloadWebView(): View.OnClickListener {
        return View.OnClickListener {
            if (!ConnectivityManagerProxy.checkNetworkState(it.context.applicationContext)) {
                return@OnClickListener
            }
            webViewSettingDelegate.webViewNavigationMaintainer?.clearCacheHistory()
            delegateManager?.webViewDelegate?.checkLoginBeforeLoadUrl(fragment.mReceivedUrl, null)
            if (webViewSettingDelegate.binding?.loadingView?.visibility == View.VISIBLE) {
                webViewSettingDelegate.binding?.loadingView?.hideLoadingView()
            }
        }
    }

}
