/*
 * Wraps an integer code and a message around a non-null UserDataBean payload.
 */
package com.platform.usercenter.store.me.bean

data class UserExtraInfoBean(
    val code: Int,
    val `data`: UserDataBean,
    val message: String
)
