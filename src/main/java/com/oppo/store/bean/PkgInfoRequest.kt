/*
 * Bundles client and Android version strings with a list of PkgInfo entries.
 */
package com.oppo.store.bean

import androidx.annotation.Keep

@Keep
data class PkgInfoRequest(
    val clientVersionCode: String?,
    val androidVersion: String?,
    val pkgInfo: List<PkgInfo>?
)
