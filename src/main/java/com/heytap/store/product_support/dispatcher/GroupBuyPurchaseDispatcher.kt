package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/** 拼团商品立即购买: the same order call, answered as 拼团. */
class GroupBuyPurchaseDispatcher : PurchaseDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_GROUP_BUY
}
