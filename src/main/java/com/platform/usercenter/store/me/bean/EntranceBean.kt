/*
 * Holds read-only entrance fields plus a click report bean that starts null and stays
 * reassignable.
 */
package com.platform.usercenter.store.me.bean

import com.heytap.store.base.core.statistics.bean.SensorsBean

data class EntranceBean (
        var clickReportBean: SensorsBean? = null,
        val code:String,
        val icon:String,
        val link:String,
        val name:String,
        val showFlag :Boolean,
        val sort :Int
)
