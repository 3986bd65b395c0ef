/*
 * Wraps a member info response with status code, payload and message.
 */
package com.platform.usercenter.store.me.bean

data class MemberInfoBean(
    val code: Int,
    val data: MemberInfoData,
    val message: String
)
