/*
 * Read-only asset fields paired with click and exposure report beans; both beans default to null
 * and, being var, can be set after construction.
 */
package com.platform.usercenter.store.me.bean

import com.heytap.store.base.core.statistics.bean.SensorsBean

data class AssetInfoVO (
        var clickReportBean: SensorsBean? = null,
        var exposureReportBean: SensorsBean? = null,
        val code :String,
        val link:String,
        val name:String,
        val num:String,
        val icon:String,
        val showFlag:Boolean,
        val sort :Int
        )
