package com.heytap.store.business.reserve.entity

import androidx.annotation.Keep

/**物料预约信息
 *@param materialType 资源类型
 **@param reserveMaterials 物料ID
 **@param reserveStatus  预约状态，true已预约，false未预约
 */
@Keep
class ReserveMaterialEntity {
    var materialType: Int? = null
    var reserveMaterials: Long? = null
    /**
     * Defaults to false, so an unset status reads as not reserved.
     */
    var reserveStatus = false
}
