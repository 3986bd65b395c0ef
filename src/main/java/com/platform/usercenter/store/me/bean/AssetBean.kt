/*
 * Holds one asset entry whose numeric amount defaults to 0.0; clickReportBean is the only
 * reassignable field and starts null.
 */
package com.platform.usercenter.store.me.bean

import com.heytap.store.base.core.util.statistics.bean.SensorsBean

data class AssetBean(
    var clickReportBean: SensorsBean? = null,
    val code: String,
    val link: String,
    val name: String,
    val num: Double = 0.0,
    val showFlag: Boolean,
    val sort: Int
)
