/*
 * Pairs a non-null UserDetailForm with an integer code and message.
 */
package com.platform.usercenter.store.me.bean

data class UserInfoDetailBean(
    val code: Int,
    val data: UserDetailForm,
    val message: String
)
