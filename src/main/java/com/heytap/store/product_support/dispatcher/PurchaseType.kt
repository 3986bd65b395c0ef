package com.heytap.store.product_support.dispatcher

/** The buy-now button's subtypes ([value] is the button's subType). */
enum class PurchaseType(val value: Int) {
    NORMAL(0), CROWD_FUNDING(1), GROUP_BUY(2), SEC_KILL(3)
}
