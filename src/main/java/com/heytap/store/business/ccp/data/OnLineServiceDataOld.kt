package com.heytap.store.business.ccp.data

import androidx.annotation.Keep

/** A chat page: its address, and the token and user id it opens with. */
@Keep
class OnLineServiceDataOld {
    var url: String? = null
    var token: String? = null
    var userIdStr: String? = null
}
