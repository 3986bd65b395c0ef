/*
 * Holds the user's experience, levelEndAt, level order, an Int login value, name and avatar URL,
 * plus a ToolbarInfo.
 */
package com.platform.usercenter.store.home.data.shop

data class ToolBarData(
    val experience: Long,
    val levelEndAt: Long,
    val levelOrder: Int,
    val login: Int,
    val userName: String,
    val avatarUrl: String,
    val toolbarInfo: ToolbarInfo
)
