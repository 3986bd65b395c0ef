package com.heytap.store.business.reserve.entity

import androidx.annotation.Keep

/**
 * @param action 需要执行的 action
 *
 * @param actionInfo 参数信息
 */
@Keep
data class ReserveActionEntity(val action: String?, val actionInfo: String?)
