package com.heytap.store.product_support.data

/**
 * A dispatcher's answer: [success] says the call came back (the server's own outcome is in [code]
 * and [errorMessage]), [type] what was done, [throwable] why the call failed.
 */
class OrderResponseData {
    var success: Boolean = false
    var type: OrderType? = null
    var code: Int = 0
    var errorMessage: String = ""
    var throwable: Throwable? = null
    var buttonType: Int = 0
    var cartId: String = ""
    var cartDraftMark: String = ""
}
