package com.heytap.store.product_support.data

/** A multi-tab recommend module: the pager's view id, its tabs, the tab to show first, the reports' data and the page's code. */
class MultiRecommendEntity(
    val viewPagerId: Int,
    val tabs: List<RecommendTabEntity>,
    val selectPosition: Int,
    val reportData: RecommendReportData,
    val omsId: String
)
