package com.heytap.store.business.reserve.entity

import androidx.annotation.Keep

/**
 *@param reserveSuccess 预约成功标识
 *@param alreadyReserveSuccess 已经预约成功标识
 *@param reserveSuccessCnt 预约成功的商品数量
 *@param actions 指定跳转
 */
@Keep
data class ReserveActionResultInfo(
    val reserveSuccess: Boolean,
    val alreadyReserveSuccess: Boolean,
    val reserveSuccessCnt: Long,
    val actions: List<ReserveActionEntity>?
)
