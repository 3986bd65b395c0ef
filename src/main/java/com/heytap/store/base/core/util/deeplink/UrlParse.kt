package com.heytap.store.base.core.util.deeplink

import android.net.Uri

/** Reads the query of a link. */
class UrlParse {

    /** The query parameters of [url], decoded, in their order (the last value of a repeated name); empty for none. */
    fun getUrlParams(url: String?): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        if (url.isNullOrEmpty()) return params
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            return params
        }
        if (uri.isOpaque) return params
        for (name in uri.queryParameterNames) {
            params[name] = uri.getQueryParameters(name).lastOrNull() ?: ""
        }
        return params
    }
}
