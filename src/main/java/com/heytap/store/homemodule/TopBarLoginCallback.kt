/*
 * After a successful login, reports the cart badge count for statistics and opens the fragment's
 * cart link; a failed login does nothing.
 */
package com.heytap.store.homemodule

import android.app.Activity
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.product_support.util.navigation
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.LoginCallBack

/**
 * 登录成功后上报购物车数量并跳转购物车
 */
class TopBarLoginCallback(
    private val fragment: HomeRootFragment
) :
    LoginCallBack {
    override fun loginSuccess(account: AccountInfo) {
        // A missing binding or cart view counts as 0 cart items; navigation needs an Activity
        // context and is skipped otherwise.
        val cartCount = fragment.binding?.cartCountView?.mCartCount ?: 0L
        StatisticsUtil.clickCartCount(cartCount, 0)
        (fragment.context as? Activity)?.let {
            navigation(fragment.cartLink, it)
        }
    }

    override fun loginFailed() {

    }
}
