package com.heytap.store.payment.data

/** The server's answer whether an order is paid (query-payment-status). */
class CheckPayStatus {
    var code: Int = 0
    var errorMessage: String? = null

    /** True when the order is paid. */
    var data: Boolean? = null

    fun isPaid(): Boolean = data == true
}
