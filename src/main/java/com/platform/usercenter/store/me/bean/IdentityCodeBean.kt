/*
 * Holds one identity-code entry with icon, link, show flag and sort value; only clickReportBean is
 * var, defaulting to null.
 */
package com.platform.usercenter.store.me.bean

import com.heytap.store.base.core.util.statistics.bean.SensorsBean

data class IdentityCodeBean(
    var clickReportBean: SensorsBean? = null,
    val code: String,
    val icon: String,
    val link: String,
    val name: String,
    val showFlag: Boolean,
    val sort: Int
)
