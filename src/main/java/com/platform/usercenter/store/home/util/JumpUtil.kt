/*
 * Opens a deep link from an activity, optionally only after confirming the user is logged in.
 */
package com.platform.usercenter.store.home.util

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.platform.usercenter.util.CommonAccountHelper

object JumpUtil {

    /**
     * [isLogin] 是否跳转登录
     */
    fun jumpLink(context: Context, link: String?, isLogin: Boolean = false) {
        // Null or empty links are ignored.
        if (link == null || link.isEmpty()) {
            return
        }
        if (isLogin) {
            // Here the context must be both a LifecycleOwner and an Activity; while logged out, a
            // login request is made instead of opening the link.
            CommonAccountHelper.isLogin(context).observe(context as LifecycleOwner) {
                if (it) {
                    (context as Activity).jumpDeepLink(link)
                } else {
                    CommonAccountHelper.reqLogin(context)
                }
            }
        } else {
            (context as Activity).jumpDeepLink(link)
        }
    }
}
