/*
 * Declares the reservation contract: callers can ask whether a reservation already exists and can
 * perform a reservation from an Activity, with each result reported through an optional callback.
 */
package com.heytap.store.business.reserve.service

import android.app.Activity
import com.heytap.store.business.reserve.callback.IReserveActionResultCallBack
import com.heytap.store.business.reserve.callback.IReserveInfoCallBack
import com.heytap.store.business.reserve.entity.ReserveRequestData
import com.heytap.store.business.reserve.entity.ReserveStatusRequestData

/**
 * reserve accepts a nullable request and a nullable callback, so implementations have to handle
 * either one being absent.
 */
interface IOStoreReserveService {

    /**
     * 业务端检查是否已预约
     */
    fun checkReserveInfo(reserveStatusData: ReserveStatusRequestData, callback: IReserveInfoCallBack?)

    /**
     * 执行预约
     */
    fun reserve(
        activity: Activity,
        reserveData: ReserveRequestData?,
        callback: IReserveActionResultCallBack?
    )

}
