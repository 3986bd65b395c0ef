package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/** 秒杀商品立即购买: the same order call, answered as 秒杀. */
class SecKillPurchaseDispatcher : PurchaseDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_SEC_KILL
}
