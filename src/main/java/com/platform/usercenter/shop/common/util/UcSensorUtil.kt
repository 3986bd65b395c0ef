/*
 * Builds a fresh SensorsBean with dataReportChannel set to true, ready for callers to fill in.
 */
package com.platform.usercenter.shop.common.util

import com.heytap.store.base.core.statistics.bean.SensorsBean

object UcSensorUtil {

    /**
     * 创建自定义属性
     */
    fun createSensorsBean(): SensorsBean {
        val bean = SensorsBean()
        bean.setValue("dataReportChannel", true)
        return bean
    }

}
