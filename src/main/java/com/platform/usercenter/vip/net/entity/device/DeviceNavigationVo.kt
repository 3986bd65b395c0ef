/*
 * Wraps navigation items in a mutable list that starts empty.
 */
package com.platform.usercenter.vip.net.entity.device

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
class DeviceNavigationVo {
    @JvmField
    var listData: MutableList<DeviceNavigationItemVo> = mutableListOf()
}
