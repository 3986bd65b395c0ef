/*
 * Response envelope pairing HotWordData with a nullable code and message.
 */
package com.heytap.store.base.widget.search.data

import androidx.annotation.Keep

@Keep
data class HotWordResponse (
    var data: HotWordData?,
    var code: Int?,
    var message: String?
)
