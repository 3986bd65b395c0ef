/*
 * Holds a benefit title and an optional url; gradeCode becomes empty when omitted.
 */
package com.platform.usercenter.store.me.bean

import androidx.annotation.Keep

@Keep
data class BenefitBean (
    var title: String,
    var url: String?,
    var gradeCode: String = ""
)
