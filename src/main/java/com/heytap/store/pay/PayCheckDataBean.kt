package com.heytap.store.pay

/**
 * One pay method a page asks about (its type and channel, e.g. "miniprogram" or "app") and the
 * answer: whether this device can pay with it. The page receives the list as JSON.
 */
class PayCheckDataBean {
    var paymentType: String? = null
    var paymentChannel: String? = null
    var status: Boolean = false
}
