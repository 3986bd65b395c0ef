/*
 * Holds a level order with its background picture, nickname colour and avatar border picture.
 */
package com.platform.usercenter.store.home.data.shop

data class ToolBarBackground(
    val backgroundPic: String,
    val levelOrder: Int,
    val nickNameColor: String,
    val userAvatarBorderPic: String
)
