package com.heytap.store.message.service.data.entity

import androidx.annotation.Keep

/** A chat channel the customer service answers with: the address that opens it. */
@Keep
class OnLineServiceData {
    var url: String? = null
}
