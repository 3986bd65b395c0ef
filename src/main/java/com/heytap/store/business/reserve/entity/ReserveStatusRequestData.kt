package com.heytap.store.business.reserve.entity

import androidx.annotation.Keep

/**
 * 查询入参
 * @param reserveType 预约类型
 * @param activityId 活动id
 */
@Keep
data class ReserveStatusRequestData(
    val reserveType: Int,
    val activityId :String? = null,
)
