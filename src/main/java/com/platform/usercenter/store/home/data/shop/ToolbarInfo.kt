/*
 * Holds a toolbar's menu entries and background, plus an optional analytics bean for login
 * reporting.
 */
package com.platform.usercenter.store.home.data.shop

import com.heytap.store.base.core.statistics.bean.SensorsBean

data class ToolbarInfo(
    var loginReportBean: SensorsBean? = null,
    val assetList: List<ToolbarMenuItemVo>,
    val background: ToolBarBackground,

)
