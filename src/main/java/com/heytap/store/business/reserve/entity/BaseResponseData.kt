/*
 * Generic response envelope holding an integer code, optional error and message texts, and a
 * nullable typed payload in data.
 */
package com.heytap.store.business.reserve.entity

import androidx.annotation.Keep

@Keep
class BaseResponseData<T> {
    var errorMessage: String? = null
    var errorType: String? = null
    var code: Int = 0
    var message: String? = null
    var msg: String? = null
    var data: T? = null
}
