/*
 * Nullable color and number pair. @Keep stops code shrinking from removing or renaming it.
 */
package com.heytap.store.homeservice.bean

import androidx.annotation.Keep

@Keep
data class ColorConfig(
    val color: Int?,
    val number: Int?
)
