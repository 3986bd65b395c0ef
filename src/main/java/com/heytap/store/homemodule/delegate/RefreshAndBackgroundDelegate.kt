/*
 * Drives the home sub-page's pull-down header and its background. It takes views from the page
 * binding and installs one of two headers: a general refresh header, or a two-level header whose
 * second floor hosts a web fragment. Header movement sets the arc height, the ad offset, the
 * content scale, the mask alpha and the top bar alpha. State changes run short alpha and scale
 * animations, enable or block touch and refresh, and post bottom-bar events over RxBus.
 * onViewBinding must run before initRefreshLayout and the header setters, because they return
 * early while subRecommendRefresh is null. inTwoLevel, useTwoLevelRefreshHeader and canClickClose
 * are shared by these callbacks and the close button.
 */
package com.heytap.store.homemodule.delegate

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.widget.refresh.header.OStoreRefreshHeader
import com.heytap.store.business.util.config.BusinessSwitchManager
import com.heytap.store.home.databinding.PfHomeSubFragmentLayoutBinding
import com.heytap.store.homemodule.config.HomeConfigUtil
import com.heytap.store.homemodule.config.HomeGlobalConfigViewModel
import com.heytap.store.homemodule.data.twolevel.TwoLevelBean
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.statistics.reportPageSwipeTrip
import com.heytap.store.homemodule.utils.GrayManager
import com.heytap.store.homemodule.utils.VideoPlayTimesUtil
import com.heytap.store.homemodule.view.ArcConstraintLayout
import com.heytap.store.homemodule.view.HomeCanTouchConstraintLayout
import com.heytap.store.homemodule.view.OStoreSmartRefreshLayout
import com.heytap.store.homemodule.view.OStoreTwoLevelRefreshHeader
import com.heytap.store.homemodule.view.SingleCornerLayout
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.listener.NoFastClickListener
import com.heytap.store.platform.tools.postDelayed
import com.oppo.store.web.component.service.IWebService
import com.oppo.store.webview.WebBrowserFragment2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

/**
 * Holds one sub-page's views and flags; the host assigns the public listener fields, which the
 * refresh layout callbacks below invoke.
 */
class RefreshAndBackgroundDelegate(delegateEnv: DelegateEnv) : IHomeSubFragmentDelegate(delegateEnv) {
    //子页下拉刷新
    var subRecommendRefresh: OStoreSmartRefreshLayout? = null

    //二楼
    var homeTwoLevelStub: ViewStub? = null
    /**
     * Set by addWebFragment; status bar, scroll reset and share calls use it only when it is a
     * WebBrowserFragment2.
     */
    var twoLevelWebFragment: Fragment? = null //二楼
    /**
     * Root inflated from homeTwoLevelStub; null until the first setTwoLevelRefreshHeader call and
     * hidden again when switching back to the general header.
     */
    var twoLevelInflateView: View? = null
    var refreshHeader: OStoreRefreshHeader? = null //下拉刷新header
    var bgContainer: ArcConstraintLayout? = null //拱形容器
    /**
     * Created on each switch into two-level mode; it wraps refreshHeader and becomes the layout's
     * actual header.
     */
    var twoLevelHeader: OStoreTwoLevelRefreshHeader? = null
    var twoLevelHeaderBg: ImageView? = null //下拉刷新背景图
    var twoLevelHeaderMask: View? = null //下拉刷新半透明蒙层
    var twoLevelContent: FrameLayout? = null //容器
    var twoLevelContainer: HomeCanTouchConstraintLayout? = null //二楼根部
    var closeText: TextView? = null//关闭
    var closeButton: SingleCornerLayout? = null //关闭按钮
    /**
     * Last config passed to setTwoLevelRefreshHeader; the swipe report reads its fields and falls
     * back to empty strings when it is null.
     */
    private var mTwoLevelData: TwoLevelBean? = null
    var twoLevelRefreshingMask: View? = null //刷新中蒙板

    //首页背景图
    var backgroundImageView: ImageView? = null
    /**
     * Sized and shown by applyBackGround only when the scaled image is taller than
     * backgroundImgHeight.
     */
    var backgroundImageClip: View? = null


    var topBarImageBg: View? = null//顶部栏背景默认态
    /**
     * Gets true on release into the second floor, and false when leaving TwoLevel or when
     * resetRefreshStatus runs outside it.
     */
    var inTwoLevelListener: ((Boolean) -> Unit)? = null
    /**
     * Gets the header offset, whether a finger is dragging, and whether the two-level header is
     * active, on every header move.
     */
    var onScrollListener: ((Int, Boolean, Boolean) -> Unit)? = null
    /**
     * Gets the clamped top-bar fade percent and the last recycleScroll on every header move.
     */
    var onPullRefreshListener: ((Float, Int) -> Unit)? = null
    /**
     * Invoked by refreshData only when the throttle passes and the network is connected.
     */
    var onRefreshListener: (() -> Unit)? = null
    var code = ""
    private val TAG = "RefreshLayoutDelegate"

    /**
     * Set true 500 ms after the header settles in TwoLevel; cleared on None, on a close click and
     * in resetRefreshStatus, so taps during the opening are ignored.
     */
    private var canClickClose: Boolean = false    //防快速点
    /**
     * Latest list scroll from topBarChangeByScroll; a header move hides the top bar only while
     * this is 0.
     */
    var recycleScroll: Int = 0
    /**
     * Starts at construction, so with the interval enabled, a pull within 30 s of creating the
     * delegate also counts as too soon.
     */
    private var lastRefreshTime = SystemClock.elapsedRealtime()
    /**
     * Minimum gap in milliseconds between real refreshes while enableRefreshInterval is set.
     */
    private val refreshTimeInterval = 30000
    var enableRefreshInterval = false
    /**
     * Offset from the last onHeaderMoving, read when a swipe is reported.
     */
    private var currentOffset = 0
    private var useTwoLevelRefreshHeader = false
    /**
     * True from TwoLevelReleased until the layout leaves TwoLevel; it gates the close button,
     * touch handling on the floor content and resetRefreshStatus.
     */
    private var inTwoLevel = false

    /**
     * Read from the arguments; when true, canRefresh keeps pulling disabled and initRefreshLayout
     * registers no movement listener.
     */
    var disablePullDownRefresh = false
    /**
     * Null or empty hides the background; only values starting with http count in
     * hasBackGroundUrl.
     */
    var navigateThemePic: String? = ""
    /**
     * Header moves and scrolls touch the clip view only while this is true.
     */
    var showClip = false
    var currentReportScrollY = 0 //当前滚动位置
    /**
     * Used both as the start and as the span of the top bar fade in onHeaderMoving.
     */
    var appBarTransparentChangeThresholds = 0f
    /**
     * Called in place of onRefreshListener when a pull lands inside the refresh interval.
     */
    var onShortTimeRefreshActionListener: (() -> Unit)? = null
    var isMoving = false //刷新头是否在移动


    /**
     * Distances are in dp and pass through SizeUtils.dp2px where used; rates and alphas have no
     * unit.
     */
    companion object {
        const val TWO_LEVEL_SCALE_MIN_RATE = 0.75f
        const val TWO_LEVEL_SCALE_CALCULATE_MAX_DIS = 400
        const val TWO_LEVEL_AD_INIT_TRANSLATE_Y = 120
        const val TWO_LEVEL_AD_CALCULATE_MAX_DIS = 240
        const val TWO_LEVEL_MASK_ALPHA_MAX_VALUE = 0.8f
        const val TWO_LEVEL_DRAG_SCALE_MAX_RATE = 0.9f
    }

    /**
     * Resolved through the router on first use; if it is null, addWebFragment creates no fragment.
     */
    private val webService by lazy {
        HTAliasRouter.getInstance().getService(IWebService::class.java)
    }

    /**
     * Computed once on first access; if backgroundImageView is still null then, 0 stays cached for
     * the delegate's lifetime.
     */
    private val backgroundImgHeight by lazy {
        backgroundImageView?.context?.resources?.getDimensionPixelOffset(com.oplus.member.R.dimen.pf_home_sub_fragment_background_height)
            ?: 0
    }

    /**
     * Tags the second-floor URL with fromTwoLevel=true, places the created fragment in container
     * i, and keeps it in twoLevelWebFragment.
     */
    private fun addWebFragment(
        manager: FragmentManager, bundle: Bundle?,
        @IdRes i: Int, url: String
    ) {
        var finalUrl = buildString {
            // A URL that already has a query gets &fromTwoLevel=true; any other URL gets
            // ?fromTwoLevel=true.
            if (url.contains("?")) {
                append(url)
                append("&fromTwoLevel=true")
            } else {
                append(url)
                append("?fromTwoLevel=true")
            }
        }
        // Any value not starting with http reaches createWebFragment as an empty string.
        finalUrl = if (finalUrl.startsWith("http")) finalUrl else ""
        webService?.createWebFragment(finalUrl)?.run {
            when (this) {
                is WebBrowserFragment2 -> {
                    closeWebReport()
                }
            }
            FragmentUtils.replace(manager, this, i, false)
            this@RefreshAndBackgroundDelegate.twoLevelWebFragment = this
        }
        //命中配置中的机型时，webview的layerType设为NONE
        val models = HomeGlobalConfigViewModel.getStringConfig(
            "DEVICE_HARDWARE_FILTER",
            "BRC-AN00"
        )
        // The web view's layer type changes only when the device model is found in the
        // DEVICE_HARDWARE_FILTER config value.
        if (models.contains(Build.MODEL)) {
            (twoLevelWebFragment as? WebBrowserFragment2)?.mWebView?.setLayerType(
                View.LAYER_TYPE_NONE,
                null
            )
        }
    }

    /**
     * 刷新遮罩变化
     */
    private fun autoChangeRefreshingMaskAlpha() {
        // Skips when the ad background is already transparent, as after twoLevelAdAlphaAnim ran;
        // otherwise fades the refreshing mask from 0 to 0.4 in 200 ms.
        if (twoLevelHeaderBg?.alpha == 0.0f) return
        val alphaEndValue = 0.4f
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, alphaEndValue)
        valueAnimator.duration = 200
        valueAnimator.start()
        valueAnimator.addUpdateListener { animation ->
            val value: Float = (animation.animatedValue as Float)
            twoLevelRefreshingMask?.alpha = value
        }
    }

    /**
     * 二楼背景蒙板alpha变化动画
     */
    private fun autoChangeTwoLevelMaskAlpha() {
        // Fades the mask from its current alpha to 0 in 200 ms; a mask already at 0 starts no
        // animation.
        val startValue = twoLevelHeaderMask?.alpha ?: 0f
        if (startValue == 0f) return
        val endValue = 0f
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(startValue, endValue)
        valueAnimator.duration = 200
        valueAnimator.start()
        valueAnimator.addUpdateListener { animation ->
            val value: Float = (animation.animatedValue as Float)
            twoLevelHeaderMask?.alpha = value
        }
    }

    /**
     * isBack shrinks from 1.0 to TWO_LEVEL_SCALE_MIN_RATE; otherwise it grows from the current
     * drag scale to 1.0, continuing where changeTwoLevelScale stopped. Each direction returns
     * early if scaleX already equals its target.
     */
    private fun autoChangeTwoLevelScale(isBack: Boolean = false) {
        if (isBack) {
            if (twoLevelContent?.scaleX == TWO_LEVEL_SCALE_MIN_RATE) return
        } else {
            if (twoLevelContent?.scaleX == 1.0f) return
        }
        val startValue = twoLevelContent?.scaleX ?: TWO_LEVEL_SCALE_MIN_RATE
        val valueAnimator: ValueAnimator = if (isBack) {
            // The closing animation always starts at 1.0, not at the current scale.
            ValueAnimator.ofFloat(1.0f, TWO_LEVEL_SCALE_MIN_RATE)
        } else {
            ValueAnimator.ofFloat(startValue, 1.0f)
        }
        valueAnimator.duration = 200
        valueAnimator.start()
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            twoLevelContent?.scaleX = value
            twoLevelContent?.scaleY = value
        }
    }

    /**
     * 根据刷新状态配置二楼控件的显示
     */
    private fun changeTwoLevelAdVisible(oldState: RefreshState, newState: RefreshState) {
        // Only these exact old/new pairs act; every other transition leaves the views as they are.
        // The first pair restores the entry alphas at the start of each pull.
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            //二楼入场状态配置
            twoLevelHeader?.visibility = View.VISIBLE
            twoLevelHeaderBg?.alpha = 1.0f
            twoLevelHeaderMask?.alpha = TWO_LEVEL_MASK_ALPHA_MAX_VALUE //二楼蒙层
            twoLevelRefreshingMask?.alpha = 0f //刷新中遮蔽
            refreshHeader?.setProgressViewVisible(true) //刷新箭头出现
        } else if (oldState == RefreshState.ReleaseToRefresh && newState == RefreshState.ReleaseToTwoLevel) {
            //二楼广告位进场alpha动画
            twoLevelAdAlphaAnim(twoLevelHeaderBg)
        } else if (oldState == RefreshState.ReleaseToTwoLevel && newState == RefreshState.TwoLevelReleased) {
            //二楼状态
            twoLevelHeader?.visibility = View.GONE
            // Release into the second floor: the header hides, the mask fades out and the content
            // grows to full size together.
            autoChangeTwoLevelMaskAlpha()
            autoChangeTwoLevelScale(false)
        } else if (oldState == RefreshState.TwoLevel && newState == RefreshState.TwoLevelFinish) {
            //关闭二楼，播放缩小动画
            autoChangeTwoLevelScale(true)
        } else if (oldState == RefreshState.ReleaseToRefresh && newState == RefreshState.RefreshReleased) {
            //下拉刷新状态状态
            refreshHeader?.setProgressViewVisible(false)//刷新箭头隐藏
            // A normal refresh hides the arrow and fades in the refreshing mask.
            autoChangeRefreshingMaskAlpha()
        }
    }

    /**
     * 改变二楼alpha值
     */
    private fun changeTwoLevelMaskAlpha(offSet: Int) {
        // Alpha falls linearly with the pull: offset 0 gives 0.8, dp2px(200) gives (1 - 0.5) * 0.8
        // = 0.4, and dp2px(400) gives 0.
        val offSetRate = 1 - offSet.toFloat() / SizeUtils.dp2px(TWO_LEVEL_SCALE_CALCULATE_MAX_DIS)
        val finalAlphaValue = offSetRate * TWO_LEVEL_MASK_ALPHA_MAX_VALUE
        twoLevelHeaderMask?.alpha = finalAlphaValue
    }

    /**
     * 改变二楼缩放比例
     * 由0.75 -> 0.9的值变化
     */
    private fun changeTwoLevelScale(offSet: Int) {
        // An offset of dp2px(200) gives 0.5 * 0.25 + 0.75 = 0.875; from dp2px(240) on, the result
        // reaches 0.9 and is held there.
        var offSetRate = offSet.toFloat() / SizeUtils.dp2px(TWO_LEVEL_SCALE_CALCULATE_MAX_DIS)
        var finalScaleRate =
            offSetRate * (1.0f - TWO_LEVEL_SCALE_MIN_RATE) + TWO_LEVEL_SCALE_MIN_RATE
        if (finalScaleRate > TWO_LEVEL_DRAG_SCALE_MAX_RATE) {
            finalScaleRate = TWO_LEVEL_DRAG_SCALE_MAX_RATE
        }
        twoLevelContent?.scaleX = finalScaleRate
        twoLevelContent?.scaleY = finalScaleRate
    }

    /**
     * 下拉刷新数据
     * @param context
     */
    private fun refreshData(context: Context) {
        // With the interval on, a pull within refreshTimeInterval of the last real refresh only
        // closes the header after 1000 ms and is reported as a fake action; lastRefreshTime is not
        // moved.
        if (enableRefreshInterval && SystemClock.elapsedRealtime() - lastRefreshTime < refreshTimeInterval) {
            subRecommendRefresh?.finishRefresh(1000)
            StatisticsUtil.reloadPage(delegateEnv.tabName, "假动作")
            onShortTimeRefreshActionListener?.invoke()
            return
        }
        // Only a connected refresh updates lastRefreshTime, so an offline pull does not start a
        // new throttle window.
        if (DeviceInfoUtil.isNetworkConnected(context)) {
            LogUtils.d(TAG, "refreshData:")
            onRefreshListener?.invoke()
            lastRefreshTime = SystemClock.elapsedRealtime()
        } else {
            subRecommendRefresh?.finishRefresh(1000)
            StatisticsUtil.reloadPage(delegateEnv.tabName, "无网络")
            ToastUtil.show(
                ContextGetterUtils.getApp(),
                context.resources.getString(com.oplus.member.R.string.base_pull_refresh_no_network)

            )
        }
    }

    /**
     * 初始化topbar展示
     */
    private fun initTopBarVisible() {
        if (delegateEnv.needTopBarBg) {
            topBarImageBg?.visibility = View.VISIBLE
        } else {
            topBarImageBg?.visibility = View.GONE
        }
    }


    /**
     * 根据下拉状态是否显示底部导航
     */
    private fun notifyMainActivityShowBottomBar(
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Settling to None re-enables pulling (subject to disablePullDownRefresh), restores the
        // 400 ms floor duration and locks the close button, before the branch below runs.
        if (newState == RefreshState.None) {
            canRefresh()
            subRecommendRefresh?.setFloorDuration(400)
            canClickClose = false
        }

        when {
            // Leaving TwoLevel for any state closes the floor: listeners and RxBus get false,
            // content touch stops, and the web page scrolls back to its top.
            oldState == RefreshState.TwoLevel -> {
                inTwoLevelListener?.invoke(false)
                inTwoLevel = false
                twoLevelContainer?.canTouch = false
                RxBus.get().post(RxBus.Event("home_bottom_tab_animal", false))
                (twoLevelWebFragment as? WebBrowserFragment2)?.mWebView?.scrollTo(0, 0)
            }
            // A cancelled pull, or a finished refresh settling to None, brings the bottom tab
            // back.
            oldState == RefreshState.PullDownCanceled && newState == RefreshState.None
                    || oldState == RefreshState.RefreshFinish && newState == RefreshState.None -> {
                RxBus.get().post(RxBus.Event("show_home_bottom_tab", true))
            }
            // Fully inside the floor: close clicks unlock after 500 ms, and the floor duration
            // stays 500 until the next None resets it.
            oldState == RefreshState.TwoLevelReleased && newState == RefreshState.TwoLevel -> {
                postDelayed(500L) {
                    canClickClose = true
                }
                twoLevelHeader?.openTwoLevel(true)
                RxBus.get().post(RxBus.Event("home_bottom_tab_animal", true))
                subRecommendRefresh?.setFloorDuration(500)
            }
            // Release into the floor hides the bottom tab, sets inTwoLevel and disables
            // pull-to-refresh while inside.
            oldState == RefreshState.ReleaseToTwoLevel && newState == RefreshState.TwoLevelReleased -> {
                RxBus.get().post(RxBus.Event("show_home_bottom_tab", false))
                inTwoLevelListener?.invoke(true)

                (twoLevelWebFragment as? WebBrowserFragment2)?.updateStatusBarStyle()
                inTwoLevel = true
                twoLevelContainer?.canTouch = true
                subRecommendRefresh?.setEnableRefresh(false)
            }
            else -> {  //do nothing
            }
        }
    }

    /**
     * Reports only when a pull ends: cancelled, released to refresh, or released to the second
     * floor.
     */
    private fun reportSwipeTrip(newState: RefreshState, context: Context) {
        if (newState == RefreshState.PullDownCanceled || newState == RefreshState.RefreshReleased || newState == RefreshState.TwoLevelReleased) {
            val swipeRate = DisplayUtil.getScreenHeight(context)
            // Offset 500 px on a 2000 px screen gives 0.25, sent as "0.25"; a zero or negative
            // offset sends nothing.
            val offSetRate = (currentOffset.toDouble()) / swipeRate
            if (offSetRate <= 0f) return
            val swipeRateFloat = String.format("%.2f", offSetRate)
            val code = this.code
            val moduleCode = mTwoLevelData?.moduleCode ?: ""
            val specialId = mTwoLevelData?.moduleId ?: ""
            val weight = mTwoLevelData?.weight ?: ""
            val adName = mTwoLevelData?.adName ?: ""
            val link = mTwoLevelData?.url ?: ""
            val pullType = if (useTwoLevelRefreshHeader) "配链接刷新" else "普通刷新"
            val showTimes = refreshHeader?.showTip ?: ""
            reportPageSwipeTrip(
                code,
                moduleCode,
                specialId,
                weight,
                adName,
                link,
                pullType,
                showTimes,
                swipeRateFloat
            )
        }
    }

    /**
     * Outside the floor, restores the bottom tab and refresh; inside, these are left alone so
     * switching headers does not reveal the tab.
     */
    private fun resetRefreshStatus() {
        if (!inTwoLevel) {
            RxBus.get().post(RxBus.Event("show_home_bottom_tab", true))
            RxBus.get().post(RxBus.Event("home_bottom_tab_animal", false))
            inTwoLevelListener?.invoke(false)
            canRefresh()
        }
        // The rest applies only to the two-level header; after setGeneralRefreshHeader clears the
        // flag, the method stops here.
        if (!useTwoLevelRefreshHeader) {
            return
        }
        canClickClose = false
        twoLevelHeader?.visibility = View.VISIBLE
        twoLevelHeaderBg?.alpha = 1.0f
        twoLevelHeaderMask?.alpha = TWO_LEVEL_MASK_ALPHA_MAX_VALUE //二楼蒙层
        subRecommendRefresh?.setFloorDuration(400)
    }

    /**
     * All five colors share one try block, so the first unparsable color skips the rest; the ad
     * image and visibility changes still apply.
     */
    private fun setTwoLevelBackground(twoLevelData: TwoLevelBean) {
        try {
            closeText?.setBackgroundColor(Color.parseColor(twoLevelData.closeBtnBackgroundColor))
            closeText?.setTextColor(Color.parseColor(twoLevelData.closeBtnTextColor))
            refreshHeader?.tintColor = Color.parseColor(twoLevelData.tipColor)
            twoLevelContainer?.setBackgroundColor(Color.parseColor(twoLevelData.backgroundColor))
            twoLevelHeaderMask?.setBackgroundColor(Color.parseColor(twoLevelData.backgroundColor))
        } catch (_: Exception) {
        }
        twoLevelHeaderBg?.let { ImageLoader.load(twoLevelData.adPic).into(it) }
        twoLevelHeaderBg?.visibility = View.VISIBLE
        twoLevelHeaderMask?.visibility = View.VISIBLE
    }

    /**
     * 二楼背景进场动画
     */
    private fun twoLevelAdAlphaAnim(view: View?) {
        // Fades from 1.0 to 0 in 200 ms whatever the current alpha; a view already at 0 is left
        // alone.
        if (view?.alpha == 0f) return
        val alphaEndValue = 0.0f
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(1.0f, alphaEndValue)
        valueAnimator.duration = 200
        valueAnimator.start()
        valueAnimator.addUpdateListener { animation ->
            val value: Float = (animation.animatedValue as Float)
            view?.alpha = value
        }
    }


    /**
     * showClip is cleared first, so an empty URL or a missing image view leaves it false.
     */
    fun applyBackGround() {
        showClip = false
        backgroundImageView?.let {
            val imgUrl = navigateThemePic
            if (imgUrl.isNullOrEmpty()) {
                backgroundImageClip?.visibility = View.GONE
                it.visibility = View.GONE
            } else {
                // The image stays hidden while the page position is positive, matching the rule in
                // onHeaderMoving.
                if (currentReportScrollY > 0) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                }
                // A positive scaled height from the URL fixes the view height; otherwise the view
                // wraps its content.
                val scaleHeight = ImageSizeUtil.getImageScaleHeight(imgUrl)
                if (scaleHeight > 0) {
                    it.layoutParams?.height = scaleHeight
                } else {
                    it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // A scaled height of 900 with a 600 background height gives a 300 px clip; 0 or
                // less hides the clip.
                val clipHeight = scaleHeight - backgroundImgHeight
                if (clipHeight > 0) {
                    backgroundImageClip?.layoutParams?.height = clipHeight
                    backgroundImageClip?.visibility = View.VISIBLE
                    showClip = true
                } else {
                    backgroundImageClip?.visibility = View.GONE
                    showClip = false
                }
                ImageLoader.load(imgUrl).into(it)
            }
        }
    }

    /**
     * Moves the background, and the clip while showClip is true, up by the scroll offset; skipped
     * when the top background is disabled.
     */
    fun backGroundChangeByScroll(offSet: Int) {
        if (delegateEnv.disableTopBg) return
        backgroundImageView?.translationY = -offSet.toFloat()
        if (showClip) {
            backgroundImageClip?.translationY = -offSet.toFloat()
        }
    }

    fun backgroundColorConfig() {
        // Grays the background only when the current color config has color == 1; no other value
        // changes anything.
        HomeRootModel.getColorConfigLiveData().value?.run {
            if (color == 1) {
                backgroundImageView?.let {
                    GrayManager.setLayerGrayType(it)
                }
            }
        }

    }

    /**
     * 可刷新
     */
    fun canRefresh() {
        // Re-enabling always respects disablePullDownRefresh.
        subRecommendRefresh?.setEnableRefresh(!disablePullDownRefresh)
    }

    /**
     * The resulting TwoLevel to TwoLevelFinish transition is what changeTwoLevelAdVisible turns
     * into the shrink animation.
     */
    fun closeTwoLevel() {
        twoLevelHeader?.finishTwoLevel()
    }

    /**
     * 禁止刷新
     */
    fun disableRefresh() {
        subRecommendRefresh?.setEnableRefresh(false)
    }

    fun hasBackGroundUrl(): Boolean {
        return navigateThemePic?.startsWith("http") == true
    }

    /**
     * A cancel is always reported as a failure, even with no refresh running; success is reported,
     * and the header closed, only in Refreshing.
     */
    fun hideRefreshing(tabName: String, isCancel: Boolean) {
        if (isCancel) {
            StatisticsUtil.reloadPage(tabName, "失败")
        }
        if (subRecommendRefresh?.state == RefreshState.Refreshing) {
            if (!isCancel) {
                StatisticsUtil.reloadPage(tabName, "成功")
            }
            subRecommendRefresh?.finishRefresh()
        }
    }

    /**
     * Missing keys fall back to pull-down enabled and an empty background URL.
     */
    override fun initArgs(args: Bundle) {
        disablePullDownRefresh = args.getBoolean("disable_pull_down_refresh", false)
        navigateThemePic = args.getString("navigate_theme_pic", "")
    }

    fun initRefreshBg(context: Context) {
        if (delegateEnv.disableTopBg) return
    }

    /**
     * Does nothing until onViewBinding has supplied the refresh layout.
     */
    fun initRefreshLayout() {
        val context: Context = subRecommendRefresh?.context ?: return

        //禁止内容滚动
        subRecommendRefresh?.setDisableContentWhenRefresh(true)
        subRecommendRefresh?.setEnableLoadMore(false)
        subRecommendRefresh?.setEnableRefresh(!disablePullDownRefresh)
        // Each pull clears video play counts, runs the throttled refreshData, then asks for a
        // message-count refresh.
        subRecommendRefresh?.setOnRefreshListener {
            VideoPlayTimesUtil.clear()
            refreshData(context)
            RxBus.get().post(RxBus.Event("mesage_count_refresh", ""))
        }
        // The general header is installed even with pull-down disabled; the listener below is then
        // never registered.
        setGeneralRefreshHeader(true)
        //首页动态背景如果配置禁用下拉刷新，不显示下拉刷新图标
        if (disablePullDownRefresh) {
            return
        }
        // Starts invisible; onHeaderMoving fades the general header in with the pull percent.
        refreshHeader?.alpha = 0.0f
        subRecommendRefresh?.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                currentOffset = offset
                if (useTwoLevelRefreshHeader) {
                    // With the two-level header, arc and ad offset follow every move; scale and
                    // mask follow only while dragging, so the release animations take over
                    // afterwards.
                    bgContainer?.setArcHeight(offset.toFloat())
                    setTwoLevelHeaderTranslate(offset)
                    if (isDragging) {
                        changeTwoLevelScale(offset)
                        changeTwoLevelMaskAlpha(offset)
                    }
                }
                // The page position is the window y of the goods list or, failing that, of the web
                // content; with neither view, the header offset is used.
                val view = delegateManagement?.getRecycleDelegate()?.subRecommendGoods
                    ?: delegateManagement?.getWebDelegate()?.fragmentView
                currentReportScrollY = if (view != null) {
                    val location = IntArray(2)
                    view.getLocationInWindow(location)
                    location[1]
                } else offset
                // The background shows only when that position is 0 or less and a theme picture
                // exists.
                val visibility =
                    if (currentReportScrollY > 0) View.GONE else (if (navigateThemePic.isNullOrEmpty()) View.GONE else View.VISIBLE)
                backgroundImageView?.visibility = visibility
                if (showClip) {
                    backgroundImageClip?.visibility = visibility
                }
                if (!useTwoLevelRefreshHeader) {
                    refreshHeader?.run {
                        offsetY = offset
                        translationY = offset.toFloat()
                        // The percent is clamped into 0..1, so pulling past the header height
                        // keeps it fully opaque.
                        alpha = 0.0f.coerceAtLeast(1.0f.coerceAtMost(percent))
                    }
                }
                // The fade starts once the position passes the threshold and completes at twice
                // it: threshold 100 and position 150 give 0.5, so the top bar alpha is 0.5.
                val alphaPercent = ((currentReportScrollY - appBarTransparentChangeThresholds) / appBarTransparentChangeThresholds).coerceAtMost(1.0f).coerceAtLeast(0.0f)
                if(delegateEnv.needTopBarBg){
                    // Non-immersive pages without an http background fade the top bar; otherwise
                    // it is only hidden, and only while recycleScroll is 0.
                    if (!delegateEnv.isFullScreen && !hasBackGroundUrl()) {
                        LogUtils.i("updateTabAndSearchView  subfragment 非滚动到顶部  alphaPercent 为 $alphaPercent")
                        topBarImageBg?.alpha = 1 - alphaPercent
                    } else {
                        LogUtils.i("updateTabAndSearchView  subfragment 滚动到顶部 offset is $offset  recycleScroll is $recycleScroll")
                        if (recycleScroll == 0)
                            topBarImageBg?.visibility = View.GONE
                    }
                }
                onPullRefreshListener?.run { invoke(alphaPercent, recycleScroll) }
                onScrollListener?.invoke(offset, isDragging, useTwoLevelRefreshHeader)
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                // Runs first, so it reads currentOffset from the last move.
                reportSwipeTrip(newState, context)

                if (newState == RefreshState.PullDownToRefresh) {
                    isMoving = true
                } else if (newState == RefreshState.None) {
                    isMoving = false
                }

                // Touch is blocked while refreshing, while finishing and during the release into
                // the floor, and allowed in every other state.
                subRecommendRefresh?.canTouch = (
                    newState != RefreshState.Refreshing &&
                            newState != RefreshState.RefreshFinish &&
                            newState != RefreshState.TwoLevelReleased
                )
                // The general header stops after touch handling; the bottom bar and floor views
                // are handled only in two-level mode.
                if (!useTwoLevelRefreshHeader) {
                    return
                }
                notifyMainActivityShowBottomBar(oldState, newState)
                changeTwoLevelAdVisible(oldState, newState)
            }
        })
    }

    /**
     * Landscape hides the bottom tab and calls openTwoLevel after 500 ms; portrait does nothing
     * here.
     */
    fun onConfigurationChanged(isLandscape: Boolean) {
        if (isLandscape) {
            RxBus.get().post(RxBus.Event("show_home_bottom_tab", false))
            postDelayed(500L) {
                twoLevelHeader?.openTwoLevel(true)
            }
        }
    }

    override fun onDestroy() {
    }

    /**
     * Stores only references and the initial top bar visibility; the floor views come later from
     * the stub.
     */
    fun onViewBinding(binding: PfHomeSubFragmentLayoutBinding?) {
        subRecommendRefresh = binding?.subRecommendRefresh
        homeTwoLevelStub = binding?.pfHomeTwoLevelStub?.viewStub
        bgContainer = binding?.homeStoreContainer
        topBarImageBg = binding?.topBarImageBg
        backgroundImageView = binding?.homeStoreBannerHeadImage
        backgroundImageClip = binding?.homeStoreBannerClipBackground
        initTopBarVisible()
    }

    /**
     * Uses navigateThemePic from initArgs, so arguments must be applied before the view is
     * created.
     */
    override fun onViewCreated() {
        applyBackGround()
    }

    fun resetPaddingTop(top: Int) {
        // Only the general header in non-full-screen mode shifts, and only with SmartRefreshLayout
        // params; top 80 gives a 40 px margin.
        if (!delegateEnv.isFullScreen && !useTwoLevelRefreshHeader) {
            val header = subRecommendRefresh?.refreshHeader
            when (val params = header?.view?.layoutParams) {
                is com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams -> {
                    //刷新头的上边距取传入值的一半
                    params.topMargin = top / 2
                }
            }
        }
    }

    fun resetRefreshBgLayout(statusBarHeight: Int) {
    }

    fun resetTopBarHeight(height: Int) {
        topBarImageBg?.layoutParams?.height = height
    }

    /**
     * Rebuilds only on the first call or when leaving two-level mode; repeated calls in general
     * mode keep the current header.
     */
    fun setGeneralRefreshHeader(isInit: Boolean = false, ) {
        val context = subRecommendRefresh?.context ?: return
        if (isInit || useTwoLevelRefreshHeader) {
            twoLevelInflateView?.visibility = View.GONE
            useTwoLevelRefreshHeader = false
            // The flag is cleared first, so only the out-of-floor reset runs.
            resetRefreshStatus()
            refreshHeader = LayoutInflater.from(context)
                .inflate(com.oplus.member.R.layout.widget_refresh_header_layout, subRecommendRefresh, false) as OStoreRefreshHeader
            if (BusinessSwitchManager.refreshTextList.isNotEmpty()) {
                refreshHeader?.setTips(BusinessSwitchManager.refreshTextList)
            }
            refreshHeader?.run {
                if (GlobalParams.isCommunityAPP()) {
                    this.communityServiceView.visibility = View.VISIBLE
                }
                isTwoLevelHeader(false)
                tintColor = Color.BLACK
                subRecommendRefresh?.setRefreshHeader(this)
            }
            // Resets the arc and ad offset to their zero-offset values, and hides the floor
            // background views left by a previous two-level setup.
            bgContainer?.setArcHeight(0f)
            setTwoLevelHeaderTranslate(0)
            twoLevelHeaderBg?.visibility = View.GONE
            twoLevelHeaderMask?.visibility = View.GONE
        }
    }


    fun setTwoLevelHeaderTranslate(offSet: Int) {
        // The ad starts 120 dp down and moves 120 dp further for every 240 dp of offset: a 120 dp
        // offset places it at 180 dp, 240 dp at 240 dp.
        val startTranslateRate = offSet.toFloat() / SizeUtils.dp2px(TWO_LEVEL_AD_CALCULATE_MAX_DIS)
        val endTranslateValue = SizeUtils.dp2px(TWO_LEVEL_AD_INIT_TRANSLATE_Y.toFloat()) +
                SizeUtils.dp2px(TWO_LEVEL_AD_INIT_TRANSLATE_Y.toFloat()) * startTranslateRate
        twoLevelHeaderBg?.translationY = endTranslateValue
    }

    /**
     * Later calls reuse the inflated views and, while two-level mode holds, the header too, but
     * they always reload the web fragment and colors.
     */
    fun setTwoLevelRefreshHeader(
        fm: FragmentManager,
        bundle: Bundle?,
        @IdRes id: Int,
        twoLevelData: TwoLevelBean
    ) {
        val context = subRecommendRefresh?.context ?: return
        mTwoLevelData = twoLevelData
        // Shows a view inflated by an earlier call; on the first call it is still null.
        twoLevelInflateView?.visibility = View.VISIBLE
        // A ViewStub has a parent only until inflation, so this block runs once.
        if (homeTwoLevelStub?.parent != null) {
            //首次加载二楼视图
            twoLevelInflateView = homeTwoLevelStub?.inflate()
            twoLevelHeaderBg = twoLevelInflateView?.findViewById(com.oplus.member.R.id.two_level_header_bg)
            twoLevelHeaderMask = twoLevelInflateView?.findViewById(com.oplus.member.R.id.two_level_header_mask)
            twoLevelRefreshingMask = twoLevelInflateView?.findViewById(com.oplus.member.R.id.two_level_refreshing_mask)
            twoLevelContent = twoLevelInflateView?.findViewById(com.oplus.member.R.id.pre_web_container)
            twoLevelContainer = twoLevelInflateView?.findViewById(com.oplus.member.R.id.two_level_container)
            closeText = twoLevelInflateView?.findViewById(com.oplus.member.R.id.close_txt)
            closeText?.run {
                try {
                    // Bad color strings are ignored, and the close text keeps its existing colors.
                    setBackgroundColor(Color.parseColor(twoLevelData.closeBtnBackgroundColor))
                    setTextColor(Color.parseColor(twoLevelData.closeBtnTextColor))
                } catch (e: Exception) {
                }

            }
            closeButton = twoLevelInflateView?.findViewById(com.oplus.member.R.id.close_two_level_btn)
            closeButton?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
                override fun onNoFastClick(v: View) {
                    // Closes only inside the floor after the 500 ms delay, then clears the flag so
                    // a second tap cannot close it again.
                    if (inTwoLevel && canClickClose) {
                        canClickClose = false
                        delegateManagement?.getRefreshAndBgDelegate()?.closeTwoLevel()
                    }
                }
            })
            // Reports content touches as handled only while inTwoLevel.
            twoLevelContent?.setOnTouchListener { v, event ->
                (inTwoLevel)
            }
        }
        //防止重复设置
        if (!useTwoLevelRefreshHeader) {
            // Set before resetRefreshStatus so its two-level part runs for the new header.
            useTwoLevelRefreshHeader = true
            resetRefreshStatus()
            refreshHeader = LayoutInflater.from(context)
                .inflate(com.oplus.member.R.layout.widget_refresh_header_layout, subRecommendRefresh, false) as OStoreRefreshHeader
            twoLevelHeader = OStoreTwoLevelRefreshHeader(context).apply {
            }
            try {
                refreshHeader?.tintColor = Color.parseColor(twoLevelData.tipColor)
            } catch (_: Exception) {
            }
            refreshHeader?.run {
                //是否二楼刷新头
                isTwoLevelHeader(true)
                //下拉箭头加载圈设置
                twoLevelHeader?.setRefreshHeader(this, 0, SizeUtils.dp2px(112))
                setProgressViewVisible(true)
                //二楼Header提示文案
                twoLevelHeader?.setTwoLevelTips()
                //禁止下拉关闭二楼
                twoLevelHeader?.setEnablePullToCloseTwoLevel(false)
                //二楼回弹动画时长
                twoLevelHeader?.setFloorDuration(400)
                //可以全屏拉出的阈值系数
                twoLevelHeader?.setFloorRate(1.61f)
                //最大可拉出的高度
                twoLevelHeader?.setMaxRate(2.14f);
                // A drag rate of 0.85 moves the header less than the finger.
                subRecommendRefresh?.setDragRate(0.85f)
                //Header转变为二楼刷新头
                subRecommendRefresh?.setRefreshHeader(this@RefreshAndBackgroundDelegate.twoLevelHeader!!)
                //设置Header高度为112
                subRecommendRefresh?.setHeaderHeight(112f)
            }
            // Returning true lets the header enter the second floor whenever it is reached.
            this@RefreshAndBackgroundDelegate.twoLevelHeader?.setOnTwoLevelListener { true }
        }
        // Runs on every call, loading twoLevelData.url afresh and reapplying its colors and ad
        // image.
        addWebFragment(fm, bundle, id, twoLevelData.url)
        setTwoLevelBackground(twoLevelData)
    }

    /**
     * With a top bar background, either toggles the bar against a threshold (immersive or http
     * background) or forces it fully visible on non-carousel pages.
     */
    fun topBarChangeByScroll(offSet: Int) {
        if(!delegateEnv.needTopBarBg) return
        this.recycleScroll = offSet
        if (delegateEnv.isFullScreen || hasBackGroundUrl()) {
            val headerComposeState = delegateManagement?.getThemeDelegate()?.themeState?.isPullRefreshTranslate
            val scrollCriticalValue = HomeConfigUtil.getHomePullAutoScrollToTop(40)
            // The config threshold applies only when the theme marks the header as translated;
            // otherwise any positive scroll shows the bar. Offset 30 stays hidden against 40 but
            // shows against 0.
            val realScrollCriticalValue = if (headerComposeState == true) scrollCriticalValue else 0
            if (offSet > realScrollCriticalValue) {
                LogUtils.i("updateTabAndSearchView  subfragment 沉浸式 topBarChangeByScroll 展示 $offSet ")
                topBarImageBg?.visibility = View.VISIBLE
            } else {
                LogUtils.i("updateTabAndSearchView  subfragment 沉浸式 topBarChangeByScroll 隐藏 $offSet ")
                topBarImageBg?.visibility = View.GONE
            }
        }else{
            if(!delegateEnv.isCarousel()){
                LogUtils.i("updateTabAndSearchView  subfragment 非沉浸式 不隐藏")
                topBarImageBg?.visibility = View.VISIBLE
                topBarImageBg?.alpha = 1.0F
            }
        }
    }

    /**
     * Does nothing unless twoLevelWebFragment exists and is a WebBrowserFragment2.
     */
    fun webShare(shareBeanString: String, hasAddString: Boolean, jsCallback: Any) {
        (twoLevelWebFragment as? WebBrowserFragment2)?.h5ShareFromHome(
            shareBeanString,
            hasAddString,
            jsCallback
        )
    }
}
