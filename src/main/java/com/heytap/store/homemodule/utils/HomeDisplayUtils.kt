/*
 * Computes pixel sizes for the home page layout and reads a RecyclerView's vertical scroll. Most
 * heights are fixed fractions of the screen width, and some add resource dimensions or status-bar
 * height. getParallaxBannerHeightPx adds three of these together. The header height comes from a
 * file-level cache that setTopBarBgHeightPx fills; until it is set, a computed value is used.
 */
package com.heytap.store.homemodule.utils

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.widget.recyclerview.AccuracyOffsetYLinearLayoutManager
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SystemUIUtils
import com.oplus.member.R

@JvmOverloads
fun getScrollY(rv: RecyclerView?, finalHeight: Int = 0): Int {
    
    if (rv?.layoutManager == null) {
        return 0
    }
    
    var scrollY: Int
    
    // This layout manager gives a more precise offset, and finalHeight is subtracted only on this
    // path.
    if (rv.layoutManager is AccuracyOffsetYLinearLayoutManager) {
        scrollY = (rv.layoutManager as AccuracyOffsetYLinearLayoutManager).getMoreAccuracyScrollYOffset() - finalHeight
    } else {
        scrollY = rv.computeVerticalScrollOffset()
    }
    
    return scrollY
}

fun getHomeBannerBgHeightPx(ctx: Context?): Int {
	return ctx?.let {
		val width: Int = DeviceUtils.getScreenWidth()
		// A base of 1 returns the raw fraction. Example: width 1080 with ratio 2.0 gives 540.
		val widthHeightRatio: Float = it.resources.getFraction(R.fraction.pf_home_banner_bg_width_height_ratio, 1, 1)
		(width / widthHeightRatio).toInt()
	} ?: 0
}

/**
 * 首页tab的header高度
 */
private var topBarHeight = 0
fun getTopTabLayoutHeightPx(ctx: Context?): Int {
    // Non-Activity contexts always get 0.
    if (ctx is Activity) {
        ctx.resources?.also {
            return it.getDimensionPixelSize(R.dimen.pf_home_top_tab_layout_height)
        }
    }

    return 0
}

/**
 * 首个itemView的偏移量，tab不可见时减去tab高度
 */
fun getHomeFirstItemOffset(ctx: Context?, isTabVisible: Boolean) : Int {
    if (ctx == null) {
        return 0
    }

    val screenWidth = DeviceUtils.getScreenWidth()
    return run {
        // Example: on a 1080 px screen, 0.2222 × 1080 truncates to 239, less the tab height when
        // the tab is hidden.
        if (!isTabVisible) {
            (0.2222f * screenWidth).toInt() - getTopTabLayoutHeightPx(ctx)
        } else {
            (0.2222f * screenWidth).toInt()
        }
    }
}

/**
 * 为视差banner整体高度
 */
fun getParallaxBannerHeightPx(ctx: Context?, isTabVisible: Boolean) : Int {
    return ctx?.let {

        getHomeFirstItemOffset(ctx, isTabVisible) +
                getTopBarBgHeightPx(ctx, isTabVisible) +
                getParallaxBannerContentHeight()
    } ?: 0
}

/**
 * banner模板的背景高度
 */
fun getParallaxBannerBgHeight(): Int {
    // On a 1080 px screen this is 299.
    return (0.2777f * DeviceUtils.getScreenWidth()).toInt()
}

/**
 * 返回视差banner内容区域高度
 */
fun getParallaxBannerContentHeight(): Int {
    // On a 1080 px screen this is 329.
    return (0.3055f * DeviceUtils.getScreenWidth()).toInt()
}

/**
 * 返回首页header高度：statusbar + searchbar
 */
fun getTopBarBgHeightPx(ctx: Context?, isTabVisible: Boolean) : Int {
    return if (ctx == null) {
        0
    } else {
        // A positive cached value wins. Zero or less falls back to status bar plus 94 dp.
        if (topBarHeight > 0)
            topBarHeight
        else
            getTopBarViewHeightPx()
    }
}

/**
 * 仅返回首页header高度：statusbar + searchbar
 */
fun getTopBarViewHeightPx() : Int {
    return SystemUIUtils.getStatusBarHeight() + DisplayUtil.dip2px(94f)
}

fun getToolbarHeightPx(ctx: Context?): Int {
    // Uses the real toolbar height when the toolbar exists, which reads 0 before layout. Otherwise
    // the default dimension applies.
    if (ctx is StoreBaseActivity<*, *>) {
        ctx.toolbar?.also {
            return it.height
        }
    }
    ctx?.resources?.also {
        return it.getDimensionPixelSize(R.dimen.pf_home_toolbar_default_height)
    }
    return 0
}

///////////////////////////////////////////// Auxiliary Method /////////////////////////////////////////////

fun setTopBarBgHeightPx(height : Int) {
    topBarHeight = height
}
