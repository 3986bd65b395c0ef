/*
 * Response model for personalization config: a nullable switch status plus lists of open and
 * closed labels.
 */
package com.heytap.store.business.personal.sdk.data.entity

import androidx.annotation.Keep

@Keep
data class PersonalizedConfigResp(
    var switchStatus: Int? = null, // 0表示关闭，1表示开启
    var openLabelList: List<PersonalizedLabel>? = null,
    var closeLabelList: List<PersonalizedLabel>? = null,
)
