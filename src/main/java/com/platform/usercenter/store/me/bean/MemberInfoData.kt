package com.platform.usercenter.store.me.bean

/**
 * Current level is levelOrder; look it up in levels by each entry's levelOrder.
 */
data class MemberInfoData(
    val credit: Int,//积分
    val creditDetailUrl: String,//积分详情页
    val experience: Int,//经验值
    val growthDescUrl: String,//成长体系说明页
    val levelEndAt: Long,//当前等级到期时间
    val levelOrder: Int,//当前等级
    val levels: List<MemberLevelBean>,
    val login: Int,
    val upgradeStrategyUrl: String//升级攻略页
)
