/*
 * Describes one toolbar menu entry: its code, icon, link, message key, name, show flag and sort
 * order, plus optional click and exposure analytics beans.
 */
package com.platform.usercenter.store.home.data.shop

import com.heytap.store.base.core.statistics.bean.SensorsBean

data class ToolbarMenuItemVo(
    var clickReportBean: SensorsBean? = null,
    var exposureReportBean: SensorsBean? = null,
    val code:String,
    val icon:String,
    val link:String,
    val messageKey:String,
    val name:String,
    val showFlag:Boolean,
    val sort:Int

)
