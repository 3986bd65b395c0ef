/*
 * Named label with a sort value that defaults to zero.
 */
package com.heytap.store.business.personal.sdk.data.entity

import androidx.annotation.Keep

@Keep
data class PersonalizedLabel(
    var labelName: String? = null,
    var sort: Int = 0,
)
