/*
 * Callbacks for user-center taps: the avatar, and the name plate with a message.
 */
package com.heytap.store.usercenter

/**
 * 用户中心点击回调
 */
interface UserCenterCLickCallBack {

    fun onUserAvatarClick()

    fun onNamePlateClick(msg:String)
}
