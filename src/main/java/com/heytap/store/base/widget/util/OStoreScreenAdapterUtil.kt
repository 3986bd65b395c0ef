/*
 * Sorts the current window width into three breakpoints (840, 600, 300 dp), and the screen-kind
 * checks are built on that value. Each call reads the live Configuration, so results follow
 * rotation and resizing. isPad and isPadLandScape can fall back to the application context from
 * ContextGetterUtils.
 */
package com.heytap.store.base.widget.util

import android.content.Context
import android.content.res.Configuration

import com.garberex.appcompat.grid.COUIResponsiveUtils
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

object OStoreScreenAdapterUtil {

    /**
     * 屏幕类型
     */
    fun getScreenType(context: Context): Int {
        // Buckets by lower bound, e.g. 720dp gives 600 and 599dp gives 300.
        val screenWidthDp = context.resources.configuration.screenWidthDp
        LogUtils.i("OStoreScreen", "current screen width dp --------$screenWidthDp")
        return when {
            screenWidthDp >= 840 ->
                840
            screenWidthDp >= 600 ->
                600
            else -> 300
        }
    }

    /**
     * 获取列表左右边距尺寸
     */
    fun getOStoreRecyclerSpecifDistance(context: Context): Int =
        context.resources.getDimension(R.dimen.pf_base_recycler_margin).toInt()


    fun isLargeScreenDp(context: Context): Boolean {
        val screenWidthDp = context.resources.configuration.screenWidthDp
        val screenHeightDp = context.resources.configuration.screenHeightDp
        // Uses both width and height, unlike the width-only buckets below.
        return COUIResponsiveUtils.isLargeScreenDp(screenWidthDp, screenHeightDp)
    }

    /**
     * True for any width of at least 600dp, and false when neither the argument nor the app
     * context is available.
     */
    fun isPad(context: Context? = null): Boolean {
        val ctx = context ?: ContextGetterUtils.getApp()
        return ctx?.let {
            !isSmallScreen(ctx)
        } ?: false

    }

    fun isPadLandScape(): Boolean {
        // Orientation is always read from the application context, and isPad also runs with it.
        val isLandScreen = ContextGetterUtils.getApp().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return isPad() && isLandScreen
    }

    fun isExpandedScreen(context: Context) = getScreenType(context) == 840

    fun isMediumScreen(context: Context) = getScreenType(context) == 600

    fun isSmallScreen(context: Context) = getScreenType(context) == 300


}
