/*
 * Mirrors WebViewClient's page callbacks with every argument nullable: load start, commit and
 * finish, errors, SSL errors, request interception and URL overriding, for a module that follows a
 * hosted page.
 */
package com.oppo.store.web.component.service

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** The page events of a web fragment that [IWebService.registerIWebClient] hands to another module. */
interface IWebClient {
    fun onPageCommitVisible(view: WebView?, url: String?)

    fun onPageFinished(view: WebView?, url: String?)

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    fun onReceivedError(view: WebView?, errorCode: Int?, description: String?, failingUrl: String?)

    fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?)

    /**
     * WebServiceImpl returns this response as its hook's answer, and it forwards each of the two
     * overloads separately.
     */
    fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse?

    fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse?

    fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
}
