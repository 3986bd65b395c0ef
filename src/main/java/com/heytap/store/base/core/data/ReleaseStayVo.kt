package com.heytap.store.base.core.data

/** The "please stay" pop-up answer: whether it shows, and the goods it offers (PleaseStayViewModel). */
class ReleaseStayVo(
    val isPopUps: Boolean? = null,
    val productDetailss: List<RecommendGoodsDetailVo>? = null
)
