/*
 * Sends a "ReserveSuccess" statistics event whose properties are copied, entry by entry, from the
 * report data's extra map.
 */
package com.heytap.store.business.reserve.util

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.business.reserve.entity.ReserveReportData

object ReserveReportUtil {

    /**
     * 上报预约成功
     */
    fun reportReserveSuccess(reportData: ReserveReportData){
        // If otherReportMap is null, no event is sent at all; an empty map still sends the event,
        // with no properties.
        reportData.otherReportMap?.let {
            val bean = SensorsBean().apply {
                it.forEach { (key, value) ->
                    setValue(key,value)
                }
            }
            StatisticsUtil.sensorsStatistics("ReserveSuccess", bean)
        }
    }

}
