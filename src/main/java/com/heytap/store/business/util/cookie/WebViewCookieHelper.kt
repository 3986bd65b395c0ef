package com.heytap.store.business.util.cookie

import android.content.Context
import android.webkit.CookieManager
import com.platform.usercenter.shop.common.util.UcHttpUtils

/**
 * The store's web cookie helper. This app's copy of its rules is [UcHttpUtils] (the common store
 * cookies, the token cookies of whitelisted hosts, the cookie domain of a url): each call hands on
 * to it.
 */
object WebViewCookieHelper {

    /** Writes extra cookies of a page's domain, after the common ones. */
    interface CookieInjectInterface : UcHttpUtils.CookieInjectInterface

    @JvmStatic
    fun getUrlDomain(url: String?): String = UcHttpUtils.getUrlDomain(url) ?: ""

    /**
     * Writes the common store cookies of [url]'s domain in the background, then the page's own
     * [cookieHashKey]=[cookieValue] (with [cookieMaxAge] when given), then what [injector] adds.
     */
    @JvmStatic
    /** The default cookies and the ones [injector] adds. */
    fun setDefaultCookieAsync(url: String, context: Context, injector: CookieInjectInterface?) =
        setDefaultCookieAsync(url, context, null, null, null, injector)

    fun setDefaultCookieAsync(
        url: String, context: Context, cookieHashKey: String?, cookieValue: String?,
        cookieMaxAge: String?, injector: CookieInjectInterface?
    ) {
        UcHttpUtils.setDefaultCookieAsync(url, context) { cookieManager: CookieManager, urlDomain: String ->
            if (!cookieHashKey.isNullOrEmpty()) {
                val maxAge = if (cookieMaxAge.isNullOrEmpty()) "" else ";max-age=$cookieMaxAge"
                cookieManager.setCookie(urlDomain, "$cookieHashKey=${cookieValue ?: ""}$maxAge")
            }
            injector?.injectCookieData(cookieManager, urlDomain)
        }
    }

    /** Writes the account's token cookies of [url]'s domain when the host is whitelisted. */
    @JvmStatic
    fun setCookieWithToken(url: String, context: Context, token: String) {
        UcHttpUtils.setCookieWithToken(url, context)
    }
}
