package com.heytap.store.product_support.dispatcher

/** 普通商品立即购买. */
class NormalPurchaseDispatcher : PurchaseDispatcher()
