package com.heytap.store.business.reserve.entity

import androidx.annotation.Keep

/**预约信息返回体（总预约信息）
 @param nowTime 响应体生成时间
 @param reserveStatus 总预约状态
 @param reserveCount 总预约量
 @param activityStatus 活动状态
 @param reserveMaterial 各物料预约情况
 */
@Keep
class ReserveInfoEntity {
    var nowTime: Long? = null
    var reserveStatus = false
    /**
     * Nullable, unlike reserveStatus and activityStatus, which read false and 0 when unset.
     */
    var reserveCount: Long? = null
    var activityStatus = 0
    var reserveMaterial: List<ReserveMaterialEntity>? = null
}
