/*
 * One share entry: main and sub titles, app and web links, image URL and wechatKey, each of which
 * may be null.
 */
package com.platform.usercenter.webview.api

import androidx.annotation.Keep

@Keep
data class Share(
    val mainTitle: String?,
    val subTitle: String?,
    val linkAppHome: String?,
    val linkHome: String?,
    val imageUrl: String?,
    val wechatKey: String?,
)
