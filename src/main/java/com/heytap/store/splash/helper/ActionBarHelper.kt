/*
 * Drives an app bar for a store screen: it sizes the bar under the status bar, hides its
 * background, and turns view-model results into search, hot-word, cart, menu and announcement
 * views through per-feature helper objects. Loading runs as a chain. requestData asks for the
 * theme, setThemeInfo applies it, and then getOtherConfig fetches the search switch, cart, menu
 * and announcement config; a theme error jumps straight to getOtherConfig. Scroll events from
 * child fragments fade the search row and top background, and switch icon and status-bar styles
 * when the scroll crosses a threshold. ChildScrollRecord remembers the previous event for that
 * comparison. Lifecycle methods forward resume, pause, hide and destroy to the helpers.
 */
package com.heytap.store.splash.helper

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.business.agreement.OStoreSDKAgreementManager
import com.heytap.store.entity.AnnounceDataBean
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IThemeProvider
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.splash.view.OStoreSdkActionBarView
import com.heytap.store.splash.viewmodel.OstoreSdkConfigViewModel
import com.heytap.store.splash.viewmodel.repo.ConfigRespository
import com.heytap.store.util.ThemeInfo
import com.heytap.store.util.ThemeUtil
import com.oplus.member.R
import com.garberex.appcompat.darkmode.COUIDarkModeUtil
import kotlin.math.max
import kotlin.math.min

/**
 * The context must be an AppCompatActivity, because it is cast to one for the activity field, the
 * view model and the observers; any other context fails with a ClassCastException during
 * construction.
 */
class ActionBarHelper(
    private val context: Context,
    private val actionBarView: OStoreSdkActionBarView,
    private val isNeedBackArrow: Boolean
) {

    /**
     * Holds the fragments and scroll position of the previous scroll event.
     * changeAppBarElementStyle compares against it to detect a threshold crossing, so it may only
     * be updated after that comparison.
     */
    private val mChildScrollRecord = ChildScrollRecord()

    private val respository: ConfigRespository by lazy { ConfigRespository() }

    private val appBarElementChangeThreshold = DisplayUtil.dip2px(20F)

    /**
     * The top background fades in over this distance, which is based on 20 dp rather than the
     * dimension resource. For example, if 20 dp is 60 px this is 90 px, and a scrollY of -45 gives
     * alpha 0.5.
     */
    private val appBarTransparentChangeThresholds = appBarElementChangeThreshold * 1.5F

    private var searchViewHelper: SearchViewHelper? = null
    private var menuViewHelper: MenuViewHelper? = null
    private var cardViewHelper: CardViewHelper? = null
    private var hotRvViewHelper: HotRvViewHelper? = null
    private var announceHelper: AnnounceHelper? = null

    /**
     * Set from the appbar_element_change_threshold dimension in init. It is both the divisor for
     * the search row alpha and, negated, the bound that triggers style switches.
     */
    private var mAppbarElementChangeThreshold = 0f

    private var activity: AppCompatActivity = context as AppCompatActivity

    /**
     * Comes from the activity's ViewModelStore, so every caller in the same activity asking for
     * this class shares one instance and its LiveData.
     */
    private val viewModel =
        ViewModelProvider(context as AppCompatActivity, ViewModelProvider.NewInstanceFactory()).get(
            OstoreSdkConfigViewModel::class.java
        )

    private var mThemeInfo: ThemeInfo? = null
    /**
     * True when the theme customizes the top bar background; while it is true, style changes leave
     * the status bar and the cart and menu icons alone.
     */
    private var isUserTheme: Boolean = false

    /**
     * With a back arrow, only the arrow stays visible inside the search row so it can still be
     * tapped; without one, the whole bar is removed from layout.
     */
    fun hideView() {
        if (isNeedBackArrow) {
            for (i in 0..actionBarView.dataBinding.mainSearchLayout.childCount) {
                val child = actionBarView.dataBinding.mainSearchLayout.getChildAt(i)
                child?.visibility = if (child?.id == R.id.iv_back_view) View.VISIBLE else View.INVISIBLE
            }
        } else {
            actionBarView.visibility = View.GONE
        }
    }

    init {
        // The arrow opts out of force dark, so its color comes only from the color filters set in
        // this class.
        actionBarView.dataBinding.ivBackView.run {
            visibility = if (isNeedBackArrow) {
                View.VISIBLE
            } else {
                View.GONE
            }
            isForceDarkAllowed = false
            setImageResource(R.drawable.heytap_store_util_back_arrow_white)
            // Finishes the hosting activity unless it is already finishing, so repeated taps don't
            // call finish again.
            setOnClickListener {
                val activity = this.context as Activity
                if (!activity.isFinishing) activity.finish()
            }
        }
        this.mAppbarElementChangeThreshold = context.resources
            .getDimensionPixelSize(R.dimen.appbar_element_change_threshold).toFloat()


        // The bar is made tall enough for the status bar plus a 50 dp row, and the search row is
        // pushed down by the status bar height so it sits below the system icons. Both changes
        // apply only when the views use ConstraintLayout params.
        val statusBarHeight = getStatusBarHeight()
        val pxTopBar = DisplayUtil.dip2px(50F)
        if (actionBarView.layoutParams is ConstraintLayout.LayoutParams) {
            val layoutParams = actionBarView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = statusBarHeight.plus(pxTopBar)
        }
        if (actionBarView.dataBinding.mainSearchLayout.layoutParams is ConstraintLayout.LayoutParams) {
            val childLayoutParams =
                actionBarView.dataBinding.mainSearchLayout.layoutParams as ConstraintLayout.LayoutParams
            childLayoutParams.setMargins(0, statusBarHeight, 0, 0)
        }

        actionBarView.dataBinding.mainSearchLayout.setBackgroundColor(Color.TRANSPARENT)

        // Starts fully transparent; onChildFragmentScrolled fades it in as content scrolls.
        actionBarView.dataBinding.homeTopBarBg.alpha = 0f

        // Because the view model outlives configuration changes, the observers attached here can
        // receive values it already holds as soon as the activity is at least started.
        initViewModel()
        initViewStatus()
    }

    /**
     * The search helper is built only on the first emission, and later switch values are ignored.
     * Hot words are fetched only if that first value is true, and the result then feeds
     * setHotWordViewData.
     */
    private fun setSearchViewData(mSwitch: Boolean = false) {
        if (searchViewHelper == null) {
            searchViewHelper = SearchViewHelper(context, actionBarView.dataBinding, mSwitch)
            if (mSwitch) viewModel.getHotWords()
        }
    }

    /**
     * Creates the cart helper on the first data with the current mThemeInfo, then only passes new
     * data to it, so the theme it captured is never refreshed.
     */
    private fun setCardViewData(data: HomeConfigDetailBean?) {
        if (cardViewHelper == null) {
            cardViewHelper = CardViewHelper(
                context,
                actionBarView.dataBinding, data,
                viewModel, mThemeInfo
            )
        } else {
            cardViewHelper?.setData(data)
        }
    }

    /**
     * Each emission replaces the announcement helper with a new one, so later lifecycle calls
     * reach only the latest helper.
     */
    private fun setAdvertData(data: AnnounceDataBean?) {
        announceHelper = AnnounceHelper(context, viewModel)
        announceHelper?.initAccountDialogData(data)
    }

    /**
     * Counts that arrive before cart config has created the helper are dropped.
     */
    private fun setCardCountData(num: Int = 0) {
        cardViewHelper?.setCartCount(num)
    }

    /**
     * Uses the same create-once-then-update pattern as the cart helper and also captures the theme
     * at creation time.
     */
    private fun setMenuData(data: List<HomeConfigDetailBean>?) {
        if (menuViewHelper == null) {
            menuViewHelper =
                MenuViewHelper(context, actionBarView.dataBinding, data, mThemeInfo)
        } else {
            menuViewHelper?.setData(data)
        }
    }

    private fun setHotWordViewData(data: List<HomeConfigDetailBean>?) {
        if (hotRvViewHelper == null) {
            hotRvViewHelper = HotRvViewHelper(context, actionBarView.dataBinding, data)
        } else {
            hotRvViewHelper?.setData(data)
        }
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the identifier is not
     * found, which leaves the bar at just the 50 dp row.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * Every observer is bound to the activity's lifecycle, so callbacks run only while it is at
     * least started and stop when it is destroyed.
     */
    private fun initViewModel() {
        viewModel.cardData.observe(activity) {
            setCardViewData(it)
        }

        viewModel.cardCountData.observe(activity) {
            setCardCountData(it)
        }

        viewModel.searchData.observe(activity) {
            setSearchViewData(it)
        }

        viewModel.hotWordsData.observe(activity) {
            setHotWordViewData(it)
        }

        viewModel.menuData.observe(activity) {
            setMenuData(it)
        }

        viewModel.themeData.observe(activity) {
            setThemeInfo(it)
        }
        // A failed theme load still loads the rest of the config, but mThemeInfo stays null, so
        // the helpers are created without a theme.
        viewModel.themeErrorData.observe(activity) {
            getOtherConfig()
        }
        viewModel.advertData.observe(activity) {
            setAdvertData(it)
        }
    }

    /**
     * Passing dark as both useLightIcon and isRes means night mode gives light status icons and a
     * white back arrow and title, while day mode gives dark icons and black; the cart icons are
     * refreshed too.
     */
    private fun initViewStatus() {
        val dark = COUIDarkModeUtil.isNightMode(context)
        changeAppBarElementStyleImpl(dark, true)
        updateBackIconAndTitleColor(dark, true)
    }

    private fun getOtherConfig() {
        viewModel.getSearchSwitch()
        viewModel.getCardConfig()
        viewModel.getPopupMenu()
        // Announcements are skipped while the agreement dialog is showing, and this method does
        // not retry them.
        if (!OStoreSDKAgreementManager.isShowingAgreeDialog) {
            viewModel.getAnnounceData()
        }
    }

    /**
     * Picks the icon style for one scroll event. Within the same fragments it acts only when the
     * position crosses -threshold relative to the previous event; on a fragment change it sets the
     * style from the new position directly.
     */
    private fun changeAppBarElementStyle(
        supportAnim: Boolean, isChangeSameFragment: Boolean, scrollY: Int,
        targetFragment: Fragment? = null
    ) {
        val dark = COUIDarkModeUtil.isNightMode(context)
        if (isChangeSameFragment) {
            if (supportAnim) {
                val fromRootY = mChildScrollRecord.lastScrollY
                // With a threshold of 60, moving from -30 to -80 crosses below -60: this restores
                // the initial style with a cart refresh and the isRes colors, and sets the search
                // layout back to false. Events that stay on one side change nothing.
                if (fromRootY >= -mAppbarElementChangeThreshold && scrollY < -mAppbarElementChangeThreshold) {
                    Log.e("lastScrollY", "in")
                    changeAppBarElementStyleImpl(dark, true)
                    updateBackIconAndTitleColor(dark, true)
                    searchViewHelper?.changeSearchLayoutBack(false)
                } else if (fromRootY <= -mAppbarElementChangeThreshold && scrollY > -mAppbarElementChangeThreshold) {
                    Log.e("lastScrollY", "out")
                    changeAppBarElementStyleImpl(dark)
                    updateBackIconAndTitleColor(dark, false)
                    searchViewHelper?.changeSearchLayoutBack(true)
                }
            }
        } else {
            if (supportAnim) {
                if (scrollY < -mAppbarElementChangeThreshold) {
                    changeAppBarElementStyleImpl(dark)
                } else {
                    // Above the threshold the new fragment decides through IThemeProvider; a
                    // fragment that doesn't implement it yields useLightIcon false.
                    changeAppBarElementStyleImpl(getUseLightIconFromSubFragment(targetFragment))
                }
            } else {
                // Reached when the new fragment disallows scroll-driven alpha, so the bar and
                // search row are made fully opaque.
                changeAppBarElementStyleImpl(dark, showBackground = true)
            }
        }
    }


    /**
     * useLightIcon sets the status bar dark mode to its inverse and chooses the cart and menu icon
     * variants; isNeedRefreshCart is passed through to both helpers.
     */
    private fun changeAppBarElementStyleImpl(
        useLightIcon: Boolean, isNeedRefreshCart: Boolean = false,
        showBackground: Boolean = false
    ) {
        if (!isUserTheme) {
            SystemUiHelper.setStatusBarDarkMode(!useLightIcon, context as Activity)
            cardViewHelper?.updateCartViews(useLightIcon, isNeedRefreshCart)
            menuViewHelper?.updateMenuIcon(useLightIcon, isNeedRefreshCart)
        }
        // This only ever raises alpha to 1; lowering it is left to onChildFragmentScrolled.
        if (showBackground) {
            actionBarView.dataBinding?.mainSearchLayout?.alpha = 1.0f
            actionBarView.dataBinding?.homeTopBarBg?.alpha = 1.0f
        }
    }

    /**
     * Both colors follow one rule: white when dark equals isRes, black otherwise. For example,
     * dark true with isRes false gives black, and dark false with isRes false gives white.
     */
    private fun updateBackIconAndTitleColor(dark: Boolean, isRes: Boolean) {
        val backIconColor = if (dark) {
            if (isRes) {
                context.resources.getColor(R.color.heytap_base_white_ignore_dark)
            } else {
                context.resources.getColor(R.color.heytap_base_black_ignore_dark)
            }
        } else {
            if (isRes) {
                context.resources.getColor(R.color.heytap_base_black_ignore_dark)
            } else {
                context.resources.getColor(R.color.heytap_base_white_ignore_dark)
            }
        }
        val titleColor = if (dark) {
            if (isRes) {
                context.resources.getColor(R.color.heytap_base_white_ignore_dark)
            } else {
                context.resources.getColor(R.color.heytap_base_black_ignore_dark)
            }
        } else {
            if (isRes) {
                context.resources.getColor(R.color.heytap_base_black_ignore_dark)
            } else {
                context.resources.getColor(R.color.heytap_base_white_ignore_dark)
            }
        }

        actionBarView.dataBinding?.ivBackView?.setColorFilter(backIconColor)
        actionBarView.dataBinding?.homeStoreTitle?.setTextColor(titleColor)
    }

    /**
     * Returns false when the fragment is null or doesn't implement IThemeProvider.
     */
    @Suppress("DEPRECATION")
    private fun getUseLightIconFromSubFragment(subFragment: Fragment?): Boolean {
        val fragmentAction = subFragment as? IThemeProvider
        return fragmentAction?.useLightIcon() ?: false
    }

    /**
     * An empty theme color gives a white background that force dark may recolor. A set color is
     * parsed with white as the fallback and is excluded from force dark. Either color is shown
     * only if the image URL fails to load.
     */
    private fun setTopBackground(themeInfo: ThemeInfo) {
        val colorDrawable: ColorDrawable
        val topBarColor = themeInfo.topBarColor
        var color: Int
        if (topBarColor.isNullOrEmpty()) {
            ThemeUtil.setForceDarkAllowed(
                true,
                actionBarView.dataBinding.homeTopBarBg
            )
            color = context.resources.getColor(R.color.heytap_base_white)
            colorDrawable = (ColorDrawable(color))
        } else {
            ThemeUtil.setForceDarkAllowed(
                false,
                actionBarView.dataBinding.homeTopBarBg
            )
            color = ThemeUtil.parseColorSafely(
                themeInfo.topBarColor,
                context.resources.getColor(R.color.heytap_base_white)
            )
            colorDrawable = (ColorDrawable(color))
        }

        ImageLoader.load(themeInfo.topBarImgUrl)
            .failure(colorDrawable)
            .into(actionBarView.dataBinding.homeTopBarBg)
        // The view is hidden again right after loading, so the theme background appears only as
        // scrolling fades it in.
        actionBarView.dataBinding?.homeTopBarBg?.alpha = 0f
    }

    /**
     * Style "2" gives a white back arrow and title, and "1" gives black; the cart and more icons
     * get the same drawables in both cases. getIconStyle returns "0" only for a null theme, so for
     * this non-null theme one of the two branches always runs.
     */
    private fun setIconsColors(themeInfo: ThemeInfo) {
        val iconStyle = getIconStyle(themeInfo)
        if (iconStyle == "2") {
            actionBarView.dataBinding.ivBackView.setColorFilter(
                context.resources.getColor(
                    R.color.heytap_base_white_ignore_dark
                )
            )
            actionBarView.dataBinding.homeStoreTitle.setTextColor(
                context.resources.getColor(
                    R.color.heytap_base_white_ignore_dark
                )
            )
            actionBarView.dataBinding.ivMessageView.setImageResource(R.drawable.heytap_store_cart_icon)
            actionBarView.dataBinding.ivRightMore.setImageResource(R.drawable.heytap_store_more_icon)
        } else if (iconStyle == "1") {
            actionBarView.dataBinding.ivBackView.setColorFilter(
                context.resources.getColor(
                    R.color.heytap_base_black_ignore_dark
                )
            )
            actionBarView.dataBinding.homeStoreTitle.setTextColor(
                context.resources.getColor(
                    R.color.heytap_base_black_ignore_dark
                )
            )
            actionBarView.dataBinding.ivMessageView.setImageResource(R.drawable.heytap_store_cart_icon)
            actionBarView.dataBinding.ivRightMore.setImageResource(R.drawable.heytap_store_more_icon)
        }
    }

    /**
     * A null theme is ignored entirely, and no further config is requested on this path.
     */
    private fun setThemeInfo(themeInfo: ThemeInfo?) {
        if (themeInfo != null) {
            mThemeInfo = themeInfo
            isUserTheme = mThemeInfo?.isCustomizedTopBarBackground ?: false
            setTopBackground(themeInfo)
            ThemeUtil.setForceDarkAllowed(
                true,
                actionBarView.dataBinding.ivBackView,
                actionBarView.dataBinding.ivMessageView,
                actionBarView.dataBinding.ivRightMore
            )
            setIconsColors(themeInfo)

            // The rest of the config starts only after the theme state is stored, so the cart and
            // menu helpers are created with it.
            getOtherConfig()
        }
    }

    /**
     * Styles other than "1" and "2" fall back by night mode: "2" at night and "1" by day; a null
     * theme gives "0".
     */
    private fun getIconStyle(themeInfo: ThemeInfo?): String {
        if (themeInfo == null) {
            return "0"
        }
        val dark = COUIDarkModeUtil.isNightMode(context.applicationContext)
        var iconStyle = themeInfo.iconStyle
        if (iconStyle != "2" && themeInfo.iconStyle != "1") {
            iconStyle = if (dark) {
                "2"
            } else {
                "1"
            }
        } else {
            iconStyle = themeInfo.iconStyle
        }
        return iconStyle
    }

    /** Asks for the theme; once it is there, the rest of the action bar's config follows. */
    fun requestData() {
        viewModel.getThemeInfo()
    }

    /**
     * Refreshes the cart count on every resume, and the result reaches setCardCountData.
     */
    fun onResume() {
        viewModel.getCartMessageCount()
    }

    fun startFlipping() {
        hotRvViewHelper?.startFlipping()
    }

    fun stopFlipping() {
        hotRvViewHelper?.stopFlipping()
    }

    fun onDestroy() {
        hotRvViewHelper?.onDestroy()
        announceHelper?.onDestory()
    }

    fun onPause() {
        announceHelper?.onPause(true)
    }

    /**
     * Passes the hidden flag straight through, whereas onPause always passes true.
     */
    fun onHiddenChanged(hidden: Boolean) {
        context?.let { announceHelper?.onPause(hidden) }
    }

    /**
     * List 滚动，设置Pager容器透明度变化
     */
    fun onChildFragmentScrolled(
        fromFragment: Fragment?,
        toFragment: Fragment?,
        scrollY: Int,
        supportAnim: Boolean
    ) {
        val alpha: Float

        // Without animation support only the search row is made opaque and the style is left
        // unchanged, but the scroll record is still updated.
        if (supportAnim) {
            val isChangeSameFragment: Boolean =
                mChildScrollRecord.isScrollInSameFragments(fromFragment, toFragment)
            val isScrollChangeAvailable = toFragment is IFragmentAction &&
                    toFragment.canScrollChangeAppbarAlpha()
            if (isScrollChangeAvailable) {
                // The alpha is 1 - scrollY/threshold clamped to 0..1. With a threshold of 60, a
                // scrollY of 30 gives 0.5 and any scrollY at or below 0 gives 1. Fragments that
                // can't change the appbar alpha keep it at 1.
                alpha = max(0f, min(1f, 1f.minus(scrollY / mAppbarElementChangeThreshold)))
            } else {
                alpha = 1f
            }
            Log.e("alpha", "scrollY--->$scrollY")
            actionBarView.dataBinding.mainSearchLayout.alpha = alpha
            // The alpha is only capped at 1. With the 90 px example distance, a scrollY of -45
            // gives 0.5 and -120 gives 1.
            actionBarView.dataBinding.homeTopBarBg.alpha =
                ((-scrollY).toFloat() / appBarTransparentChangeThresholds).coerceAtMost(1.toFloat())

            // isScrollChangeAvailable is passed as supportAnim. Fragments that block alpha changes
            // therefore take the opaque branch on a fragment change and cause no style change
            // within the same fragments.
            changeAppBarElementStyle(isScrollChangeAvailable, isChangeSameFragment, scrollY, toFragment)
        } else {
            actionBarView.dataBinding.mainSearchLayout.alpha = 1f
        }

        // The record is updated last, so the next event compares against this event's position.
        mChildScrollRecord.update(fromFragment, toFragment, scrollY)
    }

    /**
     * Returns false while no hot-word helper exists yet.
     */
    fun noHotWords(): Boolean {
        return hotRvViewHelper?.noHotWords() ?: false
    }

}
