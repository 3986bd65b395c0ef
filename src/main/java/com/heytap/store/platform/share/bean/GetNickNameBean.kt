/*
 * Response of the nickname read endpoint; data is a string, code defaults to -1.
 */
package com.heytap.store.platform.share.bean

import androidx.annotation.Keep

@Keep
data class GetNickNameBean(
    var code: Int? = -1,
    var data: String? = null,
    var message: String? = null
)
