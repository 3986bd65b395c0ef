package com.heytap.store.product.productdetail.utils

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean

/** The product detail page's analytics. */
object ProductDetailDataReport {
    /** A click on the page: [module] what was clicked, [action] what it did, [content] the price or plan it showed (may be empty). */
    fun productPageClick(module: String, action: String, content: String) {
        val bean = SensorsBean()
            .setValue("module", module)
            .setValue("adPosition", action)
            .setValue("addetail", content)
        StatisticsUtil.sensorsStatistics("storeapp_module_clk", bean)
    }
}
