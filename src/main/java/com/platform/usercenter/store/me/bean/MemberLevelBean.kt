package com.platform.usercenter.store.me.bean

//会员成长等级信息
data class MemberLevelBean(
    val levelExpEnd: Long,
    val levelExpStart: Long,
    val levelName: String,
    val levelOrder: Int
)
