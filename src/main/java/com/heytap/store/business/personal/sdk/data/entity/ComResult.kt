/*
 * Generic result wrapper holding a status code, optional payload, error texts and a mutable caught
 * exception.
 */
package com.heytap.store.business.personal.sdk.data.entity

import androidx.annotation.Keep

@Keep
data class ComResult<T>(
    val code: Int,
    val errorMessage: String?,
    val key: String,

    val data: T?,
    var e: Throwable?,
    val message: String? = null
)
