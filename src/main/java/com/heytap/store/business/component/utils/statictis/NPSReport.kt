package com.heytap.store.business.component.utils.statictis

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean

/** The survey entry was shown on the page of [scene] (its report label): an ad exposure. */
fun reportNPSExpData(title: String, id: String, scene: String) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_ad_exp",
        SensorsBean().setValue("module", scene).setValue("ad_id", id).setValue("ad_name", title)
    )
}

/** The survey entry was tapped and opens [url]: an ad click. */
fun reportNPSClickData(title: String, id: String, scene: String, url: String) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_ad_clk",
        SensorsBean().setValue("module", scene).setValue("ad_id", id).setValue("ad_name", title)
            .setValue("url", url)
    )
}
