/*
 * Shows two kinds of overlay on the home page inside the given root: a bottom ad bar, placed
 * either directly in root or inside a guide bubble container, and a floating ad button.
 * FloatingAdViewModel's bottomAdData and floatingAdData LiveData drive the views, and each
 * observer removes the other kind's views before it shows its own. Rejected bottom data asks the
 * view model for floating data instead. Views are inflated lazily, moved between parents as the
 * mode changes, and nulled on removal, so the next show inflates new ones. Scroll input slides the
 * floating button aside and hides or animates the bottom bar, and clicks, closes and exposures are
 * reported as sensors statistics unless an interceptor lambda is set.
 */
package com.heytap.store.homemodule.delegate

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.data.FloatingAdData
import com.heytap.store.homemodule.helper.BubbleJumpTabViewAnimationHelper
import com.heytap.store.homemodule.listener.IHomeFloatingViewListener
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.utils.GrayManager
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.view.CursorView
import com.heytap.store.homemodule.viewmodel.FloatingAdViewModel
import com.heytap.store.homemodule.widget.HomeBottomAdLayout
import com.heytap.store.homemodule.widget.HomeFloatingAdLayout
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FirstInNotifyUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import com.store.tool.preview.PreViewOperateManager
import kotlin.math.abs

/**
 * The init block throws IllegalArgumentException unless root's context is an AppCompatActivity.
 * That activity is the lifecycle owner for both observers and the context for inflation and
 * navigation.
 */
class HomeFloatingAdsController(
    private val root: ViewGroup,
    delegateEnv: DelegateEnv
) : IHomeSubFragmentDelegate(delegateEnv) {

    private val activity: AppCompatActivity
    /**
     * Built with its constructor here; homeApiService, floatBallOmsCode and isEnableFloatGuideBar
     * reach it later through the setters below.
     */
    internal val viewModel: FloatingAdViewModel = FloatingAdViewModel()
    /**
     * Its parent is either root or the guide bubble's cl_bubble_content, depending on the mode of
     * the last bottom data shown.
     */
    internal var bottomAdView: HomeBottomAdLayout? = null
    private var floatingAdView: HomeFloatingAdLayout? = null
    /**
     * Container used in guide mode; the bottom bar is moved into its cl_bubble_content child.
     */
    private var guideBubbleView: ConstraintLayout? = null

    private var isLogin: Boolean = false
    private var isRegistered: Boolean = false
    /**
     * Last offset given to onScroll; while it is positive, the bottom observer rejects guide-mode
     * data.
     */
    var scrollY: Int = 0
    /**
     * Offset in pixels, from 1000dp converted in init, past which a bar that is not animated-style
     * is set to GONE.
     */
    val visibleY: Int
    /**
     * Id of the bottom data last shown, or -1 after a rejection. It stops a repeated guide bubble
     * from being rebound, stops repeat exposure reports, and is checked in the guide show
     * callback.
     */
    var lastBubbleId = -1L
    private var floatViewListener: IHomeFloatingViewListener? = null

    enum class TaskType {
        TASK_TYPE_BOTTOM, TASK_TYPE_FLOATING
    }

    init {
        if (root.context is AppCompatActivity) {
            activity = root.context as AppCompatActivity
        } else {
            throw IllegalArgumentException("root's context is not AppCompatActivity")
        }

        initObservable()
        visibleY = SizeUtils.dp2px(1000F)
        lastBubbleId = -1L
    }

    // 监听滚动以处理动画
    val scrollListener = object : RecyclerView.OnScrollListener() {
        // Sum of dy since the last idle state; it is reset to 0 on SCROLL_STATE_IDLE.
        private var scrolledY = 0
        // Delay in ms before the floating button slides back once scrolling stops.
        private val reshowDelay = 1000L

        // True while the button is slid out. It keeps the slide-out from starting twice in one
        // gesture and schedules a reshow only after a slide-out.
        private var isMoving = false

        // Distance (30dp in pixels) that must build up before the button moves, so small drags
        // leave it in place.
        private val minTriggerOffset = DisplayUtil.dip2px(30F)

        // Slide distance; anim negates it under RTL so the direction mirrors.
        private val transX = activity.resources.getDimensionPixelSize(R.dimen.pf_home_floating_button_trans_x).toFloat()

        // Builds a new animator each call between transXValue and 0. start() runs transX to 0, so
        // the button slides back into place, and reverse() runs 0 to transX, so it slides out.
        // Does nothing when the floating view is absent or not VISIBLE.
        private fun anim(boolean: Boolean) {
            floatingAdView?.let { mCardView ->
                if (mCardView.visibility != View.VISIBLE) {
                    return
                }
                var transXValue = transX
                if (mCardView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    transXValue = -transX
                }
                val objectAnimator = ObjectAnimator.ofFloat(
                    mCardView,
                    View.TRANSLATION_X,
                    transXValue,
                    0f
                )
                if (boolean) {
                    objectAnimator.start()
                } else {
                    objectAnimator.reverse()
                }
            }
        }

        // Kept in a field so removeCallbacks can cancel a pending reshow when scrolling starts
        // again.
        private val showRunnable = Runnable {
            anim(true)
        }

        // Also called from onScrolled on every non-idle scroll, so the threshold is checked while
        // scrolledY grows. Example at density 3: minTriggerOffset is 90 px, so scrolls of 40 and
        // 60 px give 100 > 90 and start the slide-out.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            floatingAdView?.let { mCardView ->
                if (mCardView.visibility != View.VISIBLE) {
                    return
                }

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        scrolledY = 0

                        if (isMoving) {
                            isMoving = false
                            mCardView.postDelayed(showRunnable, reshowDelay)
                        }
                    }
                    else -> {
                        if (!isMoving && abs(scrolledY) > minTriggerOffset) {
                            mCardView.removeCallbacks(showRunnable)
                            isMoving = true

                            // Slides out only when the button sits exactly in place; a button
                            // still partly offset from an earlier animation is left alone.
                            if (mCardView.translationX.toInt() == 0) {
                                anim(false)
                            }
                        }
                    }
                }
            }
        }

        // onScrollStateChanged fires only when the state changes, so it is called again here with
        // the current state to re-check the threshold.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            scrolledY += dy
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                onScrollStateChanged(recyclerView, recyclerView.scrollState)
            }

            // Passes scrolledY to the controller's onScroll only when the app's package name
            // equals this one fixed value. The value is the distance of the current gesture, which
            // is reset on idle, not the list's absolute offset.
            val gcPackageName = ContextGetterUtils.getApp().packageName
            if ("com.oppo.community" == gcPackageName) {
                this@HomeFloatingAdsController.onScroll(scrolledY)
            }
        }
    }

    /**
     * true removes only the floating view and sends false to floatAdVisibleListener. false removes
     * the bottom bar and the guide bubble from their current parents. The fields are nulled in
     * both cases, so the next show inflates new views.
     */
    internal fun removeView(isFloatingAd: Boolean) {
        if (isFloatingAd) {
            floatingAdView?.let {
                removeFromParentSafely(it, root)
            }
            floatingAdView = null
            floatAdVisibleListener?.invoke(false)
        } else {
            //底部广告
            removeFromParentSafely(bottomAdView, bottomAdView?.parent as? ViewGroup)
            removeFromParentSafely(guideBubbleView, guideBubbleView?.parent as? ViewGroup)
            guideBubbleView = null
            bottomAdView = null
        }
    }

    fun clearAll() {
        removeAllViews()
    }

    /**
     * 设置是否开启浮动引导条
     */
    fun setEnableFloatGuideBar(enable: Boolean) {
        viewModel.isEnableFloatGuideBar = enable
    }

    fun setFloatBallOmsCode(omsCode: String) {
        viewModel.floatBallOmsCode = omsCode
    }

    fun setHomeApiService(homeApiService: HomeApiService) {
        viewModel.homeApiService = homeApiService
    }

    /**
     * Both observers use the activity as owner, so LiveData stops delivering while it is stopped
     * and drops them when it is destroyed.
     */
    private fun initObservable() {
        val lifecycleOwner: LifecycleOwner = activity
        viewModel.bottomAdData.observe(lifecycleOwner, Observer { data ->
            val helper = BubbleJumpTabViewAnimationHelper
            // With null data, jumpType.let passes null to getIndexByTabName. Index -1 means no tab
            // matched, which rejects guide data below.
            val index = data?.jumpType.let { helper.getIndexByTabName(it) }

            // 指引气泡模式下 找不到对应tab或页面已经滑动的情况 不能展示气泡
            val isGarbage = data != null && data.isGuideMode && (index == -1 || scrollY > 0)

            // 动图样式但缺少图片地址
            val isAnimStyle = data != null && data.isAnimImgStyle &&
                    (data.initUrl.isNullOrEmpty() || data.slideUrl.isNullOrEmpty())

            // Any rejected bottom data clears the bottom views and asks for floating data instead.
            // lastBubbleId is reset so the next valid bubble counts as new and is reported again.
            if (data == null || isGarbage || data.isInvalidCount || !data.isTypeValid || isAnimStyle) {
                removeView(false)
                viewModel.getFloatingAdData()
                lastBubbleId = -1L
                return@Observer
            } else {
                removeView(true)
                if (data.isGuideMode) {
                    // The same guide id as last time is not rebound. This return also skips the
                    // listener setup and the exposure report below.
                    if (lastBubbleId == data.id) return@Observer
                    inflateFloatingGuideViewIfNeeded()
                    helper.bindView(guideBubbleView!!)
                    val isLarge = OStoreScreenAdapterUtil.isLargeScreenDp(root.context)
                    if (isLarge) {
                        // On large screens initLayouts runs after a 200 ms post, while show below
                        // is called at once.
                        guideBubbleView?.postDelayed({ helper.initLayouts(index) }, 200)
                    } else {
                        helper.initLayouts(index)
                    }
                    // The id check passes only once lastBubbleId has been set to data.id below. It
                    // then calls the bar's hide listener, which records the close and removes the
                    // bubble.
                    helper.show {
                        if (data.id == lastBubbleId) {
                            bottomAdView?.getOnHideListener()?.invoke()
                        }
                    }
                } else {
                    inflateBottomAdViewIfNeeded()
                }
                // Listeners are bound again on each emission, so they capture this data and this
                // tab index.
                setBottomAdViewOnClick(data, index)
                setBottomAdViewOnCloseClicked(data)
                bottomAdView?.setOnHideListener {
                    if (data.isGuideMode) viewModel.recordClosedBottomAd(data.id)
                    removeView(false)
                }
                bottomAdView?.setData(data)
                // Applies the current scrollY at once, so a new bar starts hidden, shown or
                // animated to match the page position.
                onScroll(scrollY)
                // Exposure is reported once per distinct id; a repeated non-guide id rebinds the
                // view without a new report.
                if (lastBubbleId != data.id) statisticsExposure(data)
                lastBubbleId = data.id

                floatViewListener?.isCompleteFloatingData(true)
            }
        })
        // 观察浮动广告数据
        viewModel.floatingAdData.observe(lifecycleOwner, Observer { data ->
            floatViewListener?.isCompleteFloatingData(data != null)
            // Reports whether floating data arrived before any view work; null data only removes
            // the floating view.
            if (data != null) {
                removeView(false)
                inflateFloatingAdViewIfNeeded()
                floatingAdView?.setData(data)
                // Navigates and reports only for a non-blank link, adding a LoginInterceptor when
                // needLogin is set; a blank link does nothing.
                floatingAdView?.onClicked = View.OnClickListener {
                    data?.let {
                        val link = it.link
                        when {
                            !link.isNullOrBlank() -> {
                                activity.jumpDeepLinkAndReport(
                                    link = link,
                                    interceptor = if (it.needLogin) LoginInterceptor() else null,
                                    lastMethod = {}
                                )
                                //点击上报
                                statisticsFloatAdClick(it)
                            }

                        }
                    }
                }
                // Records the id as closed in the view model and reports it, then removes the view
                // that owns this handler.
                floatingAdView?.onCloseClicked = View.OnClickListener {
                    data?.let {
                        viewModel.recordClosedFloatingAd(data.id)
                        //关闭上报
                        statisticsClose(it)
                    }
                    removeView(true)
                }
                // Reported on every non-null emission, with no id check like the bottom bar's.
                statisticsExposureFloat(data)
            } else {
                removeView(true)
            }
        })
    }

    /**
     * Both login paths request bottom data again, which comes back through the bottomAdData
     * observer; needMatchler is passed through unchanged.
     */
    fun onLogin(needMatchler: Boolean = false) {
        LogUtils.d("HomeFloatingAdsController", "onLoginSuccess")
        isLogin = true
        isRegistered = true
        viewModel.getAdBottomData(needMatchler)
    }

    fun onLogout(needMatchler: Boolean = false) {
        LogUtils.d("HomeFloatingAdsController", "onLogout")
        isLogin = false
        viewModel.getAdBottomData(needMatchler)
    }

    /**
     * Does nothing if a bar already exists or parent is null. inflate attaches the layout to
     * parent, and the bar is found by id inside it.
     */
    private fun realBottomViewCreate(parent: ViewGroup?) {
        if (bottomAdView == null && parent != null) {
            bottomAdView = LayoutInflater.from(activity)
                .inflate(R.layout.pf_home_bottom_ad_layout, parent, true)
                .findViewById(R.id.bottom_container)
        }
    }

    /**
     * 惰性初始化吸底广告
     */
    private fun inflateBottomAdViewIfNeeded() {
        // Bottom-only mode hides the guide bubble rather than removing it; a bar that was inside
        // it is moved to root below.
        guideBubbleView?.visibility = View.GONE
        LogUtils.i("HomeFloatingAdsController", "吸底广告，模式")

        if (bottomAdView != null) {
            val curParent = bottomAdView!!.parent
            // A bar left over from guide mode is moved back to root. Gravity BOTTOM is set only if
            // the params it ends up with are FrameLayout.LayoutParams.
            if (curParent != root) {
                (curParent as ViewGroup).removeView(bottomAdView)
                root.addView(bottomAdView)

                val lp = bottomAdView!!.layoutParams
                if (lp is FrameLayout.LayoutParams) {
                    lp.gravity = Gravity.BOTTOM
                }
                LogUtils.i("HomeFloatingAdsController", "吸底广告，更换 父容器  lp is $lp")
            }
        } else {
            LogUtils.i("HomeFloatingAdsController", "吸底广告，指引气泡模式 初次创建")
            realBottomViewCreate(root)
        }
        // Clears the bubble references that inflateFloatingGuideViewIfNeeded sets, so in
        // bottom-only mode the bar holds none.
        bottomAdView?.clBubbleContent = null
        bottomAdView?.cursorImg = null
        bottomAdView?.cursorImg2 = null
        updateColorConfig()
    }

    /**
     * 惰性初始化浮动广告图
     */
    private fun inflateFloatingAdViewIfNeeded() {
        // Inflated once and then reused; the visibility listener still gets true on every call.
        if (floatingAdView == null) {
            floatingAdView = LayoutInflater.from(activity)
                .inflate(R.layout.pf_home_floating_ad_layout, root, true)
                .findViewById(R.id.home_floating_layout)
        }
        updateColorConfig()
        floatAdVisibleListener?.invoke(true)
    }

    /**
     * 惰性初始化指引气泡
     */
    private fun inflateFloatingGuideViewIfNeeded() {
        LogUtils.i("HomeFloatingAdsController", "，指引气泡模式")
        // An absent bubble is inflated into root. One that exists but has no parent is added back
        // to root with bottom gravity. One already attached is reused.
        if (guideBubbleView == null) {
            guideBubbleView = LayoutInflater.from(activity)
                .inflate(R.layout.pf_home_bubble_jump_tabel_layout, root, true)
                .findViewById(R.id.cl_bubble_layout)
        } else if (guideBubbleView!!.parent == null) {
            root.addView(guideBubbleView)
            val lp = guideBubbleView!!.layoutParams
            if (lp is FrameLayout.LayoutParams) {
                lp.gravity = Gravity.BOTTOM
            }
        }
        guideBubbleView?.visibility = View.VISIBLE
        // A bar living elsewhere is moved into cl_bubble_content; if there is no bar, one is
        // created there.
        bottomAdView?.let {
            val curParent = it.parent
            if (curParent != guideBubbleView) {
                (curParent as ViewGroup).removeView(bottomAdView)
                val container = guideBubbleView?.findViewById<ConstraintLayout>(R.id.cl_bubble_content)
                container?.addView(bottomAdView)
                LogUtils.i("HomeFloatingAdsController", "指引气泡模式，更换 父容器")
            }
        } ?: kotlin.run {
            LogUtils.i("HomeFloatingAdsController", "指引气泡模式，创建新的容器")
            realBottomViewCreate(guideBubbleView?.findViewById<ConstraintLayout>(R.id.cl_bubble_content))
        }
        // These references are what inflateBottomAdViewIfNeeded clears again when leaving guide
        // mode.
        bottomAdView?.clBubbleContent = guideBubbleView?.findViewById(R.id.cl_bubble_content)
        bottomAdView?.cursorImg = guideBubbleView?.findViewById<CursorView>(R.id.img_bubble_index)
        bottomAdView?.cursorImg2 = guideBubbleView?.findViewById<CursorView>(R.id.img_bubble_index2)
        updateColorConfig()
    }

    /**
     * The floating view is checked against root as its parent, and the other two against their
     * current parents.
     */
    private fun removeAllViews() {
        // 移除所有view
        removeFromParentSafely(bottomAdView, bottomAdView?.parent as? ViewGroup)
        this.bottomAdView = null

        removeFromParentSafely(floatingAdView, root)
        this.floatingAdView = null

        removeFromParentSafely(guideBubbleView, guideBubbleView?.parent as? ViewGroup)
        this.guideBubbleView = null
    }

    /**
     * 安全移除视图
     */
    private fun removeFromParentSafely(view: View?, parent: ViewGroup?) {
        // Removes only when the view is attached to a window and its parent is the one passed in;
        // otherwise the hierarchy is left as is. Callers that pass the view's own parent reduce
        // this to the attachment test.
        if (view == null) return
        // 确保视图确实在当前父容器中
        if (view.isAttachedToWindow && view.parent == parent) {
            parent?.removeView(view)
        }
    }

    /**
     * Guide mode jumps to the tab index matched in the observer and records the bubble as closed.
     * The link path reports the click only through the lastMethod callback given to
     * jumpDeepLinkAndReport, and a null or blank link does nothing.
     */
    private fun setBottomAdViewOnClick(data: FloatingAdData, index: Int) {
        // 吸底广告点击跳转
        bottomAdView?.onClicked = View.OnClickListener {
            if (data.isGuideMode) {
                BubbleJumpTabViewAnimationHelper.jumpTab(index)
                viewModel.recordClosedBottomAd(data.id)
                viewModel.updateCloseTime()
                //点击上报
                statisticsClick(data)
            } else {
                // 场景类型14 跳转到系统设置
                if (data.bubbleSceneType == 14) {
                    FirstInNotifyUtil.goToSettings(activity)
                    statisticsClick(data)
                } else {
                    data.link?.let {
                        if (it.isNotBlank()) {
                            activity.jumpDeepLinkAndReport(
                                it,
                                lastMethod = {
                                    statisticsClick(data)
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports first, then removes. Guide mode waits for the hide animation's callback before
     * removal. closeBubble is skipped while the preview button is shown, but the local close
     * record and close time are still updated.
     */
    private fun setBottomAdViewOnCloseClicked(data: FloatingAdData) {
        // 关闭按钮
        bottomAdView?.onCloseClicked = View.OnClickListener {
            //关闭上报
            statisticsClose(data)
            if (data.isGuideMode) {
                viewModel.recordClosedBottomAd(data.id)
                BubbleJumpTabViewAnimationHelper.hide {
                    removeView(false)
                }
            } else {
                removeView(false)
            }
            viewModel.updateCloseTime()
            //不是预览模式时 关闭气泡
            if (!PreViewOperateManager.isShowPreViewBtn()) {
                viewModel.closeBubble(data.id, data.bubbleSceneType)
            }
        }
    }

    /**
     * Adds bubble_size for animated-style data, picking the label by whether the bar shows its big
     * image now. No click interceptor is checked here, unlike the floating ad's click report.
     */
    internal fun statisticsClick(data: FloatingAdData) {
        val othersMaps = this.getReportMap(data)

        //埋点中 状态
        if (data.isAnimImgStyle) {
            val animatorBtter = if (bottomAdView?.isShowBigImg() == true) {
                "放大气泡"
            } else {
                "缩小气泡"
            }
            othersMaps.add(Pair("bubble_size", animatorBtter))
        }

        val sensorsBean = SensorsBean()
        sensorsBean.setValue("module", "首页底部通知条广告点击")
        if (othersMaps.isNotEmpty()) {
            othersMaps.forEach {
                sensorsBean.setValue(it.first, it.second)
            }
        }
        LogUtils.d("埋点", "${sensorsBean.getJsonObject()}")
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
    }

    /**
     * 关闭按钮点击上报，设置了拦截监听时交给监听处理
     */
    private fun statisticsClose(data: FloatingAdData) {
        // invoke returns Unit, which is not null, so a set interceptor replaces the default
        // report; the run branch runs only when none is set.
        closedReportInterceptorListener?.invoke(data) ?: run {
            val othersMaps = this.getReportMap(data)
            val sensorsBean = SensorsBean()
            sensorsBean.setValue("module", "首页底部通知条关闭按钮点击")
            if (othersMaps.isNotEmpty()) {
                othersMaps.forEach {
                    sensorsBean.setValue(it.first, it.second)
                }
            }
            LogUtils.d("埋点", "${sensorsBean.getJsonObject()}")
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
        }
    }

    /**
     * Scene type 6 takes id and name from the media digital ad fields, and other types from id and
     * text. Null transparent, adId and adName become empty strings, and a null or empty skuId
     * becomes 9999. Example: type 6 with a null mediaDigitalAdId reports adId as an empty string.
     */
    private fun getReportMap(data: FloatingAdData): MutableList<Pair<String, String>> {
        val item = ArrayList<Pair<String, String>>()

        val transparent = data.transparent ?: ""
        val adId = if (data.bubbleSceneType == 6) data.mediaDigitalAdId else data.id.toString()
        val adName =
            if (data.bubbleSceneType == 6) data.mediaDigitalAdName else data.text
        //是否有关闭按钮
        val isShowClose = if (data.showCloseBtn) {
            "有关闭按钮"
        } else {
            "无关闭按钮"
        }

        val adDetail =  data.addetail

        //sku
        val sku = if (data.skuId.isNullOrEmpty()) {
            "9999"
        } else {
            data.skuId
        }

        item.add(Pair("transparent", transparent))
        item.add(Pair("item_id", sku))
        item.add(Pair("adId", adId ?: ""))
        item.add(Pair("adName", adName ?: ""))
        item.add(Pair("addetail",adDetail))
        item.add(Pair("attach", data.attach))
        item.add(Pair("copywriting", isShowClose))
        item.add(Pair("attach2", data.attachTwo))

        return item
    }


    /**
     * When set, each interceptor replaces the built-in report for its event. The exposure and
     * click interceptors apply only to the floating ad; the close interceptor applies to both the
     * bottom bar and the floating ad.
     */
    var exposureReportInterceptorListener: ((data: FloatingAdData) -> Unit)? = null

    var clickReportInterceptorListener: ((data: FloatingAdData) -> Unit)? = null

    var closedReportInterceptorListener: ((data: FloatingAdData) -> Unit)? = null

    /**
     * Bottom bar exposure carries the same extra fields as its clicks and checks no interceptor.
     */
    private fun statisticsExposure(data: FloatingAdData) {
        val exposureJson = HomeExposureJson()
        exposureJson.module = data.moduleName
        exposureJson.setOthers(this.getReportMap(data))
        ExposureUtil.getInstance()
            .statisticsExposure(Exposure("storeapp_ad_exp", exposureJson.getHomeExposureJson()))
    }

    private fun statisticsExposureFloat(data: FloatingAdData) {
        exposureReportInterceptorListener?.invoke(data) ?: run {
            val exposureJson = HomeExposureJson()
            exposureJson.module = data.moduleName
            exposureJson.module_code = data.moduleCode
            exposureJson.adId = "${data.id}"
            exposureJson.adName = data.text
            exposureJson.addetail = data.adDetail
            exposureJson.experiment_id = StatisticsUtil.experimentId

            ExposureUtil.getInstance()
                .statisticsExposure(Exposure("storeapp_ad_exp", exposureJson.getHomeExposureJson()))
        }
    }

    private fun statisticsFloatAdClick(data: FloatingAdData) {
        clickReportInterceptorListener?.invoke(data) ?: run {
            val sensorsBean = SensorsBean()
            sensorsBean.setValue("module", data.moduleName)
            sensorsBean.setValue("module_code", data.moduleCode)
            sensorsBean.setValue("adId", data.id.toString())
            sensorsBean.setValue("adName", data.text)
            sensorsBean.setValue("addetail", data.adDetail)
            sensorsBean.setValue("experiment_id", StatisticsUtil.experimentId)

            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
        }
    }

    override fun onViewCreated() {}

    override fun initArgs(args: Bundle) {

    }

    /**
     * The host must call this on configuration changes; it passes the change to the bubble helper
     * and the bar.
     */
    fun onConfigurationChanged() {
        BubbleJumpTabViewAnimationHelper.onConfigurationChanged()
        bottomAdView?.updateUiByDeviceConfigChange()
    }

    override fun onDestroy() {
        clearAll()
    }

    /**
     * Still true when the guide bubble has only been set to GONE by onGuideHide, since that keeps
     * the reference.
     */
    fun isHaveBottomViewOrFloatView(): Boolean {
        return (bottomAdView != null || guideBubbleView != null || floatingAdView != null)
    }

    fun proLoadBubbleLinkAgeUrl(linkUrl: String) {
        bottomAdView?.proLoadBubbleLinkAgeUrl(linkUrl)
    }

    // 不包含浮动广告图
    fun isCanStartBottomImgAnim(): Boolean {
        // True only when the current bottom data is animated-style and the bar exists and is
        // VISIBLE.
        viewModel.bottomAdData.value ?: return false
        val isVisible = bottomAdView != null && bottomAdView!!.visibility == View.VISIBLE
        val floatingAdData = viewModel.bottomAdData.value
        return floatingAdData?.let {
            it.isAnimImgStyle && isVisible
        } ?: false
    }

    fun startImgAnimation(imgRes: String) {
        if (viewModel.bottomAdData.value != null && isCanStartBottomImgAnim()) {
            bottomAdView?.startImgBgAnimation(imgRes)
        }
    }

    /**
     * Uses getAdBottomData's default argument; the result arrives through the bottomAdData
     * observer.
     */
    fun refreshData() {
        viewModel.getAdBottomData()
    }

    /**
     * 指引气泡模式隐藏
     */
    fun onGuideHide() {
        // Hides without removing, so the views stay referenced; inflateFloatingGuideViewIfNeeded
        // makes the bubble visible again.
        guideBubbleView?.visibility = View.GONE
        BubbleJumpTabViewAnimationHelper.hide()
        LogUtils.i("隐藏ui样式 guideBubbleView is ${guideBubbleView}")
    }

    fun start() {
        // Both login callbacks end in getAdBottomData, so this starts the first bottom data load.
        // If the user service is not registered, the safe call means nothing happens.
        LogUtils.d("HomeFloatingAdsController", "start")
        // 处理登录状态
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            ?.isLogin(false, object : LoginCallBack {
                override fun loginFailed() {
                    onLogout()
                }

                override fun loginSuccess(accountInfo: AccountInfo) {
                    onLogin()
                }
            })
    }

    fun isFinish() = activity.isFinishing

    /**
     * Guide mode is read from the bar's model and hides the bubble once scrollY is positive.
     * Animated style passes scrollY to the bar. Otherwise the bar is VISIBLE up to visibleY and
     * GONE past it: at density 3, visibleY is 3000, so 2999 shows the bar and 3001 hides it.
     */
    fun onScroll(scrollY: Int) {
        this.scrollY = scrollY
        if (bottomAdView?.getModel()?.isGuideMode == true) {
            if (scrollY > 0) {
                bottomAdView?.getOnHideListener()?.invoke()
            }
        } else {
            val value = viewModel.bottomAdData.value
            if (value != null && value.isAnimImgStyle) {
                bottomAdView?.updateBitPromotionAnim(this.scrollY)
            } else {
                if (scrollY > visibleY) {
                    bottomAdView?.run { visibility = View.GONE }
                } else {
                    bottomAdView?.run { visibility = View.VISIBLE }
                }
            }
        }
    }

    fun setIHomeFloatingViewListener(ltr: IHomeFloatingViewListener) {
        floatViewListener = ltr
    }

    /**
     *  处理色彩模式
     */
    fun updateColorConfig() {
        // Acts only when the config's color is 1, giving each existing view the gray layer type.
        // Views are never reset when the value changes, and each inflate path calls this so new
        // views pick it up.
        val colorConfig = HomeRootModel.colorConfigLiveData.value
        val isDarkMode = colorConfig?.color == 1
        if (!isDarkMode) return

        floatingAdView?.let {
            GrayManager.setLayerGrayType(it)
        }
        guideBubbleView?.let {
            GrayManager.setLayerGrayType(it)
        }
        bottomAdView?.let {
            GrayManager.setLayerGrayType(it)
        }
    }

    /**
     * Gets true whenever the floating view is inflated or reused and false on removeView(true);
     * removeAllViews does not call it.
     */
    var floatAdVisibleListener: ((Boolean) -> Unit)? = null
}
