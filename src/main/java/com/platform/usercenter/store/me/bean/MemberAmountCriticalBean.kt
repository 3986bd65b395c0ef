/*
 * Pairs a Long value with a name. @Keep keeps the class through code shrinking.
 */
package com.platform.usercenter.store.me.bean

import androidx.annotation.Keep

@Keep
data class MemberAmountCriticalBean(

    var value: Long,
    var name: String,
)
