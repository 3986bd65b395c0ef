package com.platform.usercenter.vip.ui.home.PageTransformer

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Keeps a gap of pageMargin px between neighbouring pages while they scroll.
 */
class ViewPagerTransformer(private val pageMargin: Int) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = pageMargin * position
        page.translationX = if (page.layoutDirection == View.LAYOUT_DIRECTION_RTL) -offset else offset
    }
}
