/*
 * Reports a tab visit as the sensors event Mem_Module_Vst, tagged with the tab's module name, a
 * module id and how the user arrived.
 */
package com.platform.usercenter.vip.utils

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.platform.usercenter.shop.common.util.UcSensorUtil
import com.platform.usercenter.store.home.util.UcHomeReportUtil

object UcTabReportUtil {

    private val creator = UcHomeReportUtil()
    /**
     * Set by the first sourceType 0 report and never cleared here, so later sourceType 2 reports
     * are labelled as in-app jumps rather than background starts.
     */
    var hasInit = false

    fun createTabSensor(tabName: String?, sourceType: Int) {
        if (tabName == null) {
            return
        }
        val bean: SensorsBean = UcSensorUtil.createSensorsBean()
        bean.setValue("module", "${tabName}频道")
        // Any tab name not listed gets the shared id "105".
        val moduleId = when (tabName) {
            "首页" -> "100"
            "会员" -> "101"
            "选购" -> "102"
            "服务" -> "103"
            "我的" -> "104"
            else -> "105"
        }

        bean.setValue("module_id", moduleId)

        // Any sourceType other than 0, 1 or 2 sends the event without a moduleSource value.
        when (sourceType) {
            0 -> {
                bean.setValue("moduleSource", "启动进入")
                hasInit = true
            }
            1 -> bean.setValue("moduleSource", "主动点击")
            2 -> if (hasInit) {
                bean.setValue("moduleSource", "内链跳转")
            } else {
                bean.setValue("moduleSource", "后台启动")
            }
        }
        StatisticsUtil.sensorsStatistics("Mem_Module_Vst", bean)
    }
}
