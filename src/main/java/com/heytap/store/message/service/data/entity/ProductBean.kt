package com.heytap.store.message.service.data.entity

import androidx.annotation.Keep

/** The product card a chat opens with (CcpUtils.openZcH5 adds it to the chat page's address). */
@Keep
class ProductBean {
    var card_title: String? = null
    var card_desc: String? = null
    var card_note: String? = null
    var card_picture: String? = null
    var card_url: String? = null
}
