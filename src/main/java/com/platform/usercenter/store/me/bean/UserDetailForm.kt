/*
 * Read-only record of one user's profile fields plus growth, coupon, recycle, credit and coin
 * counts.
 */
package com.platform.usercenter.store.me.bean

/**
 * Only userExtraInfo may be null; every other property is required when constructing.
 */
data class UserDetailForm(
    val accountName: String,
    val userName: String,
    val avatarDefault: String,
    val country: String,
    val birthday: String,
    val sex: String,
    val realName: String,
    val oid: String,
    val userIdStr: String,
    val currentGrowth: Long,
    val nextGrowth: Long,
    val gradeCode: String,
    val couponNum: Long,
    val couponLink: String,
    val recycleNum: Long,
    val userCredit: Int,
    val coinNum: Long,
    val userExtraInfo: UserExtraInfoVO?,
)
