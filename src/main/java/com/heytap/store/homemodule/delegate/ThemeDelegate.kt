/*
 * Works out the status-bar icon style and top-bar theme state for one home sub-page. It draws on
 * the navigate_style and column_color arguments and on the first item of the loaded list.
 * applyTheme reads that item to pick a banner style, then sends the stored scroll offset to
 * onScrollListener. getThemeSate folds the icon choice, background presence and scroll position
 * into the shared themeState.
 */
package com.heytap.store.homemodule.delegate

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.homemodule.config.HomeConfigUtil
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.utils.getScrollY
import com.heytap.store.homeservice.FragmentThemeState
import com.heytap.store.platform.tools.LogUtils

/**
 * 1.控制子fragment的状态栏颜色
 *
 * navigate_style=1:默认值
 * navigate_style=2:使用浅色状态栏icon
 *
 * 2.控制首页状态栏的颜色
 *
 */
class ThemeDelegate(delegateEnv: DelegateEnv) : IHomeSubFragmentDelegate(delegateEnv) {
    private val TAG = "ThemeDelegate"
    private var navigateStyle = 1//默认值
    private var columnColor = ""//默认值
    /**
     * Set by applyTheme from the list details; null means no banner style, so useLightIcon falls
     * back to navigateStyle.
     */
    var bannerNavigateStyle: Int? = null
    var onScrollListener: ((scrollY: Int, canScroll: Boolean) -> Unit)? = null
    var isCarousel: Boolean = false
    /**
     * Mutable object that getThemeSate updates in place and returns, so callers holding it see
     * later changes.
     */
    var themeState = FragmentThemeState()

    var themeInfo = ThemeInfo()


    /**
     * 是否使用浅色状态栏icon
     * 1.轮播图模式下，依据当前轮播图的navigateStyle来决定icon的颜色;
     * 2.非轮播图模式下，依据navigate_style参数来进行颜色配置
     */
    fun useLightIcon(): Boolean {
        return if (bannerNavigateStyle != null && delegateEnv.isCarousel()) {
            bannerNavigateStyle == 2
        } else {
            navigateStyle == 2
        }
    }

    fun getThemeSate(): FragmentThemeState {
        val showBgUrl = delegateManagement?.refreshAndBgDelegate?.hasBackGroundUrl() ?: false
        val pullAutoScrollToTop = HomeConfigUtil.getHomePullAutoScrollToTop(40)
        var pullTopJudge =
            if (themeState.isPullRefreshTranslate) pullAutoScrollToTop else 0
        themeState.useLightIcon = useLightIcon()
        themeState.hasThemeBackground = showBgUrl
        // With isPullRefreshTranslate false the threshold is 0, so any scrollY of 0 or more turns
        // the gradient on in carousel mode; otherwise scrollY must reach the configured pull
        // value.
        themeState.gradientNav = themeState.scrollY >= pullTopJudge && delegateEnv.isCarousel()
        return themeState
    }

    /**
     * 此处需要注意，如果界面已经不在前台，此时不可再去更改主界面的状态栏颜色
     */
    fun applyTopBarChangesIfNeeded(
        fragment: Fragment,
        rv: RecyclerView?,
        fromRefresh: Boolean,
        scrollY: Int? = null
    ) {
        // Only refresh-driven calls are dropped while the fragment is not resumed; calls with
        // fromRefresh false always go through.
        if (fromRefresh && !fragment.isResumed) {
            LogUtils.d(TAG, "applyTopBarChangesIfNeeded cancel, name = ${delegateEnv.tabName}")
            return
        }
        updateTopBarIconStyle(rv, scrollY)
    }

    private fun updateTopBarIconStyle(rv: RecyclerView?, scrollY: Int? = null) {
        // A supplied scrollY, or a null view, skips measuring; the offset then comes from the
        // argument or from themeState.scrollY.
        if (rv == null || scrollY != null) {
            onScrollListener?.invoke(scrollY ?: themeState.scrollY, true)
        } else {
            val scrollyAddtionnal =
                delegateManagement?.recycleDelegate?.scrollyAddtionnal ?: 0
            // The measured offset is negated and the refresh header offset added; for example,
            // getScrollY 120 with header scrollY -20 gives -140.
            val recyclerViewScrollY =
                -(getScrollY(rv, scrollyAddtionnal)) + (delegateManagement?.refreshAndBgDelegate?.refreshHeader?.scrollY
                    ?: 0)
            onScrollListener?.invoke(recyclerViewScrollY, true)
        }
    }

    fun applyTheme(
        context: Context?,
        fragment: Fragment,
        view: RecyclerView?,
        list: List<HomeDataBean>? = null
    ) {
        if (context == null) return
        // Computed before bannerNavigateStyle is reset below, so this reflects the previous banner
        // style; getThemeSate recomputes it.
        themeState.useLightIcon = useLightIcon()
        bannerNavigateStyle = null
        list?.getOrNull(0)?.let { item ->
            val isType828 = item.modelCode == 828
            // isCarousel is true only for this item type on a small screen, so the same data can
            // give different styles per device.
            val isTypeBig = item.modelCode == 826 &&
                    OStoreScreenAdapterUtil.isSmallScreen(fragment.requireActivity())
            isCarousel = isTypeBig
            if (isType828) {
                bannerNavigateStyle = item.details?.getOrNull(0)?.navigateStyle
            }
            if (isCarousel) {
                val currentBannerPosition =
                    delegateManagement?.recycleDelegate?.currentBannerPosition ?: 0
                val currentBannerId =
                    delegateManagement?.recycleDelegate?.currentBannerId
                val bannerDetail = item.details?.getOrNull(currentBannerPosition)
                if (bannerDetail != null) {
                    val itemBannerId = bannerDetail.id
                    // The current position's style is used only when its id matches the recycler's
                    // current banner id. Position 2 with a matching id uses details[2], while a
                    // mismatch, an unknown id or an out-of-range position falls back to
                    // details[0].
                    if (currentBannerId == null || itemBannerId != currentBannerId) {
                        bannerNavigateStyle = item.details?.getOrNull(0)?.navigateStyle
                    } else {
                        bannerNavigateStyle = bannerDetail.navigateStyle
                    }
                } else {
                    bannerNavigateStyle = item.details?.getOrNull(0)?.navigateStyle
                }
            }
        }
        // themeState.scrollY is always passed, so this path reports the stored offset rather than
        // measuring the view.
        applyTopBarChangesIfNeeded(fragment, view, true, themeState.scrollY)
    }

    fun canScrollChangeAppbarAlpha(): Boolean {
        return delegateEnv.isFullScreen() || columnColor.isNotEmpty()
    }

    override fun onViewCreated() {

    }
    override fun initArgs(args: Bundle) {
        navigateStyle = args.getInt("navigate_style", 1)
        columnColor = args.getString("column_color", "")
    }

    override fun onDestroy() {

    }
}
