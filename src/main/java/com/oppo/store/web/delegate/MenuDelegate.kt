/*
 * Drives the single top-right menu item action_menu4 from the TopRightControlBean it is given. By
 * showType, the item is hidden or shows text, a detail icon or a scan icon.
 */
package com.oppo.store.web.delegate

import android.view.Menu
import com.oplus.member.R
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.jsbridge.TopRightControlBean

/**
 * 顶部右侧菜单，提供控制分享按钮等显示
 */
class MenuDelegate(fragment: WebBrowserFragment, private val menu: Menu) :
    Delegate(fragment) {
    // 右上角显示类型showType：0：不显示，2：显示文本，3：分享icon ，4：扫一扫icon
    var mTRControlBean: TopRightControlBean? = null

    /**
     * Nothing changes while the fragment is detached. A null bean, or a showType other than 0, 2,
     * 3 or 4, matches no branch, so the item keeps its state, but the stored bean is still
     * replaced.
     */
    fun controlTopRight(bean: TopRightControlBean?) {
        if (!isAdded()) {
            return
        }
        try {
            mTRControlBean = bean
            val showType = bean?.showType
            if (showType == 0) {
                // 不显示
                menu.findItem(R.id.action_menu4).setIcon(null).setVisible(false)
            } else if (showType == 2) {
                // 显示文本
                menu.findItem(R.id.action_menu4).setIcon(null).setVisible(false)
                // Text mode first clears the icon so that only the title is shown.
                menu.findItem(R.id.action_menu4).setTitle(bean?.showText).setVisible(true).isEnabled = true
            } else if (showType == 3) {
                // 显示分享按钮(三个点)
                menu.findItem(R.id.action_menu4).setIcon(R.drawable.coui_color_btn_detail).setVisible(true)
                    .isEnabled = true
            } else if (showType == 4) {
                // 显示扫一扫图标
                menu.findItem(R.id.action_menu4).setIcon(R.drawable.icon_scan).setVisible(true)
                    .isEnabled = true
            }
        } catch (e: Exception) {
            // Failures, such as findItem returning null when the item is missing from the menu,
            // are caught and printed.
            e.printStackTrace()
        }
    }

}
