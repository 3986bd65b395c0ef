package com.platform.account.webview.fragment

import android.net.Uri
import com.heytap.webpro.core.WebProActivity
import com.heytap.webpro.core.WebProFragment

/**
 * The account web page. Its arguments are the starting intent's extras, so the address is the
 * fragment's own (WebProFragment.Builder) or, failing that, the one the intent gave the web
 * activity.
 */
class AccountWebViewFragment : WebProFragment() {

    override fun getUri(): Uri? {
        return super.getUri() ?: arguments?.getParcelable(WebProActivity.EXTRA_URI)
    }

    /** A back step: the page's own history first, then the page (and its screen) closes. */
    fun checkWebViewBack() {
        val webView = mWebView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            activity?.finish()
        }
    }
}
