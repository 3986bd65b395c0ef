/*
 * Hosts the push-category settings screen. onCreate applies the no-padding scroll setup to the
 * decor view, inflates the layout, and then paints the toolbar's app bar with the theme's card
 * background color.
 */
package com.platform.usercenter.vip.ui.mine

import android.os.Bundle
import com.oplus.member.R
import com.platform.usercenter.tech.support.visit.annotation.VisitPage
import com.platform.usercenter.support.base.BaseActivity
import com.platform.usercenter.support.util.NavigationCommonUtils
import com.garberex.appcompat.contextutil.COUIContextUtil

@VisitPage(ignore = true)
class MinePushCategoryListActivity : BaseActivity() {

    /**
     * Opting into the base toolbar is what makes mToolbarObserver's app bar available for
     * recoloring in onCreate.
     */
    override fun supportBaseToolBar(): Boolean {
        return true
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView and works on the window's decor view.
        NavigationCommonUtils.scrollPageNoNeedPadding(this, window.decorView)
        setContentView(R.layout.ucvip_portal_vip_activity_setting_notification)
        mToolbarObserver.getColorAppBarLayout().setBackgroundColor(COUIContextUtil.getAttrColor(this,
            R.attr.couiColorBackgroundWithCard))
    }
}
