package com.heytap.store.base.core.http

import android.content.Context
import com.platform.usercenter.shop.common.util.UcHttpUtils

/**
 * The store's URL and cookie helpers. This app's copy of them is [UcHttpUtils]: the rules live there.
 */
object HttpUtils {

    /** Whether [url] uses the http or https scheme. */
    @JvmStatic
    fun isHttpUrl(url: String?): Boolean = UcHttpUtils.isHttpUrl(url)

    /** Whether [url] is one of the privacy or agreement pages (they get no cookies). */
    @JvmStatic
    fun isPrivacyUrl(url: String?): Boolean = UcHttpUtils.isPrivacyUrl(url)

    /** Whether [url] is the bank's return page (it gets no cookies). */
    @JvmStatic
    fun isCCBBackUrl(url: String?): Boolean = UcHttpUtils.isCCBBackUrl(url)

    /** Sets the sa_distinct_id cookie of [url]'s domain to [distinctId] again. */
    @JvmStatic
    fun updateCookieDistinctId(context: Context, url: String, distinctId: String) =
        UcHttpUtils.updateCookieDistinctId(context, url, distinctId)
}
