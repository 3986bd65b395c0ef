package com.heytap.store.product_support.data

/** A single recommend flow: whether the user is signed in, its tab (the request) and the reports' data. */
class SingleRecommendEntity(
    val isLogin: Boolean,
    val tabData: RecommendTabEntity,
    val reportData: RecommendReportData
)
