package com.heytap.store.business.reserve.callback

/**
 * 预约回调
 */
fun interface IReserveActionResultCallBack {
    /**
     * data defaults to null, so a callback may pass just a code.
     */
    fun onReserveResult(code: Int, data: Any? = null)
}
