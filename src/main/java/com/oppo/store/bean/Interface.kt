/*
 * Holds one interface entry: tag, path, method, string parameters and timeout, all nullable.
 */
package com.oppo.store.bean

import androidx.annotation.Keep

@Keep
data class Interface(
    val tag: String?,
    val path: String?,
    val method: String?,
    val params: Map<String, String>?,
    val timeout: Int?
)
