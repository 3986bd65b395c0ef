/*
 * Callback for one location request: a result, which may be null, or a failure code and message.
 */
package com.heytap.store.platform.location.base.listener

interface LocationListener<T> {

    fun onSuccess(result: T?)

    fun onFailed(code: Int, message: String)
}
