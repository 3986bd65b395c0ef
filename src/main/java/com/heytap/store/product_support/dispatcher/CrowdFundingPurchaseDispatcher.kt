package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/** 众筹商品立即购买: the same order call, answered as 众筹. */
class CrowdFundingPurchaseDispatcher : PurchaseDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_CROWD_FUNDING
}
