/*
 * Share API response carrying a code, a message and a nullable list whose entries may also be
 * null.
 */
package com.platform.usercenter.webview.api

import androidx.annotation.Keep

@Keep
data class Shares(
    val code: Int,
    val msg: String,
    val data: List<Share?>?,
)
