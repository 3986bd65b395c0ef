/*
 * Wraps an integer code, error type and message, and an optional Data payload.
 */
package com.oppo.store.bean

import androidx.annotation.Keep

@Keep
data class PkgInfoResult(
    val code: Int,
    val errorType: String?,
    val errorMessage: String?,
    val data: Data?
) {
    /**
     * Unlike the outer fields, the package list and enable map are non-null.
     */
    @Keep
    data class Data(
        val pkgInfo: List<PkgInfo>,
        val enable: Map<String, String>
    )
}
