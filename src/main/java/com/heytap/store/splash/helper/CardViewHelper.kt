/*
 * Drives the cart icon and its count badge in an action bar binding. On construction it tints the
 * icon white in night mode or black otherwise, then shows or hides it according to the config
 * bean's link. When the icon is shown, it asks the view model for the cart count, and setCartCount
 * writes a count onto the badge. A click passes a login check before it follows the bean's deep
 * link. A null binding leaves every view untouched.
 */
package com.heytap.store.splash.helper

import android.app.Activity
import android.content.Context
import android.view.View

import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding
import com.heytap.store.splash.viewmodel.OstoreSdkConfigViewModel
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.heytap.store.util.ThemeInfo
import com.oplus.member.R

import com.garberex.appcompat.darkmode.COUIDarkModeUtil

class CardViewHelper(
    val context: Context,
    private val binding: HeytapStoreSdkActionbarBinding?,
    iconsDetailsBean: HomeConfigDetailBean?,
    private val viewModel: OstoreSdkConfigViewModel?,
    private val themeInfo: ThemeInfo? = null
) {
    init {
        if (binding != null) {
            updateCartViews(COUIDarkModeUtil.isNightMode(context), true)
            updateCartView(iconsDetailsBean)
        }
    }

    private fun getIconStyle(): String {
        if (themeInfo == null) {
            return "0"
        }
        val isDark = COUIDarkModeUtil.isNightMode(context.applicationContext)
        return when (themeInfo.iconStyle) {
            "2", "1" -> themeInfo.iconStyle
            else -> if (isDark) {
                "2"
            } else {
                "1"
            }
        }
    }

    private fun hideCartView() {
        binding?.ivMessageView?.visibility = View.GONE
        binding?.ivMessageViewTips?.visibility = View.GONE
    }

    private fun updateCartView(iconsDetailsBean: HomeConfigDetailBean?) {
        // A missing or empty link hides the cart icon.
        val link: String? = iconsDetailsBean?.link
        if (iconsDetailsBean == null || link.isNullOrEmpty()) {
            hideCartView()
        } else {
            binding?.ivMessageView?.visibility = View.VISIBLE
            // Stops the system from force-darkening the badge, so its colours stay as set.
            binding?.ivMessageViewTips?.isForceDarkAllowed = false
            viewModel?.getCartMessageCount()
            // The login check runs on each click. Navigation casts context to Activity, and a
            // failed login does nothing.
            binding?.ivMessageView?.setOnClickListener {
                    OStoreUserCenterProxy.getInstance().isLogin(true, object : ILoginCallback<String> {
                        override fun onLoginSuccessed(data: String?) {
                            DeeplinkHelper.navigation(context as Activity, iconsDetailsBean.link)
                        }

                        override fun onLoginFailed() {
                        }
                    })
            }
        }
    }

    fun setCartCount(count: Int) {
        // The badge caps its text: 5 shows "5" and 150 shows "99+". Zero or a negative count hides
        // the badge.
        if (count > 0) {
            binding?.ivMessageViewTips?.visibility = View.VISIBLE
            binding?.ivMessageViewTips?.text = if (count > 99) "99+" else count.toString()
        } else {
            binding?.ivMessageViewTips?.visibility = View.GONE
        }
    }

    /**
     * Re-evaluates the icon with a new bean. A bean with a link also requests the cart count again
     * and replaces the click listener.
     */
    fun setData(iconsDetailsBean: HomeConfigDetailBean?) {
        updateCartView(iconsDetailsBean)
    }

    /**
     * True tints the icon white and false tints it black, so the night-mode flag passed from init
     * gives a white icon at night.
     */
    fun updateCartViews(style: Boolean, selectedTag: Boolean = false) {
        binding?.ivMessageView?.setColorFilter(context.resources.getColor(if (style) R.color.heytap_base_white_ignore_dark else R.color.heytap_base_black_ignore_dark))
    }
}
