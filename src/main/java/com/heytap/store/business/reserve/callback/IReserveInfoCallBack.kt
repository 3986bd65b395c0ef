package com.heytap.store.business.reserve.callback

/**
 * A fun interface, so callers can pass a lambda directly.
 */
fun interface IReserveInfoCallBack {

    // data -> ReserveInfoEntity  ||  reserveCount  and  ReserveMaterialEntity
    fun onReserveInfo(code: Int, data: Any?)

}
