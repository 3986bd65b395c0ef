/*
 * Immutable app id, key and secret; @Keep preserves the class from code shrinking.
 */
package com.heytap.store.sdk.core

import androidx.annotation.Keep

@Keep
data class SDKOBusConfig(
    val appId: Long,
    val appKey: String,
    val appSecret: String
)
