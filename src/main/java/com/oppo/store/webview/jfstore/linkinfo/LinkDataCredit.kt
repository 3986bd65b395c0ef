/*
 * Holds a parsed credit link payload: a tracking id, a download URL and a list of per-target link
 * details, all nullable with null defaults.
 */
package com.oppo.store.webview.jfstore.linkinfo

import androidx.annotation.Keep

@Keep
data class LinkDataCredit(
    val trackId: String? = null,
    val downloadUrl: String? = null,
    val linkDetail: List<LinkDetail>? = null
) {
    @Keep
    data class LinkDetail(
        val linkType: String? = null,
        val appVersion: String? = null,
        val packageName: String? = null,
        val linkUrl: String? = null,
        val osVersion: String? = null,
        val enter_from: String? =null
    )
}
