package com.heytap.store.entity

import androidx.annotation.Keep

/** A product section that the SDK's recommendation codes answer with (OStoreAPIProxy). */
@Keep
class ProductDetailsBean {
    var id: Long? = null
    var name: String? = null
    var url: String? = null
    var link: String? = null
}
