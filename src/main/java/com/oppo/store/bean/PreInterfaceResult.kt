/*
 * Wraps an integer code, error type and message, and an optional Data payload.
 */
package com.oppo.store.bean

import androidx.annotation.Keep

@Keep
data class PreInterfaceResult(
    val code: Int,
    val errorType: String?,
    val errorMessage: String?,
    val data: Data?
) {
    /**
     * Both the PageInterfaces list and the version string are declared non-null.
     */
    @Keep
    data class Data(
        val pageInterfaces: List<PageInterfaces>,
        val version: String
    )
}
