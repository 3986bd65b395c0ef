package com.heytap.store.business.ccp.data

import androidx.annotation.Keep

/** What CcpUtils asks the customer service for: the link's known parameters, the rest as JSON in extra. */
@Keep
class OnLineServiceReq {
    var orderNo: String? = null
    var skuId: String? = null
    var cust_medium: String? = null
    var isSdkForm: String? = null
    var cust_source: String? = null
    var extra: String? = null
}
