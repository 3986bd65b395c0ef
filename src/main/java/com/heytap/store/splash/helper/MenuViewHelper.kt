/*
 * Controls the overflow icon on an action bar and the popup menu it opens. The constructor and
 * setData both hide the icon for a null or empty list, and otherwise make it visible, set its
 * click to show the popup and tint it for the current night mode. The popup is built once, on
 * first click or on the first setData call with a non-empty list. Picking an entry logs a click
 * statistic with its title, then routes its link: links with the chat fragment go through a login
 * check, links CcpUtils recognises open that chat, and other non-empty links go to DeeplinkHelper.
 */
package com.heytap.store.splash.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.business.ccp.CcpUtils
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding
import com.heytap.store.splash.widget.StoreMenuPopupWindow
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.util.ThemeInfo
import com.oplus.member.R
import org.json.JSONObject
import com.garberex.appcompat.darkmode.COUIDarkModeUtil

class MenuViewHelper(
    private val context: Context,
    private val binding: HeytapStoreSdkActionbarBinding?,
    popupMenuContent: List<HomeConfigDetailBean>?,
    private val themeInfo: ThemeInfo? = null
) {
    /**
     * Created lazily, so the Activity window is read only when the menu is first needed; context
     * must be an Activity or the cast throws. The popup starts with the constructor's list, and
     * the listener below is already set by the time this block runs.
     */
    private val colorPopup: StoreMenuPopupWindow by lazy {
        val window: Window = (context as Activity).window
        StoreMenuPopupWindow(window).apply {
            setContent(popupMenuContent)
            setOnPopupWindowClickListener(onPopupWindowClickListener)
        }
    }
    private val onPopupWindowClickListener: StoreMenuPopupWindow.OnPopupWindowClickListener =
        StoreMenuPopupWindow.OnPopupWindowClickListener{ bean, _->
            val properties = JSONObject()
            // The statistic is sent before the null check, so a null entry is still logged, with
            // an empty module title.
            val title = bean?.title ?: ""
            properties.put("module",title)
            StatisticsUtil.exposure("storeapp_module_clk",properties)
            if (context == null || bean == null) {
                return@OnPopupWindowClickListener
            }
            //直接调用单点，使用do fellow
            if (!bean.link.isNullOrEmpty() && bean.link.contains("support-chat.example")){
                OStoreUserCenterProxy.getInstance().isLogin(true, LoginCallback(this))
            } else {
                // An entry with a null or empty link does nothing beyond the statistic.
                if (!bean.link.isNullOrEmpty()) {
                    if (CcpUtils.isCcpUrl(bean.link)) {
                        CcpUtils.openCCPChat(context as Activity, bean.link)
                    } else {
                        DeeplinkHelper.navigation(
                            context as Activity,
                            bean.link,
                            if (bean.isLogin) LoginInterceptor() else null
                        )
                    }
                }
            }
        }

    /**
     * Without a binding nothing is shown or wired, and the popup is not created.
     */
    init {
        if (binding != null) {
            if (popupMenuContent == null || popupMenuContent.isEmpty()) {
                binding.ivRightMore?.visibility = View.GONE
            } else {
                binding.ivRightMore?.visibility = View.VISIBLE
                binding.ivRightMore.setOnClickListener {
                    colorPopup.show(it)
                }
                updateMenuIcon(COUIDarkModeUtil.isNightMode(context), true)
            }
        }
    }

    /**
     * Each call replaces the icon's click listener. The first call with a non-empty list creates
     * the popup with the constructor content, then overwrites it with this list. A null or empty
     * list only hides the icon and leaves the popup's content unchanged.
     */
    fun setData(list: List<HomeConfigDetailBean>?) {
        if (list == null || list.isEmpty()) {
            binding?.ivRightMore?.visibility = View.GONE
            return
        }
        binding?.ivRightMore?.visibility = View.VISIBLE
        binding?.ivRightMore?.setOnClickListener {
            colorPopup.show(it)
        }
        updateMenuIcon(COUIDarkModeUtil.isNightMode(context), true)
        colorPopup.setContent(list)
    }

    /**
     * White tint when isDark is true, black otherwise.
     */
    fun updateMenuIcon(isDark: Boolean, animate: Boolean) {
        binding?.ivRightMore?.setColorFilter(
            context.resources.getColor(if (isDark) R.color.heytap_base_white_ignore_dark else R.color.heytap_base_black_ignore_dark)
        )
    }
}
