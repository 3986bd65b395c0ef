/*
 * Sends a storeapp_ad_clk sensors event that describes the given header within the holder's
 * module. It fills in the module name, the module id, the header title and a weight taken from the
 * holder's current data.
 */
package com.heytap.store.homemodule.adapter.viewholder

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils

internal class OnClickedAction(private val holder: HomePagingRecommendHolder, private val headerInfo: HomeItemHeaderInfo) : () -> Unit {

    override fun invoke() {
        val sensorBean = SensorsBean()
        sensorBean.apply {
            setValue(
                "module",
                StoreExposureUtils.getModuleName(
                    holder.context,
                    holder.tabName, (holder.data as HomeDataBean).title
                )
            )
            setValue("module_code", (holder.data as HomeDataBean?)?.id.toString())
            setValue("adId", "")
            setValue("adName", headerInfo.title)
            setValue("adPosition", -1)
            // Weight falls back to -999999 when mData is null.
            setValue("weight", holder.mData?.seq ?: -999999)
        }
        StatisticsUtil.sensorsStatistics(
            "storeapp_ad_clk",
            sensorBean
        )
    }
}
