package com.heytap.store.homemodule

import com.oppo.store.webview.WebBrowserFragment2

/**
 * The H5 page of a web tab in the store home: the store's web page fragment that reports its
 * scroll offset to the home page and scrolls back to the top on request.
 */
open class HomeWebFragment : WebBrowserFragment2() {
    /** Gets the page's scroll offset in px and false (a scroll, not a forced update). */
    var onScrollListener: ((scrollY: Int, canScroll: Boolean) -> Unit)? = null

    override fun scrollChangeUi(scrollX: Int, scrollY: Int) {
        super.scrollChangeUi(scrollX, scrollY)
        onScrollListener?.invoke(mWebView?.scrollY ?: 0, false)
    }

    fun scrollToTop() {
        mWebView?.scrollTo(0, 0)
    }
}
