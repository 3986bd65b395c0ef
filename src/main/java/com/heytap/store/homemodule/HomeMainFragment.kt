/*
 * Hosts the home recommendation feed: a pull-to-refresh layout around a RecyclerView whose
 * HomeMainAdapter is filled from HomeMainViewModel. onViewCreated runs the setup once: RxBus
 * subscription, layouts, LiveData observers, then the first request. Each data result waits for
 * the cached theme, then applies the theme, list padding and data in that order. The scroll
 * listeners and the refresh header both turn the list position into a vertical offset that moves
 * the refresh background and goes to the parent fragment through reportScrollYToParent. Exposure
 * statistics restart on resume or show and are cleared on pause, stop or hide, and the RxBus
 * subscription is released in onDestroy.
 */
package com.heytap.store.homemodule

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.heytap.nearx.uikit.utils.NearDarkModeUtil
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.data.LoadingPageData
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recyclerview.ParentRecyclerView
import com.heytap.store.base.widget.refresh.header.OStoreRefreshHeader
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.home.databinding.PfHomeMainFragmentLayoutBinding
import com.heytap.store.homemodule.adapter.HomeMainAdapter
import com.heytap.store.homemodule.adapter.decoration.HomeFragmentDecoration
import com.heytap.store.homemodule.adapter.viewholder.HomeLiveReservationViewHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder
import com.heytap.store.homemodule.delegate.HomeFloatingAdsController
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.utils.FragmentStateCallback
import com.heytap.store.homemodule.utils.NestedScrollListener
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.VideoPlayTimesUtil
import com.heytap.store.homemodule.utils.getScrollY
import com.heytap.store.homemodule.utils.getTopBarBgHeightPx
import com.heytap.store.homemodule.utils.getTopTabLayoutHeightPx
import com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout
import com.heytap.store.homemodule.viewmodel.HomeMainViewModel
import com.heytap.store.homemodule.widget.SdkLoadingPageFragmentCreator
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IThemeProvider
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The overrides of scrollToTop, onFragmentSelected, canScrollChangeAppbarAlpha and useLightIcon
 * are how the parent fragment drives this page and reads its state.
 */
class HomeMainFragment : StoreBaseFragment<HomeMainViewModel, PfHomeMainFragmentLayoutBinding>(), IFragmentAction, IThemeProvider {
    /**
     * Pixel height of the top tab layout, set in initDisplayArgs and read by the nested scroll
     * callback.
     */
    private var tabLayoutHeight = 0

    /**
     * Pixel height of the top bar background, which depends on isTabVisible; it is passed to the
     * adapter as bottomTabPadding and to the nested scroll listener as its top padding, and
     * recomputed on configuration change.
     */
    private var topBarHeight = 0

    /**
     * Same view as binding.homeStoreMainRv, captured in initRecyclerView so that listeners and
     * RxBus handlers can reach it.
     */
    private var recyclerView: ParentRecyclerView? = null

    private var adapter: HomeMainAdapter? = null


    /**
     * 顶部背景布局
     */
    private var refreshBg: HomeRefreshBackgroundLayout? = null
    /**
     * 悬浮广告
     */
    private var floatingAdManager: HomeFloatingAdsController? = null

    /**
     * Makes onViewCreated run the one-time setup and first request only once for each fragment
     * instance.
     */
    private var isFirstCreate = true

    /**
     * Read from the "is_tab_visible" argument in initArgs, defaulting to true when the argument or
     * the bundle is missing.
     */
    private var isTabVisible = true
    /**
     * 上次手动刷新时间，防止快速刷新接口
     */
    private var lastRefreshTime = SystemClock.elapsedRealtime()

    /**
     * 最小刷新时间差，小于该值不重新请求
     */
    private val refreshTimeInterval = 30 * 1000
    
    /**
     * Lets the first applyTheme call through even while the fragment is not resumed.
     */
    private var isFirstApplyTheme = true

    //定义打点需要的颖tab机遇字段
    private val tabName = "推荐"

    /**
     * Set from ThemeUtils.getCachedIndexTheme in observeData; until then applyTheme does nothing
     * and useLightIcon returns false.
     */
    private var themeInfo: ThemeInfo? = null

    /** The list scrolled further than this (one screen) shows the back-to-top button. */
    private val SCROLL_TOP_ICON_VISIBLE_THRESHOLD: Int by lazy {
        // Lazy, so the screen height is read from the application context once, on first use.
        com.heytap.store.platform.tools.DisplayUtil.getScreenHeight(ContextGetterUtils.app)
    }

    override fun getLayoutId() = R.layout.pf_home_main_fragment_layout

    /**
     * The view model is scoped to this fragment, not shared with the activity.
     */
    override fun createViewModel(): HomeMainViewModel = getFragmentScopeViewModel(HomeMainViewModel::class.java)
    override val needLoadingView = true

    /**
     * 首页刷新Header
     */
    private var refreshHeader: OStoreRefreshHeader? = null

    /**
     * Sdk环境处理
     */
    private val isSdkEnv = AppConfig.getInstance().sdkEnv

    /**
     * 创建列表嵌套滚动监听
     */
    private fun createNestedScrollListener(): NestedScrollListener {
        // Uses adapter!! and binding!!, so it may only be called after initRecyclerView has
        // created the adapter and while the binding exists; initLayouts keeps that order.
        return NestedScrollListener(adapter!!, binding!!.homeStoreRefreshLayout, object : FragmentStateCallback {
            override fun isTabVisible(): Boolean {
                return this@HomeMainFragment.isTabVisible
            }

            override fun getTabLayoutHeight(): Float {
                return this@HomeMainFragment.tabLayoutHeight.toFloat()
            }

            // Progress reaches the parent only when it is a HomeRootFragment; otherwise it is
            // dropped.
            override fun changeTabVisible(progress: Float) {
                (parentFragment as? HomeRootFragment)?.changeTabVisible(progress)
            }

            override fun getTopPadding(): Float {
                return this@HomeMainFragment.topBarHeight.toFloat()
            }

            override fun getParentFragment(): Fragment? {
                return this@HomeMainFragment.parentFragment
            }

            // This callback never disables pull-down refresh.
            override fun isDisablePullDownRefresh(): Boolean {
                return false
            }
        })
    }

    /**
     * The observable returned by RxBus registration, kept so unInitRxBus can unregister the same
     * instance.
     */
    private var mObservable: Observable<RxBus.Event>? = null

    /**
     * Captured in onSubscribe and disposed in unInitRxBus.
     */
    private var mDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In the SDK environment, installs a loading page creator that uses the recommend
        // background colour for both its page data and its colour argument.
        if (isSdkEnv) {
            addLoadingViewCreator(SdkLoadingPageFragmentCreator(this,
                    LoadingPageData(backgroundColor = resources.getColor(R.color.pf_home_recommend_bg_color)),
                    resources.getColor(R.color.pf_home_recommend_bg_color)))
        }
        // Arguments are read here, before onViewCreated computes the heights that depend on
        // isTabVisible.
        initArgs()
    }

    private fun initArgs() {
        isTabVisible = arguments?.getBoolean("is_tab_visible", true) ?: true
    }

    private fun initDisplayArgs() {
        // Both heights depend on the context and are recomputed in onConfigurationChanged.
        topBarHeight = getTopBarBgHeightPx(context, isTabVisible)
        tabLayoutHeight = getTopTabLayoutHeightPx(context)
    }

    /**
     * 初始化页面布局样式等
     */
    private fun initLayouts() {

        // Order matters: the heights come first because the refresh background and adapter use
        // them, and the recycler view and adapter must exist before the scroll listeners are
        // attached, since createNestedScrollListener needs the adapter.
        initDisplayArgs()
        //初始化下拉刷新layout
        initRefreshLayout()

        initRefreshBg()

        //初始化recycler view
        initRecyclerView()

        initFloatingAds()

        initRecyclerViewScrollListeners()

        initGotoTopIcon()
        
    }
    private fun initFloatingAds() {
        val isSdkEnv = AppConfig.getInstance().sdkEnv
        if (isSdkEnv) {
            return
        }
    }

    private fun initGotoTopIcon() {
        // The back-to-top button is shown and wired only in the SDK environment; the visibility
        // updates in updateScrollTopIconVisibilityIfNeeded are gated the same way.
        if (!isSdkEnv) return

        binding?.mainRecommendScrollTop?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { _ -> scrollToTop() }
        }

    }


    /**
     * 初始化refresh layout
     */
    private fun initRefreshLayout() {
        binding?.homeStoreRefreshLayout?.apply {
            // Content touches are blocked while a refresh runs.
            setDisableContentWhenRefresh(true)
            // Inflated with the layout as parent only for layout params, then installed by
            // setRefreshHeader; alpha 0 keeps it invisible until onHeaderMoving raises it.
            val refreshHeader = LayoutInflater.from(this@HomeMainFragment.context).inflate(R.layout.widget_refresh_header_layout, this, false) as OStoreRefreshHeader
            this@HomeMainFragment.refreshHeader = refreshHeader
            refreshHeader.alpha = 0f
            // Custom tip texts replace the header's own only when the configured list is
            // non-empty.
            if (AppConfig.getInstance().refreshTextList.isNotEmpty()) {
                refreshHeader.setTips(AppConfig.getInstance().refreshTextList)
            }
            setRefreshHeader(refreshHeader)
            // The message-count event is posted on every pull, even when refreshData throttles the
            // request.
            setOnRefreshListener {
                VideoPlayTimesUtil.clear()
                refreshData()
                RxBus.get().post(RxBus.Event("mesage_count_refresh", ""))
            }
            setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                // The pull offset moves the background and the header together, and alpha follows
                // percent clamped to [0, 1]: a half pull at 0.5 gives alpha 0.5, and an over-pull
                // at 1.4 stays at 1.
                override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {

                    refreshBg?.apply {
                        translationY = offset.toFloat()
                        reportScrollYToParent(offset)
                    }

                    refreshHeader?.apply {
                        offsetY = offset
                        translationY = offset.toFloat()
                        alpha = 0F.coerceAtLeast(1F.coerceAtMost(percent))
                    }

                    //拖动时，停止轮播
                    if (isDragging) {
                        adapter?.stopLoopBanner()
                    }
                    //刷新结束时恢复轮播
                    if (percent == 0f) {
                        adapter?.startLoopBanner()
                    }
                }

                // Nested scrolling is on only in RefreshState.None, so the inner list does not
                // compete with the header while it is pulled, refreshing or finishing.
                override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                    //非空闲状态时，禁用嵌套滚动
                    binding?.homeStoreRefreshLayout?.setEnableNestedScroll(newState == RefreshState.None)
                }

            })
        }
    }

    private fun initRefreshBg() {
        val bg = binding?.homeStoreBannerHeadContainer
        refreshBg = bg
        // Lays out the background at offset 0 for the current tab visibility.
        bg?.adjustRefreshBgLayout(0, isTabVisible)
    }

    /**
     * 初始化recycler view
     */
    private fun initRecyclerView() {
        // Keeps five off-screen item views cached; the decoration added here is the one
        // resetListPadding later removes at index 0.
        recyclerView = binding?.homeStoreMainRv?.apply {
            initLayoutManager()
            setItemViewCacheSize(5)
            addItemDecoration(HomeFragmentDecoration(0))
        }
        adapter = HomeMainAdapter(context, requireActivity().supportFragmentManager, lifecycle,
                bottomTabPadding = topBarHeight, nestedScrollListener = object : INestedScrollListener {
            override fun nestedScroll(offset: Int, secondOffset: Int) {
                super.nestedScroll(offset, secondOffset)
                // The offset reported by the nested list is combined with the outer list's scroll
                // position, and the result drives the back-to-top button.
                updateScrollTopIconVisibilityIfNeeded((-offset - getScrollY(binding?.homeStoreMainRv)).toFloat())
            }
        }
            , pageChangeListener = object : HomeParallaxBannerHolder.PageChangeCallBack {
                // When the banner page changes, the background is relaid out with the page's start
                // colour and redrawn with its colour and no image URL.
                override fun onBackgroundColorChanged(color: Int, startColor: Int) {
                    refreshBg?.apply {
                        resetRefreshBgLayout(isTabVisible, startColor)
                        updateDisplay("", backgroundColor = color, false)
                    }
                }
            }
        )
        adapter?.apply {
            // Load more triggers when four items remain; the empty listener stays until
            // adjustLoadingMore installs one.
            loadMoreModule.loadMoreView = FooterLoadMoreView()
            loadMoreModule.preLoadNumber = 4
            loadMoreModule.setOnLoadMoreListener { }
        }
        recyclerView?.adapter = adapter
    }

    private fun initRecyclerViewScrollListeners() {
        // Every scroll event goes through exposure tracking, the banner background, the
        // back-to-top offset and nested scroll handling, plus the floating-ad listener when a
        // controller exists.
        recyclerView?.apply {
            addOnScrollListener(ExposureScrollListener())
            addOnScrollListener(BannerBgScrollListener())
            addOnScrollListener(OffsetYScrollListener())
            addOnScrollListener(createNestedScrollListener())
            floatingAdManager?.scrollListener?.let { addOnScrollListener(it) }
        }
    }


    /**
     * Recomputes the heights for the new configuration, passes the new top bar height to the
     * adapter and reloads data as a non-refresh request.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initDisplayArgs()
        adapter?.onConfigChange(topBarHeight)
        requestData(false)
    }

    /**
     * 初始化RxBus
     */
    private fun initRxBus() {
        mObservable = RxBus.get().register(RxBus.Event::class.java)
        mObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<RxBus.Event> {
            override fun onSubscribe(d: Disposable) {
                mDisposable = d
            }

            override fun onNext(event: RxBus.Event) {

                // Only this tag with a Long payload is handled; the payload is a live id, and each
                // attached HomeLiveReservationViewHolder updates its reservation button for it.
                if (event.tag == "live_appoint_status_for_home_live") {
                    val payload = event.o
                    if (payload is Long) {
                        val liveId = event.o as Long
                        //更新列表中直播预约按钮的状态
                        val view = recyclerView
                        if (null != view && view.layoutManager is LinearLayoutManager) {
                            val lm = view.layoutManager as LinearLayoutManager
                            for (position in 0..lm.itemCount) {
                                val child = lm.getChildAt(position)
                                // Positions with no attached child are skipped.
                                if (null != child) {
                                    val viewHolder = view.getChildViewHolder(child)
                                    if (viewHolder is HomeLiveReservationViewHolder) {
                                        viewHolder.updateReservationButtonStatus(liveId)
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // Stream errors and completion are ignored.
            override fun onError(throwable: Throwable) {
            }

            override fun onComplete() {
            }

        })

    }

    /**
     * Both steps check for null, so calling this before initRxBus does nothing.
     */
    private fun unInitRxBus() {
        mObservable?.let {
            RxBus.get().unregister(RxBus.Event::class.java, it)
        }
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFirstCreate) {
            isFirstCreate = false
            initRxBus()
            initLayouts()
            observeData()
            requestData(isRefresh = false)
        }
    }

    /**
     * 监听首页数据返回
     */
    private fun observeData() {
        // A null result is ignored; a pull refresh still in progress is reported as a success and
        // its header is closed before the theme is fetched.
        viewModel.items.observe(this) {
            val data = it?.data ?: return@observe
            if (binding?.homeStoreRefreshLayout?.state == RefreshState.Refreshing) {
                reloadPage("首页", "成功")
                binding?.homeStoreRefreshLayout?.finishRefresh()
            }
            // The list is replaced only inside this callback, so theme, padding and data are
            // applied together, and the loading view hides only after the data is set.
            ThemeUtils.getCachedIndexTheme { info ->
                themeInfo = info
                applyTheme(isRefresh = true)
                adapter?.updateThemeInfo(info)
                //调整首页的上内边距
                resetListPadding(data)
                //替换首页数据
                adapter?.replaceData(data)
                hideLoadingView()
                // The first module's model code decides load-more behaviour; an empty list passes
                // -1.
                adjustLoadingMore(data.firstOrNull()?.modelCode ?: -1)
            }
        }

        // On failure the reload is reported, any running refresh header is closed and the network
        // error view is shown.
        viewModel.error.observe(this) {
            reloadPage("首页", "失败")
            if (binding?.homeStoreRefreshLayout?.state == RefreshState.Refreshing) {
                binding?.homeStoreRefreshLayout?.finishRefresh()
            }
            showNetWorkErrorView()
        }

        //设备列表的数据
        viewModel.recycleData.observe(this) {
            if (it == null) {
                return@observe
            }
            // Looks up the adapter index for 834; a missing adapter or a negative index leaves the
            // list unchanged.
            val i = adapter?.findFirstIndexOf(834)
                    ?: return@observe
            if (i < 0) {
                return@observe
            }
            // Only the device data of that item is replaced, and only that row is rebound.
            adapter?.data?.get(i)?.apply {
                deviceData = it.data
            }
            adapter?.notifyItemChanged(i)
        }
    }

    /**
     * 设置加载
     *
     * @param modelCode 模块编码
     */
    private fun adjustLoadingMore(modelCode: Int) {
        val homeMainAdapter = adapter ?: return
        val recyclerView = this.binding?.homeStoreMainRv ?: return
        // Model code 816 or 817 removes the listener and marks loading as ended; any other code,
        // -1 included, installs a listener, marks the end and re-enables load more.
        if (modelCode == 816 || modelCode == 817) {
            //关闭加载更多
            homeMainAdapter.loadMoreModule.setOnLoadMoreListener(null)
            homeMainAdapter.loadMoreModule.loadMoreEnd()
        } else {
            //开启加载更多
            val reportLoadMoreListener = OnLoadMoreListener {

            }
            homeMainAdapter.loadMoreModule.setOnLoadMoreListener(reportLoadMoreListener)
            homeMainAdapter.loadMoreModule.loadMoreEnd()
            homeMainAdapter.loadMoreModule.isEnableLoadMore = true
        }
    }


    override fun onResume() {
        super.onResume()
        onEnterUserVision()
        // Login state is checked on every resume, and the result is forwarded to the floating-ad
        // controller when one exists.
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(
                false, object : LoginCallBack {
            override fun loginSuccess(accountInfo: AccountInfo) {
                floatingAdManager?.onLogin()
            }

            override fun loginFailed() {
                floatingAdManager?.onLogout()
            }
        }, false
        )
    }

    private fun exposure() {
        // A fresh condition is installed before each delayed exposure pass over the list.
        ExposureUtil.getInstance().scrolledPercentsCondition = ExposureScrolledPercentsCondition(2000)
        recyclerView?.let { ExposureUtil.getInstance().delayExposure(it) }
    }

    private fun onEnterUserVision() {
        adapter?.onEnterUserVision()
        exposure()
    }

    private fun onLeaveUserVision() {
        // Clearing the exposed set lets items be reported again the next time the page becomes
        // visible.
        ExposureUtil.getInstance().clearHasExposureSet()
        adapter?.onLeaveUserVision()
    }

    override fun onStop() {
        super.onStop()
        onLeaveUserVision()
    }


    override fun onPause() {
        super.onPause()
        // Pausing clears only the exposed set; onStop also tells the adapter that the page has
        // left view.
        ExposureUtil.getInstance().clearHasExposureSet()
    }

    private fun refreshData() {
        // Example: last request at 100000 ms and now 120000 ms gives 20000, which is less than
        // 30000, so the header closes after 1000 ms, a fake action is reported and nothing is
        // requested.
        if (SystemClock.elapsedRealtime() - lastRefreshTime < refreshTimeInterval) {
            binding?.homeStoreRefreshLayout?.finishRefresh(1000)
            //刷新间隔过短，假动作
            reloadPage(tabName, "假动作")
            return
        }
        val simpleNetwork = simpleNetworkInfo
        if (simpleNetwork?.isAvailable != true) {
            binding?.homeStoreRefreshLayout?.finishRefresh(1000)
            //无网络假动作
            reloadPage(tabName, "无网络")
            val errorMessage = resources.getString(R.string.base_pull_refresh_no_network)
            ToastUtils.show(errorMessage)
            return
        }
        // The timestamp moves only after a real request, so throttled and offline attempts do not
        // restart the 30-second window.
        requestData(true)
        lastRefreshTime = SystemClock.elapsedRealtime()
    }

    /**
     * 二级页面重载页面
     *
     * @param module      模块
     * @param reloadResult 重新加载结果
     */
    private fun reloadPage(module: String, reloadResult: String) {
        val sensorsBean = SensorsBean()
        sensorsBean.setValue("module", module)
        sensorsBean.setValue("reload_result", reloadResult)
        StatisticsUtil.sensorsStatistics("ReloadPage", sensorsBean)
    }

    /**
     * 请求数据
     */
    private fun requestData(isRefresh: Boolean) {
        // With no OkHttp client the error view is shown instead of calling the view model.
        if (RetrofitManager.isOkHttpClientIsNull()) {
            showNetWorkErrorView()
        } else {
            viewModel.getRecommendData(isRefresh)
        }
    }

    override fun useLightIcon(): Boolean {
        // Asks the theme with the current night-mode state; with no theme, dark icons are assumed.
        return themeInfo?.useLightIcon(NearDarkModeUtil.isNightMode(requireContext())) ?: false
    }

    private fun applyTheme(isRefresh: Boolean) {
        val themeInfo = this.themeInfo ?: return
        // Refresh-driven calls are skipped while the page is not resumed, except the very first;
        // onFragmentSelected passes false, so selection always applies a loaded theme.
        if (isRefresh && !isResumed && !isFirstApplyTheme) return
        isFirstApplyTheme = false
        themeInfo.getTabColorArray(NearDarkModeUtil.isNightMode(requireContext()))?.also { colors ->
            (parentFragment as? TopbarThemeState)?.changeRootTabColorArray(colors)
        }
        updateTopBarIconStyle()
        // Tints the header to match the icons: white for light icons, black otherwise.
        refreshHeader?.tintColor = if (useLightIcon()) Color.WHITE else Color.BLACK

        // The theme's refresh background image and colour are shown when it has them; otherwise
        // the background display is cleared.
        if (themeInfo.hasRefreshBgTheme()) {
            refreshBg?.updateDisplay(themeInfo.refreshBgUrl, themeInfo.refreshBgColor, updateBgImageOnly = true)
        } else {
            refreshBg?.clearDisplay()
        }
    }

    private fun resetListPadding(data: List<HomeDataBean>?) {
        //首个模块为826或处于Sdk环境时，不留顶部内边距
        val topPadding = if ((data.isNullOrEmpty() || data[0].modelCode != 826) && !AppConfig.getInstance().sdkEnv) getTopBarBgHeightPx(context, isTabVisible) else 0

        this.binding?.homeStoreMainRv?.apply {
            // Swaps out the decoration added in initRecyclerView before the top padding is set.
            removeItemDecorationAt(0)
            addItemDecoration(HomeFragmentDecoration(0))
            setPadding(0, topPadding, 0, 0)
        }
    }

    private fun updateScrollTopIconVisibilityIfNeeded(offsetY: Float) {
        if (isSdkEnv) {
            binding?.mainRecommendScrollTop?.apply {
                // Example: with a screen height of 2400, an offset of -2500 shows the button and
                // -2000 hides it.
                visibility = if (offsetY < -SCROLL_TOP_ICON_VISIBLE_THRESHOLD) View.VISIBLE else View.GONE
            }
        }
    }

    override fun scrollToTop() {
        //收起下拉刷新头部
        binding?.homeStoreRefreshLayout?.closeHeaderOrFooter()
        val recyclerView = binding?.homeStoreMainRv ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        // Does nothing unless the list has scrolled more than 60dp.
        if (getScrollY(recyclerView) > DisplayUtil.dip2px(60f)) {
            val firstItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // A running fling is stopped so that it does not override the jump.
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.stopScroll()
            }
            (adapter?.getCurrentNestedHolder() as? MultiRecommendViewHolder)?.notifyScrollTop()

            (adapter?.getCurrentNestedHolder() as? NestedRecommendFlowViewHolder)?.notifyScrollTop()

            // From far down the list it jumps to position 2 and smooth-scrolls the rest on the
            // next animation frame, which keeps the animation short; close to the top it
            // smooth-scrolls after 50 ms. Both paths reset the parent's tab visibility to 0.
            if (firstItemPosition > 2) {
                recyclerView.postDelayed({
                    recyclerView.scrollToPosition(2)
                    recyclerView.postOnAnimation { recyclerView.smoothScrollToPosition(0) }
                    (parentFragment as? HomeRootFragment)?.changeTabVisible(0f)
                }, 20)
            } else {
                recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(0) }, 50)
                (parentFragment as? HomeRootFragment)?.changeTabVisible(0f)
            }
        }
    }

    /**
     * Always lets scrolling on this page change the app bar alpha.
     */
    override fun canScrollChangeAppbarAlpha() = true

    /**
     * Applies a loaded theme regardless of resume state.
     */
    override fun onFragmentSelected() {
        applyTheme(isRefresh = false)
    }

    /**
     * Moves the refresh background with the list and reports the list offset plus any header pull;
     * for example, scrollY 300 with no pull reports -300.
     */
    inner class BannerBgScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val scrollY = getScrollY(recyclerView, 0)
            refreshBg?.translationY = -scrollY.toFloat()
            reportScrollYToParent(-scrollY + (refreshHeader?.offsetY ?: 0))
        }
    }

    /**
     * Drives the back-to-top button from the outer list's scroll position when scrolling is not
     * nested.
     */
    inner class OffsetYScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrollY = getScrollY(recyclerView, 0)
            val offsetY = -scrollY.toFloat()
            updateScrollTopIconVisibilityIfNeeded(offsetY)
        }
    }

    /**
     * Re-sends the current combined offset with a forced state update, so the top bar restyles
     * even when the offset has not changed.
     */
    private fun updateTopBarIconStyle() {
        val recyclerView = binding?.homeStoreMainRv ?: return
        val scrollY = -getScrollY(recyclerView, 0)
        reportScrollYToParent(scrollY + (refreshHeader?.offsetY ?: 0), true)
    }

    /**
     * 上报将要移动的 offsetY
     */
    private fun reportScrollYToParent(offsetY: Int, forceUpdateState: Boolean = false) {
        (parentFragment as? TopbarThemeState)?.onChildScrollVertically(this, offsetY, forceUpdateState)
    }

    /**
     * Nothing is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * Unsubscribes from RxBus, detaches the adapter from the RecyclerView (inside run, adapter
     * resolves to the view's property) and then destroys the fragment's adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        unInitRxBus()
        recyclerView?.run {
            adapter = null
        }
        adapter?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Floating-ad state is cleared when the view goes, independent of onDestroy.
        floatingAdManager?.clearAll()
    }

    /**
     * Hiding and showing this fragment mirror stop and resume for the adapter and exposure
     * tracking.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onLeaveUserVision()
        } else {
            onEnterUserVision()
        }
    }
}
