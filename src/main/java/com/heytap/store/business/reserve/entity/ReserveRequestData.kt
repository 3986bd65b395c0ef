package com.heytap.store.business.reserve.entity

import androidx.annotation.Keep

/**
 * 请求入参
 * @param reserveType 预约类型
 * @param reserveChannel 预约渠道，默认 ""
 * @param reserveComp 预约组件，默认 ""
 * @param reserveMaterialsList 指定预约的物料id
 * @param reportData 业务方需要上报的数据
 *
 * @param activityId 活动id
 * @param activityName 活动名称
 */
@Keep
data class ReserveRequestData(
    val reserveType: Int,
    val reserveChannel: String? = "",
    val reserveComp: String? = "",
    val reserveMaterialsList: List<String>?= null,

    val activityId :String? = null,
    val activityName :String? = null,

    val reportData: ReserveReportData?,
)
