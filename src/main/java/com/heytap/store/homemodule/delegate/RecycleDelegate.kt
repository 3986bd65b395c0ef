/*
 * Configures and drives the outer list of a home tab (subRecommendGoods). It pads the list under
 * the top bar and installs a layout manager that locks outer scrolling while a visible nested
 * recommend feed is not back at its top. It builds HomeMainAdapter with callbacks that forward
 * scroll offsets and banner styles to the theme and refresh delegates, and diffs incoming floors
 * into the adapter. Callers assign subRecommendGoods, then run initArgs and initLayouts before
 * initRecyclerView, and initRecyclerViewScrollListeners after it. Visibility changes toggle
 * exposure tracking and pause or resume live content in the visible holders.
 */
package com.heytap.store.homemodule.delegate

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recyclerview.AccuracyOffsetYLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.ParentRecyclerView
import com.heytap.store.homemodule.HomeRootFragment
import com.heytap.store.homemodule.adapter.HomeMainAdapter
import com.heytap.store.homemodule.adapter.decoration.HomeFragmentDecoration
import com.heytap.store.homemodule.adapter.viewholder.AssistCardViewHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.adapter.viewholder.HomePlacardHolder
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.statistics.reportHomeScrollStop
import com.heytap.store.homemodule.utils.getScrollY
import com.heytap.store.homemodule.utils.getTopBarBgHeightPx
import com.heytap.store.homemodule.utils.getTopTabLayoutHeightPx
import com.heytap.store.homemodule.utils.NestedScrollListener
import com.heytap.store.homemodule.view.HomeFooterLoadMoreView
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.postDelayed
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.oplus.member.R

import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HomeEnvironment

/**
 * Reaches sibling delegates (theme, refresh and background) only through getDelegateManagement(),
 * so every update aimed at them is skipped when that returns null.
 */
class RecycleDelegate(delegateEnv: DelegateEnv) : IHomeSubFragmentDelegate(delegateEnv) {
    private val TAG = "RecycleDelegate"

    /**
     * The list this delegate configures; almost every method reaches it through a safe call, so
     * those methods do nothing until it is assigned.
     */
    var subRecommendGoods: ParentRecyclerView? = null
    /**
     * Created in initRecyclerView; before that, calls that go through the adapter are skipped.
     */
    var adapter: HomeMainAdapter? = null
    /**
     * Handed to the adapter at construction, then attached as the load-more view once, on the
     * first onReceiveData that is not a load-more.
     */
    private var footer: HomeFooterLoadMoreView? = null

    /**
     * Status bar height when the top background is disabled, otherwise the top bar background
     * height. resetPaddingTop changes the view padding without updating this field.
     */
    internal var paddingTop: Int = 0
    /**
     * Tab layout height in px, or 0 when tabs are hidden.
     */
    internal var tabLayoutHeight = 0
    /**
     * Offset that scrollToPosition keeps above the target item; nonzero only in full-screen mode,
     * 0 otherwise.
     */
    private var topBarHeight = 0

    /**
     * Set once a stuck-scroll report is sent, so reportHomeScrollStop fires at most once until
     * onReceiveData clears it.
     */
    private var isReportErrorData = false
    /**
     * Tracks whether the page is visible to the user; the value held when initRecyclerView runs is
     * what the adapter receives.
     */
    private var isEnterUserVision = false
    private var isColorConfig = false
    /**
     * Guards the one-time attachment of the footer as the adapter's load-more view.
     */
    private var isAddFooter = false
    /**
     * lateinit: initArgs must run before initRecyclerView reads this, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recommendAction: String

    /**
     * Receives the combined Y offset of the list; every call in this class passes false as the
     * second argument.
     */
    var onScrollListener: ((Int, Boolean) -> Unit)? = null
    /**
     * Extra offset passed to getScrollY and to HomeFragmentDecoration; replaced by
     * resetPaddingTop.
     */
    var scrollyAddtionnal = 0
    var isBlackCardArea = false
    /**
     * Last banner id and position reported by the parallax banner, recorded only while the theme
     * delegate is in carousel mode.
     */
    var currentBannerId: Int? = 0
    var currentBannerPosition=0
    /**
     * The setter forwards the factory to an existing adapter, and initRecyclerView copies the
     * stored value onto a newly built adapter, so it can be set before or after the adapter
     * exists.
     */
    var holderInsertListener: ((HomeEnvironment, ViewGroup, Int) -> BaseRViewHolder<*>?)? = null
        set(value) {
            adapter?.holderInsertListener=value
            field=value
        }
    override fun onViewCreated() {

    }

    /**
     * Missing keys fall back to an empty action and false.
     */
    override fun initArgs(args: Bundle) {
        recommendAction = args.getString("recommend_action", "")
        isColorConfig = args.getBoolean("is_color_config", false)
    }

    /**
     * Example: with tabs visible and the top background enabled, paddingTop comes from
     * getTopBarBgHeightPx(context, true) and tabLayoutHeight from getTopTabLayoutHeightPx. With
     * the top background disabled, paddingTop is only the status bar height, whatever the tab
     * setting.
     */
    fun initLayouts(context: Context) {
        paddingTop =
            if (getDelegateEnv().getDisableTopBg()) {
                DisplayUtil.getStatusBarHeight(context)
            } else {
                getTopBarBgHeightPx(context, getDelegateEnv().isTabVisible())
            }
        tabLayoutHeight =
            if (getDelegateEnv().isTabVisible())
                getTopTabLayoutHeightPx(context)
            else
                0
    }
    /**
     * 配置RecyclerView，包括Adapter、LayoutManager和Decoration等
     */
    fun initRecyclerView(
        fragment: Fragment,
        tabPosition: Int,
        lifecycle: Lifecycle,
        info: ThemeInfo?,
        omsType:Int,
        isBlackCardArea: Boolean = false
    ) {
        // Stored so resetPaddingTop and the footer reuse the same black-card styling later.
        this.isBlackCardArea = isBlackCardArea
        // Added first so it sits at decoration index 0, the slot resetPaddingTop removes and
        // replaces.
        subRecommendGoods?.addItemDecoration(HomeFragmentDecoration(0, blackCartArea = isBlackCardArea))
        subRecommendGoods?.setHasFixedSize(true)
        subRecommendGoods?.setItemViewCacheSize(10)//设置缓存10个

        (subRecommendGoods?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        subRecommendGoods?.isDrawingCacheEnabled = true
        subRecommendGoods?.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        //不做局部刷新动画
        subRecommendGoods?.itemAnimator = null

        // 设置padding
        subRecommendGoods?.setPadding(0, paddingTop, 0, 0)
        // Installs the custom layout manager before the adapter is attached further down.
        initRecyclerViewLayoutManager()

        // In full-screen mode, scrollToPosition leaves targets this far below the list's top edge;
        // otherwise targets align at 0.
        topBarHeight = if (getDelegateEnv().isFullScreen()) {
            val context = fragment.requireActivity()
            getTopBarBgHeightPx(context, getDelegateEnv().isTabVisible())
        } else {
            0
        }

        footer = HomeFooterLoadMoreView()
        val adapterEnv = subRecommendGoods?.context
        // The adapter gets the visibility flag as it stands now, the tab name and OMS id from the
        // environment, and two callbacks wired back into this delegate.
        adapter =
            HomeMainAdapter(adapterEnv, fragment.childFragmentManager, lifecycle, info, footer, isEnterUserVision,getDelegateEnv().getTabName(),getDelegateEnv().getOmsId(),omsType, topBarHeight, recommendAction, tabPosition,object :
                INestedScrollListener {
                // Adds the outer list's own offset to the nested child's reference offset refY, so
                // listeners see one combined Y.
                override fun nestedScroll(refY: Int, dy: Int) {
                    super.nestedScroll(refY, dy)
                    val y = refY + getScrollY(subRecommendGoods, scrollyAddtionnal)
                    onScrollListener?.invoke(y, false)
                }

            }, object : HomeParallaxBannerHolder.PageChangeCallBack {
                // Only the height is used, to resize the refresh and background layout; the color
                // argument is ignored here.
                override fun onBackgroundColorChanged(color: Int, height: Int) {
                    getDelegateManagement()?.getRefreshAndBgDelegate()?.resetRefreshBgLayout(height)
                }

                // Ignored unless the theme delegate is in carousel mode. In that mode it stores
                // the banner's style and position, then re-applies the top bar at the last known
                // scroll Y so the bar follows the current banner page.
                override fun onNavigateStyleChanged(style: Int?, position: Int, bannerId: Int?) {
                    getDelegateManagement()?.let {
                        val themeDelegate = it.getThemeDelegate()
                        if (themeDelegate?.isCarousel == true) {
                            currentBannerPosition=position
                            currentBannerId=bannerId
                            themeDelegate.bannerNavigateStyle = style
                            val scrollY = themeDelegate.themeState.scrollY
                            themeDelegate.applyTopBarChangesIfNeeded(
                                fragment,
                                subRecommendGoods,
                                false,
                                scrollY
                            )
                        }
                    }
                }
            },isColorConfig = isColorConfig, isBlackCardArea = isBlackCardArea, sceneReveal = getDelegateEnv().getSceneReveal())
        // Copies a listener that was set before this adapter existed.
        adapter?.holderInsertListener=holderInsertListener

        // In the black card area, the footer gets its own background color.
        if (isBlackCardArea) footer?.setBlackCardArea(true, R.color.pf_home_store_black_card_area_bg)
        subRecommendGoods?.adapter = adapter
        // Pushes an initial offset of 0 so listeners start from the top state.
        onScrollListener?.invoke(0, false)

    }
    /**
     * 初始化RecyclerView的LayoutManager
     */
    private fun initRecyclerViewLayoutManager() {
        // When the list is not set, no layout manager is installed.
        subRecommendGoods?.let { recyclerView ->
            val recyclerViewContext = recyclerView.context

            // Anonymous manager that gates outer scrolling on the nested feed and swallows
            // exceptions from layout, scrolling and disappearing views.
            val linearLayoutManager =
                object : AccuracyOffsetYLinearLayoutManager(recyclerViewContext) {
                    // Returns false only when a nested child list exists, is not at its top, and a
                    // recommend holder is visible. Example: the child is scrolled 300px down with
                    // a recommend holder on screen, so this returns false and the outer list stays
                    // put while the child keeps scrolling. With no nested child it always returns
                    // true.
                    override fun canScrollVertically(): Boolean {
                        val nestedScrollView =
                            recyclerView.findNestedScrollingChildRecyclerView()
                        if (nestedScrollView == null) return true
                        val scrollTop = nestedScrollView.isScrollTop()
                        return if (scrollTop.not()) {
                            val b =
                                checkRecommendViewHolderAndScrollTop(false)
                            if (b) {
                                scrollTop
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    }

                    // An exception during layout is printed and dropped instead of crashing the
                    // page; that layout pass may then be left incomplete.
                    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                        try {
                            super.onLayoutChildren(recycler, state)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun scrollVerticallyBy(
                        dy: Int,
                        recycler: RecyclerView.Recycler?,
                        state: RecyclerView.State?
                    ): Int {
                        // A failed scroll reports 0 pixels consumed, so RecyclerView treats it as
                        // no movement.
                        return try {
                            super.scrollVerticallyBy(dy, recycler, state)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                    }

                    override fun addDisappearingView(view: View?) {
                        try {
                            super.addDisappearingView(view)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Turning predictive animations off makes RecyclerView skip its pre-layout
                    // pass for disappearing items.
                    override fun supportsPredictiveItemAnimations(): Boolean {
                        return false
                    }

                    // A child's current size is still valid when it matches any fixed lp size and
                    // satisfies the spec. Example: AT_MOST 800 with childSize 600 gives true;
                    // EXACTLY 800 with childSize 600 gives false; UNSPECIFIED always gives true.
                    private fun isMeasurementUpToDate(childSize: Int, spec: Int, dimension: Int): Boolean {
                        val specMode = View.MeasureSpec.getMode(spec)
                        val specSize = View.MeasureSpec.getSize(spec)
                        // Only positive lp sizes are fixed pixel sizes; MATCH_PARENT and
                        // WRAP_CONTENT are negative and skip this check.
                        if (dimension > 0 && childSize != dimension) return false
                        return when (specMode) {
                            View.MeasureSpec.EXACTLY -> {
                                specSize == childSize
                            }

                            View.MeasureSpec.AT_MOST -> {
                                specSize >= childSize
                            }

                            View.MeasureSpec.UNSPECIFIED -> {
                                true
                            }

                            else -> {
                                false
                            }
                        }
                    }

                    // Re-measure when the child requested layout or either axis no longer fits its
                    // spec.
                    private fun shouldMeasureChild(
                        child: View,
                        widthSpec: Int,
                        heightSpec: Int,
                        lp: RecyclerView.LayoutParams
                    ): Boolean {
                        return (child.isLayoutRequested()
                                || !isMeasurementUpToDate(child.getWidth(), widthSpec, lp.width)
                                || !isMeasurementUpToDate(child.getHeight(), heightSpec, lp.height))
                    }

                    // While the outer list can scroll, the default measuring is used. While it is
                    // locked, specs are built by hand and the child is re-measured only when its
                    // measurement is out of date.
                    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
                        if (canScrollVertically()) {
                            super.measureChildWithMargins(child, widthUsed, heightUsed)
                        } else {
                            val lp:RecyclerView.LayoutParams = child.getLayoutParams() as RecyclerView.LayoutParams
                            var widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                                getWidth(), getWidthMode(),
                                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width,
                                canScrollHorizontally()
                            )
                            // Passing true for canScroll keeps the child's height from being
                            // capped by the list's height: for WRAP_CONTENT the spec becomes
                            // UNSPECIFIED, as it would in the scrollable case, even while
                            // scrolling is locked.
                            var heightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                                getHeight(),
                                getHeightMode(),
                                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height,
                                true
                            )
                            if (shouldMeasureChild(child, widthSpec, heightSpec, lp)) {
                                child.measure(widthSpec, heightSpec)
                            }
                        }
                    }
            }
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = linearLayoutManager

        }
    }

    /**
     * Returns the layout position of the first visible recommend holder of either type, scanning
     * top to bottom, or -1. With nothing laid out, both find calls return -1, so the loop checks
     * only position -1, finds no holder and falls through to -1.
     */
    fun getRecommendHolderIndex():Int{
        subRecommendGoods?.let { recyclerView->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val lastIndex = layoutManager.findLastVisibleItemPosition()
            try {
                for (i in startIndex until (lastIndex + 1)) {
                    val viewHolder = recyclerView.findViewHolderForLayoutPosition(i)
                    if (viewHolder is MultiRecommendViewHolder) return i
                    if (viewHolder is NestedRecommendFlowViewHolder) return i
                }
            } catch (e: Exception) {
            }
        }
        return -1
    }
    /**
     * True only when the holder at the first visible position is the parallax banner; false when
     * the list is unset or on any exception.
     */
    fun checkFirstIsParallaxBanner():Boolean{
        subRecommendGoods?.let { recyclerView->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            try {
                val viewHolder = recyclerView.findViewHolderForLayoutPosition(startIndex)
                return viewHolder is HomeParallaxBannerHolder
            }catch (e:Exception){

            }
        }
        return false
    }

    /**
     *在外部调用来获取推荐view否有滑动到顶部，传参是否需要设置
     * @param isNeedScrollTop 是否需要设置滑动到顶部使用true
     * @return 检测子控件是否滑动到顶部，没有则需要外部滑动到第0项，
     */
    fun checkRecommendViewHolderAndScrollTop(isNeedScrollTop: Boolean = true):Boolean {
        var isHaveCheck = false
        subRecommendGoods?.let { recyclerView->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val lastIndex = layoutManager.findLastVisibleItemPosition()
            try {
                for (i in startIndex until (lastIndex + 1)) {
                    val viewHolder = recyclerView.findViewHolderForLayoutPosition(i)
                    if (viewHolder is MultiRecommendViewHolder) {
                        if (isNeedScrollTop) viewHolder.notifyScrollTop()
                        isHaveCheck = true
                    }
                    if (viewHolder is NestedRecommendFlowViewHolder) {
                        if (isNeedScrollTop) viewHolder.notifyScrollTop()
                        isHaveCheck = true

                    }
                }
            } catch (e: Exception) {
                //子控件检测推荐信息流控件是否滚动到顶部使用
                e.reportExceptionEvent()
            }
        }
        return isHaveCheck
    }
    /**
     * The adapter is told first, then exposure uses the condition built with 2000 and a delayed
     * exposure pass runs on the list, and finally the visible live content resumes.
     */
    fun onEnterUserVision() {
        adapter?.onEnterUserVision()
        isEnterUserVision = true
        ExposureUtil.getInstance()
            .scrolledPercentsCondition = ExposureScrolledPercentsCondition(2000)
        ExposureUtil.getInstance().delayExposure(subRecommendGoods)
        onResumeLiveCardHolder()
    }
    /**
     * Clearing the exposure set lets items be counted again on the next entry.
     */
    fun onLeaveUserVision() {
        isEnterUserVision = false
        adapter?.onLeaveUserVision()
        ExposureUtil.getInstance().clearHasExposureSet()
        onPauseLiveCardHolder()
    }

    /**
     * hidden=true acts as leaving user vision; false acts as entering it.
     */
    fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            onLeaveUserVision()
        } else {
            onEnterUserVision()
        }
    }

    /**
     * Recommend feeds pause their live content and placards pause scrolling; an exception is
     * reported, not thrown.
     */
    private fun onPauseLiveCardHolder() {
        subRecommendGoods?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val lastIndex = layoutManager.findLastVisibleItemPosition()
            try {
                for (i in startIndex until (lastIndex + 1)) {
                    val viewHolder = recyclerView.findViewHolderForLayoutPosition(i)
                    if (viewHolder is MultiRecommendViewHolder) {
                        viewHolder.pauseLiveCard()
                    } else if (viewHolder is NestedRecommendFlowViewHolder) {
                        viewHolder.pauseLiveView()
                    }else if(viewHolder is HomePlacardHolder){
                        viewHolder.pauseScroll()
                    }
                }
            } catch (e: Exception) {
                e.reportExceptionEvent()
            }

        }
    }

    /**
     * Counterpart of onPauseLiveCardHolder that also restarts the loop on assist cards, which the
     * pause path does not touch. It also runs whenever the list comes to rest.
     */
    private fun onResumeLiveCardHolder() {
        subRecommendGoods?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val lastIndex = layoutManager.findLastVisibleItemPosition()
            try {
                for (i in startIndex until (lastIndex + 1)) {
                    val viewHolder = recyclerView.findViewHolderForLayoutPosition(i)
                    if (viewHolder is MultiRecommendViewHolder) {
                        viewHolder.resumeLiveCard()
                    } else if (viewHolder is NestedRecommendFlowViewHolder) {
                        viewHolder.onResumeLiveView()
                    }else if(viewHolder is HomePlacardHolder){
                        viewHolder.resumeScroll()
                    }
                    if (viewHolder is AssistCardViewHolder) {
                        viewHolder.startLoop()
                    }
                }
            } catch (e: Exception) {
                e.reportExceptionEvent()
            }

        }
    }

    /**
     * @param positionStart 需要刷新的位置评估
     */
    fun refreshRecommend(exitSource: String, positionStart: Int, isStayStrategy:Boolean=false) {
        adapter?.environment?.isFromStayStrategy=true
        scrollToPosition(positionStart)
        // Only the stay-strategy path asks the holder at positionStart to reload its feed.
        if(isStayStrategy) stayStrategyRefreshRecommend(exitSource,positionStart)

    }

    private fun stayStrategyRefreshRecommend(exitSource: String, positionStart: Int){
        subRecommendGoods?.let { recyclerView ->
            recyclerView.post {
                val viewHolder = recyclerView.findViewHolderForLayoutPosition(positionStart)
                if (viewHolder is MultiRecommendViewHolder) {
                    viewHolder.stayStrategyRefreshRecommend(exitSource)
                } else if (viewHolder is NestedRecommendFlowViewHolder) {
                    viewHolder.stayStrategyRefreshRecommend(exitSource)
                    // Only the nested flow holder's item is rebound after its refresh.
                    adapter?.notifyItemChanged(positionStart)
                }
            }
        }
    }

    fun resetFromStayStrategy(){
        adapter?.environment?.isFromStayStrategy=false
    }
    /**
     * Replaces decoration index 0, which initRecyclerView filled with HomeFragmentDecoration, by
     * one using the new extra offset and the same black-card flag.
     */
    fun resetPaddingTop(paddingTopPx: Int,scrollyAddtional:Int) {
        this.scrollyAddtionnal=scrollyAddtional
        subRecommendGoods?.removeItemDecorationAt(0)
        subRecommendGoods?.addItemDecoration(
            HomeFragmentDecoration(scrollyAddtional, blackCartArea = isBlackCardArea)
        )
        subRecommendGoods?.setPadding(0, paddingTopPx, 0, 0)
    }


    /**
     * True for either of the two recommend feed holder types that the scans in this class look
     * for.
     */
    fun isRecommendViewHolder(viewHolder: RecyclerView.ViewHolder):Boolean{
        return (viewHolder  is MultiRecommendViewHolder) || (viewHolder  is NestedRecommendFlowViewHolder)
    }

    /**
     * 使用DiffUtil来更新数据
     */
    fun onReceiveData(ret: HomeResponseData, isLoadMore: Boolean = false, tabName: String) {
        isReportErrorData = false
        ret.data?.let {
            val oldAdapterData =adapter?.data
            LogUtils.d("屏幕适配","数据回来了---"+tabName)
            // A missing old list or an equal one skips the diff; the footer and load-more setup
            // below still run.
            if(oldAdapterData!=null&& oldAdapterData!=it){
                var isRecommendFirstHolder = false
                val newList = it

                val isNeedScrollTop =checkRecommendViewHolderAndScrollTop(false)
                // A recommend feed on screen means its scroll position must be settled before the
                // outer list changes shape.
                if (isNeedScrollTop){
                    if(oldAdapterData!=null&&oldAdapterData.size==newList.size){
                        LogUtils.d("屏幕适配","有信息流数据长度相同---"+tabName)
                        // Equal sizes are diffed straight in, leaving the feed where it is.
                        adapter?.setDiffData(newList)
                    }else{
                        LogUtils.d("屏幕适配","有信息流数据长度不同---"+tabName)
                        checkRecommendViewHolderAndScrollTop()
                        // Feeds are told to scroll to top first. After 500 ms they are told again
                        // if the current child list is still not at its top, and only then is the
                        // data diffed.
                        postDelayed(500){
                            val recommendRv =adapter?.getCurrentChildRv()
                            if(recommendRv!=null){
                                if (recommendRv.isScrollTop().not()) {
                                    checkRecommendViewHolderAndScrollTop()
                                }
                            }
                            adapter?.setDiffData(newList)
                        }
                    }

                } else {
                    // Example: the first floors' modelCodes differ, so this is false and a delayed
                    // scroll to top follows; if either list is empty, the first floor counts as
                    // unchanged.
                    isRecommendFirstHolder = if (oldAdapterData.isNotEmpty()&&it.isNotEmpty()) {
                        oldAdapterData[0]?.modelCode == it[0].modelCode
                    } else {
                        true
                    }
                    LogUtils.d("屏幕适配","第一个数据是否相同---"+isRecommendFirstHolder)
                    adapter?.setDiffData(it)
                    if(isRecommendFirstHolder.not()) {
                        // The delay lets the diff settle; scrollToFirstPos then animates only when
                        // item 0 is still the first visible one.
                        postDelayed(100){
                            scrollToFirstPos()
                        }

                    }
                }
            }
        }
        // Only responses that are not load-more attach the footer, once, and re-evaluate load-more
        // from the first floor's modelCode. An empty or null list gives -1, which takes the branch
        // for codes other than 816 and 817.
        if (!isLoadMore) {
            if (footer != null && !isAddFooter) {
                isAddFooter = true
                adapter?.loadMoreModule?.loadMoreView = footer as HomeFooterLoadMoreView
            }
            adjustLoadingMore(ret.data?.firstOrNull()?.modelCode ?: -1)
        }
    }

    /**
     * 根据首个楼层类型设置加载更多，816、817 不再监听加载更多
     */
    private fun adjustLoadingMore(modelCode: Int) {
        // Other codes get a no-op load-more listener with loading ended and load-more enabled; 816
        // and 817 lose the listener and only have loading ended.
        if (adapter == null) return
        if (modelCode != 816 && modelCode != 817) {
            adapter?.loadMoreModule?.setOnLoadMoreListener { }
            adapter?.loadMoreModule?.loadMoreEnd()
            adapter?.loadMoreModule?.isEnableLoadMore = true
        } else {
            adapter?.loadMoreModule?.setOnLoadMoreListener(null)
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }


    /**
     * 直接刷新数据
     */
    fun onRefreshItemData(isCurrent: Boolean){
        LogUtils.d("首页积分膨胀","adapter--onRefreshData")
        adapter?.onRefreshItemData(isCurrent)
    }

    /**
     * 首个可见项为第0项时，平滑滚动到顶部
     */
    private fun scrollToFirstPos() {
        subRecommendGoods?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager
            // A null result (not a LinearLayoutManager) or any first item other than 0 leaves the
            // list where it is.
            val integer =( layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            if(integer!=null&&integer==0){
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Jumps without animation so the item at position sits topBarHeight below the list's top, then
     * tells the visible recommend feeds to scroll to top.
     */
    fun scrollToPosition(position: Int) {
        (subRecommendGoods?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            position,
            topBarHeight
        )
        checkRecommendViewHolderAndScrollTop()
    }

    //滚动时回调当前的Y偏移
    inner class OffsetYScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val y = getScrollY(recyclerView, scrollyAddtionnal)

            onScrollListener?.invoke(y, false)
        }
    }

    /**
     * 创建子控件的滑动监听类
     * @param fragment     父类，依附页面
     * @param delegate    刷新状态的类
     * @return 返回滑动监听事件
     */
    private fun createNestedScrollListener(
        fragment: Fragment,
        delegate: RefreshAndBackgroundDelegate?
    ): NestedScrollListener? {
        // Returns null without an adapter; a null delegate or a null subRecommendRefresh throws
        // NullPointerException through the !!.
        val recyclerViewAdapter = adapter?:return null
        return NestedScrollListener(
            recyclerViewAdapter,
            delegate?.subRecommendRefresh!!,
            object : NestedScrollCallback(delegate,this@RecycleDelegate,fragment){
            })
    }


    /**
     * 初始化RecyclerView的滑动监听
     * @param fragment   父类，依附页面
     * @param delegate  刷新状态的类
     * @param externalScrollListener   外接的滑动监听事件
     */
    fun initRecyclerViewScrollListeners(
        fragment: Fragment,
        delegate: RefreshAndBackgroundDelegate?,
        externalScrollListener: RecyclerView.OnScrollListener?
    ) {
        // Each call adds a new set of listeners, so calling it twice doubles every callback.
        subRecommendGoods?.let { recyclerView ->
            recyclerView.addOnScrollListener(ExposureScrollListener())
            recyclerView.addOnScrollListener(OffsetYScrollListener())
            createNestedScrollListener(fragment, delegate)?.let {
                recyclerView.addOnScrollListener(it)
            }
            externalScrollListener?.let { scrollListener ->
                recyclerView.addOnScrollListener(scrollListener)
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When the list comes to rest, visible live content resumes. If the list is
                    // back at or above the top while a pull-refresh translation was active, the
                    // translation and moving flags are cleared and listeners get offset 0. The
                    // translation flag is cleared on every rest either way.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //停止滚动时恢复直播卡片等
                        onResumeLiveCardHolder()
                        val scrollY = getScrollY(recyclerView, scrollyAddtionnal)
                        if(scrollY<=0&&getDelegateManagement()?.getThemeDelegate()?.themeState?.isPullRefreshTranslate==true){
                            getDelegateManagement()?.getThemeDelegate()?.themeState?.pullRefreshTranslate = false
                            getDelegateManagement()?.getRefreshAndBgDelegate()?.isMoving = false
                            onScrollListener?.invoke(0,false)
                        }
                        getDelegateManagement()?.getThemeDelegate()?.themeState?.pullRefreshTranslate = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // While the refresh layout is moving, scrolling marks a pull-refresh
                    // translation so the rest handler can reset it.
                    if(getDelegateManagement()?.getRefreshAndBgDelegate()?.isMoving==true){
                        getDelegateManagement()?.getThemeDelegate()?.themeState?.pullRefreshTranslate = true
                    }
                    // Posted, so the nested check runs after this scroll callback returns.
                    recyclerView.post {
                        scrollCheckChildRecyclerViewIsScrollTop()
                    }

                }
            })
        }

    }
    /**
     * 检查子项RecyclerView是否已滚动至顶部，并触发相应动作或报告状态
     */
    private fun scrollCheckChildRecyclerViewIsScrollTop() {
        // 检查SubRecommendGoods是否为空
        subRecommendGoods?.let { recyclerView ->
            // 查找并检查子项RecyclerView是否存在且未滚动至顶部
            recyclerView.findNestedScrollingChildRecyclerView()?.let { childRv ->
                if (!childRv.isScrollTop()) {
                    // 检查推荐视图Holder是否滚动至顶部
                    val isScrollTop = checkRecommendViewHolderAndScrollTop(false)
                    //如果已经滚到顶部，尝试调用首页滚到顶部
                    if(isScrollTop){
                        // 如果SubRecommendGoods已滚动至末尾
                        if((subRecommendGoods as ParentRecyclerView).isScrollEnd()){
                            // 通知嵌套的Holder滚动到顶部
                            notifyNestedHolderScrollToTop()
                        }
                    }
                    else {
                        // 检查是否需要上报异常状态
                        var needReportErrorData = false
                        subRecommendGoods?.let { recyclerView ->
                            // 再次查找子项RecyclerView，检查是否仍未滚动至顶部
                            recyclerView.findNestedScrollingChildRecyclerView()?.let { childRv2 ->
                                if (!childRv2.isScrollTop()) {
                                    // 如果子项RecyclerView仍然未滚动至顶部，标记为需要上报异常
                                    needReportErrorData = true
                                }

                            }

                        }
                        // 如果需要上报异常状态且未报告过错误数据（避免重复上报）
                        if (needReportErrorData && !isReportErrorData) {
                            isReportErrorData = true
                            // 上报异常状态
                            reportHomeScrollStop(getDelegateEnv().getTabName(),getDelegateEnv().getOmsId())
                        }
                    }

                }
            }


        }
    }



    /**
     * 通知嵌套的Holder滚动到顶部
     */
    private fun notifyNestedHolderScrollToTop() {
        // Both lookups read the adapter's current nested holder; it is told to scroll to top only
        // if it is one of the two recommend types.
        adapter?.getCurrentNestedHolder()?.let {
            (it as? MultiRecommendViewHolder)?.notifyScrollTop()
        }
        adapter?.getCurrentNestedHolder()?.let {
            (it as? NestedRecommendFlowViewHolder)?.notifyScrollTop()
        }
    }


    /**
     * Does nothing without the list or its layout manager. At an offset above 0 it stops any
     * fling, resets nested feeds and animates back to 0; at offset 0 it only resets the nested
     * feeds.
     */
    fun scrollToTop(fragment: Fragment) {
        subRecommendGoods?.let { recyclerView ->
            val layoutManager  = recyclerView.layoutManager ?: return
            val subRecommendScrollY =
                (getScrollY(subRecommendGoods, scrollyAddtionnal))
            LogUtils.d(TAG, "scrollToTop: distanceY = $subRecommendScrollY")
            // 滚动距离大于0认为不在顶部，需要滚动到0
            if (subRecommendScrollY > 0) {
                val visiblePosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                LogUtils.d(TAG, "scrollToTop: visiblePosition = $visiblePosition")
                if (subRecommendGoods?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    subRecommendGoods?.stopScroll()
                }
                notifyNestedHolderScrollToTop()
                //首个可见项大于2时，先直接滚动到第2项，再平滑滚动，否则直接平滑滚动
                if (visiblePosition > 2) {
                    // Example: first visible 10 jumps to item 2 after 20 ms, then smooth-scrolls
                    // the short rest on the next animation frame; first visible 1 smooth-scrolls
                    // after 50 ms. The parent tab is set to 0f in both cases, inside the delay
                    // here and at once in the other branch.
                    subRecommendGoods?.postDelayed({
                        subRecommendGoods?.scrollToPosition(2)
                        subRecommendGoods?.postOnAnimation {
                            subRecommendGoods?.smoothScrollToPosition(0)
                        }
                        (fragment.parentFragment as? HomeRootFragment)?.changeTabVisible(0f)
                    }, 20)
                } else {
                    subRecommendGoods?.postDelayed({
                        subRecommendGoods?.smoothScrollToPosition(0)
                    }, 50)
                    (fragment.parentFragment as? HomeRootFragment)?.changeTabVisible(0f)
                }
            }else{
                notifyNestedHolderScrollToTop()
            }
        }
    }

    /**
     * Releases adapter resources, then detaches the list's child views.
     */
    override fun onDestroy() {
        adapter?.onDestroy()
        subRecommendGoods?.removeAllViews()
    }

    /**
     * 屏幕配置变化时刷新Adapter
     */
    fun onConfigurationChanged() {
        // The adapter handles the change first, then every item is rebound.
        adapter?.onConfigurationChanged()
        adapter?.notifyDataSetChanged()
    }

}
