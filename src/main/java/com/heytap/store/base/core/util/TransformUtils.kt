package com.heytap.store.base.core.util

import android.net.Uri
import com.heytap.store.business.rn.service.RnConstant

/** Link checks of the store's routes, and the store's links built from a base, a path and parameters. */
object TransformUtils {

    const val QUICK_PROGRAM_SCHEME = "hap"

    /** A quick-program link (hap://...), which needs the instant platform to open. */
    @JvmStatic
    fun isNoSupportQuickProgram(link: String?): Boolean =
        link?.trim()?.startsWith("$QUICK_PROGRAM_SCHEME://", ignoreCase = true) == true

    /**
     * [url] with [path] appended and each non-null parameter added to the query (after the link's
     * own query, if it has one), values URL-encoded.
     */
    @JvmStatic
    fun getSplitUrl(url: String, path: String, params: Map<String, Any?>): String {
        val builder = StringBuilder(url).append(path)
        params.forEach { (key, value) ->
            if (value != null) {
                builder.append(if (builder.contains('?')) '&' else '?')
                    .append(key).append('=').append(Uri.encode(value.toString()))
            }
        }
        return builder.toString()
    }

    /** The search page's deep link carrying [params] (hint, word, category, source ...). */
    @JvmStatic
    fun getSearchPageDpUrl(params: Map<String, Any?>): String =
        getSplitUrl(RnConstant.RN_PRODUCT_SEARCH_DISCOVER_DP, "", params)
}
