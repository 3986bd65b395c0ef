package com.heytap.store.business.reserve.entity

import androidx.annotation.Keep

/**
 * 业务方数据上报实体，上报的数据
 * @param otherReportMap 业务方需要上报的数据
 */
@Keep
data class ReserveReportData(
    val otherReportMap: List<Pair<String, String>>? = null,
)
