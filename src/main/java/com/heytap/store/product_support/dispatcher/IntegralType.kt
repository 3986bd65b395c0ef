package com.heytap.store.product_support.dispatcher

/** The points button's subtypes ([value] is the button's subType). */
enum class IntegralType(val value: Int) {
    INTEGRAL_GET(0), INTEGRAL_EXCHANGE(1), INTEGRAL_LOGIN(2)
}
