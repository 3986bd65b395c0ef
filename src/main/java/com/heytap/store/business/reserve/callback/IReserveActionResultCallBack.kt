/*
 * Reports the result of a reservation attempt as an integer code and an untyped payload.
 */
package com.heytap.store.business.reserve.callback

/**
 * 预约回调
 */
fun interface IReserveActionResultCallBack {
    fun onReserveResult(code: Int, data: Any?)
}
