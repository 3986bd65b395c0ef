package com.platform.usercenter.store.me.bean

/***
 * 预约列表
 **/
data class MeReserveBean(
    val code: String?,
    val icon: String?,
    val link: String?,
    val name: String?,
    val sort: String?
)
