package com.heytap.store.product_support.dispatcher

/** The subscribe button's subtypes ([value] is the button's subType; any other value subscribes). */
enum class SubscribeActionType(val value: Int) {
    SUBSCRIBE(0), PRE_ORDAIN(1), ARRIVAL_NOTICE(2)
}
