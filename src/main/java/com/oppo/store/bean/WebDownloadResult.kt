/*
 * Mutable pair of a nullable version and a failure count that defaults to zero.
 */
package com.oppo.store.bean

import androidx.annotation.Keep

@Keep
data class WebDownloadResult(
    var version :String?,
    var failedCount: Int = 0
)
