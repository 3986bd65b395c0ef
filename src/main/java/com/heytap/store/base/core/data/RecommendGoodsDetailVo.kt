package com.heytap.store.base.core.data

/** One of the goods the "please stay" pop-up offers; index is its place in the answer's list. */
class RecommendGoodsDetailVo(
    var index: Int = 0
)
