/*
 * Holds an Int image value and a name for one tool; both default to null.
 */
package com.platform.usercenter.store.me.bean

import androidx.annotation.Keep

@Keep
data class CommonToolBean(
    var orderImgUrl: Int? = null,
    var orderName: String? = null
)
