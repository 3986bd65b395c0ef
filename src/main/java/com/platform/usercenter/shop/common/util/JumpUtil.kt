/*
 * Opens a deep link from an Activity, and can require the user to be logged in first.
 */
package com.platform.usercenter.shop.common.util

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.platform.usercenter.util.CommonAccountHelper

object JumpUtil {

    /**
     * context 需为Activity，当isLogin为true时需为LifecycleOwner
     */
    fun jumpLink(context: Context, link: String?, isLogin: Boolean = false) {
        if (link.isNullOrEmpty()) return
        if (isLogin) {
            // Login state is observed with the context as lifecycle owner; when the user is not
            // logged in, a login request is made and the link is not opened.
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
