/*
 * Wraps a response: an Int code, a message and a non-null list of UcHomeDataBean.
 */
package com.platform.usercenter.store.home.data.shop

import androidx.annotation.Keep
import com.platform.usercenter.store.home.data.UcHomeDataBean

@Keep
data class ResponseShop(
    val code: Int,
    val data: List<UcHomeDataBean>,
    val message: String
)
