/*
 * Holds a nullable integer code and a nullable integer data, so callers must handle missing
 * values.
 */
package com.platform.usercenter.store.me.bean

import androidx.annotation.Keep

@Keep
data class CarCountResponse (
    val code: Int?,
    val data: Int?
)
