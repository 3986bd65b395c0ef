package com.heytap.store.payment.data

/** The wallet's pay data in a prepay answer: its pay page and the wallet SDK's order form. */
class HeyTapPayParams {
    var jumpUrl: String? = null
    var sdk: String? = null
}
