/*
 * Holds the main-tab reply: a service-dialog flag and a nullable tab list.
 */
package com.platform.usercenter.vip.net.entity

import com.platform.usercenter.mcbasic.annotation.Keep
import com.platform.usercenter.vip.data.vo.TabVo

@Keep
data class MainTabResponse(
    val showServiceDialog: Boolean,
    val tabs: List<TabVo>?)
