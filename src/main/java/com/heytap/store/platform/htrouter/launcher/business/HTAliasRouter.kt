package com.heytap.store.platform.htrouter.launcher.business

import com.heytap.store.platform.htrouter.facade.Postcard

private const val ALIAS_ORIGINAL_URL = "origin_url"

/**
 * Returns null when no original URL was stored on this postcard.
 */
fun Postcard.getOriginalUrl(): String? {
    return bundle.getString(ALIAS_ORIGINAL_URL)
}

fun Postcard.withOriginalUrl(url: String): Postcard {
    return withString(ALIAS_ORIGINAL_URL, url)
}
