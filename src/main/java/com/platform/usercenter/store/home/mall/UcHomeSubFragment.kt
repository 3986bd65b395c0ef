/*
 * Shows one tab page of the store home screen, either as a list of components or as a web page,
 * depending on the "tab_type" argument. onCreate reads the arguments into a DelegateEnv and a
 * DelegateManagement, whose delegates handle the list, refresh and background, login, theme, web
 * and floating ads. On the first view creation, onViewCreated wires those delegates to the
 * binding's views and issues the first request through the view model's getItems. Observers on the
 * view model's items, loading and error LiveData then fill the list, set paddings and switch state
 * views. List scroll offsets go up to a parent fragment or activity that implements
 * TopbarThemeState, and they also drive the scroll-to-top icon and the member-card background.
 */
package com.platform.usercenter.store.home.mall

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.heytap.store.apm.PageTracker
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.isDarkMode
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.base.widget.recyclerview.ParentRecyclerView
import com.heytap.store.base.widget.state.isOStoreStateNetError
import com.heytap.store.base.widget.state.data.StateEmptyBean
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.home.databinding.PfHomeSubFragmentLayoutBinding
import com.heytap.store.homemodule.HomeEventsActivity
import com.heytap.store.homemodule.TopbarThemeState
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.viewholder.HomeLiveReservationViewHolder
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.config.HomeConfigUtil
import com.heytap.store.homemodule.data.FloatingAdData
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.data.blackcard.BlackMemberDetailVo
import com.heytap.store.homemodule.delegate.DelegateEnv
import com.heytap.store.homemodule.delegate.DelegateManagement
import com.heytap.store.homemodule.delegate.HomeFloatingAdsController
import com.heytap.store.homemodule.delegate.RecycleDelegate
import com.heytap.store.homemodule.delegate.RefreshAndBackgroundDelegate
import com.heytap.store.homemodule.delegate.WebDelegate
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.utils.handleProductPage
import com.heytap.store.homemodule.utils.getTopBarBgHeightPx
import com.heytap.store.homemodule.utils.setTopBarBgHeightPx
import com.heytap.store.homemodule.viewmodel.HomeDataConfigCheckViewModel
import com.heytap.store.homemodule.widget.multimedia.MuteScheduler
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.bean.ColorConfig
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FirstInNotifyUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.runOnUiThread
import com.heytap.store.platform.tools.postDelayed
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.shop.common.network.getBuilder
import com.platform.usercenter.shop.common.util.UcSensorUtil
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.home.data.UcHomeResponseData
import com.platform.usercenter.store.home.databinding.UcStoreHomeSubFragmentLayoutBinding
import com.platform.usercenter.store.home.util.UcHomeReportUtil
import com.platform.usercenter.store.home.viewmodel.UcHomeSubViewModel
import com.platform.usercenter.util.CommonAccountHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 商城首页的 Tab 子页面
 */
class UcHomeSubFragment : StoreBaseFragment<UcHomeSubViewModel, UcStoreHomeSubFragmentLayoutBinding>(),
    IFragmentAction, TopbarThemeState {
    var mBinding: PfHomeSubFragmentLayoutBinding? = null
    /**
     * Read from the "OMS_ID" argument and empty when that key is missing. It identifies the page
     * for requests, is the page id of list tabs, and prefixes the SharedPreferences key that
     * throttles refreshes; when it is empty, requestData sends no request.
     */
    private lateinit var omsId: String
    private var needTopPadding = false // home page foreground content view need top padding or not
    private lateinit var tabName: String
    private var needGotoTopImage: Boolean = false // home view scroll over one screen need show go top image or not
    /**
     * Mirrors the last onHiddenChanged value; onResume reads it to decide whether to refresh and
     * whether the list counts as visible.
     */
    private var mIsHidden = false
    /**
     * Set when a login change arrives while this page or its parent is hidden. Un-hiding runs
     * loginChangeRequestData, which clears it, and while it is set onResume skips its own refresh.
     */
    private var isLoginChangeRequestData = false
    /**
     * Keeps the argument value so needGotoTopImage can be restored after a floating ad that
     * suppressed the icon goes away.
     */
    private var primitiveNeedGotoTopImage: Boolean = false
    private lateinit var tabId: String
    /**
     * Position 0 does extra work: color-config observing, top bar height, floating ads, the home
     * data check config request and publishing hasRecommend.
     */
    private var tabPosition = 0
    /**
     * Starts true only for position 0 and is then kept up to date by onFragmentSelected and
     * onFragmentUnSelected. It gates the one-time exposure report and applying a new theme
     * background.
     */
    private var isSelected = false
    /**
     * Last width in dp seen by onDisplayChangeRequest; a change of width alone re-lays out the
     * list without a new request.
     */
    private var mCurrentScreenWidthDp = 0
    var delegateManagement: DelegateManagement? = null
    private var recycleDelegate: RecycleDelegate? = null
    private var refreshLayoutDelegate: RefreshAndBackgroundDelegate? = null
    var webDelegate: WebDelegate? = null
    /**
     * Fragment-scoped, so each tab page gets its own items, loading and error streams.
     */
    override fun createViewModel(): UcHomeSubViewModel {
        return getFragmentScopeViewModel(UcHomeSubViewModel::class.java)
    }

    private var isBlackCardArea = false
    private var mCurrentScreenType = 0 // 1- 非平板； 2- 平板
    override fun getLayoutId(): Int = R.layout.uc_store_home_sub_fragment_layout

    override val needLoadingView: Boolean = true
    /**
     * Makes the setup block in onViewCreated run once per fragment instance, so a recreated view
     * does not run it again.
     */
    private var isFirstCreate = true
    /**
     * Ensures the delayed exposure report in the items observer fires only once, on the first data
     * while selected.
     */
    private var isReport = false
    /**
     * Screen-size string last used for requests; a change means a switch between the small-screen
     * and large-screen layouts.
     */
    private var mCurrentSize: String = ""
    /**
     * The RxBus stream and its subscription are created together in initRxBus and released
     * together in unInitRxBus from onDestroy.
     */
    private var mObservable: Observable<RxBus.Event>? = null
    private var mDisposable: Disposable? = null
    private var lastClickTime: Long = 0

    //是否正在进行黑卡抽奖
    private var isDoingBlackCardPay = false

    //是否可以展示黑卡抽奖
    private var isCanShowBlackCardBottomBtn = false

    //黑卡第几次展示 是否展示 可变参数
    var blackCardBtnShowMaxInstance = 0

    //黑卡会员信息
    private var mBlackCardInfo: BlackMemberDetailVo? = null
    private var mRotatingAlertDialog: AlertDialog? = null
    /**
     * Set in onPause and consumed in onResume, so a refresh on resume happens only when the page
     * really returns from a pause.
     */
    private var isPause = false

    var tabType = 1 // 页面配置 tab 类型，1-组件化； 2-H5
    /**
     * Updated only when a matching model is found, so an older index stays in place otherwise;
     * hasRecommend treats 0 as "no recommend view".
     */
    var recommendViewIndex = 0 // index of recommend view in all view
    var scrollListener: ((Int) -> Unit)? = null //滚动监听器
    /**
     * Sent as "code" with every floating-ad click and exposure event, and handed to the floating
     * ad controller.
     */
    private val floatBallOmsCode: String = "027106"
    /**
     * For tab position 2 this is "UcHomeSubFragment_2". It tags subRecommendParent and is passed
     * to getItems so each tab's load can be told apart.
     */
    private var loadPageKey = "" // store home page management subPage : tabPage cardView log pos
    private val ucHomeReportUtil: UcHomeReportUtil = UcHomeReportUtil()

    /**
     * 相对与顶部 appbar 的 alpha 值的变化的百分比，超过它顶部 appbar 的 alpha 就会改变
     */
    private val appBarElementChangeThreshold by lazy { resources.getDimension(R.dimen.uc_store_pf_home_appbar_element_change_threshold) }

    /**
     * 触发 appbar 隐藏动画的百分比
     */
    private val appBarTriggerHeight by lazy { resources.getDimension(R.dimen.uc_store_pf_home_appbar_trigger_height) }

    /**
     * 当切换到透明界面的时候，顶部 appbar 的的 alpha 值也会随之更新
     */
    private val appBarTransparentChangeThresholds by lazy { appBarElementChangeThreshold * 1.5f }

    /**
     * Lets resetListPadding push the parent's top bar height only on the first data for tab 0.
     */
    var isFirstFetchTopBar = true

    /**
     * Falls back to "960x1920" when the fragment is not attached; otherwise the small-screen check
     * picks the smaller or larger size. getItems sends this value, and the items observer compares
     * it with the response's current_screen_size.
     */
    private val netHeaderScreenSize: String
        /**
         * 获取公销接口中请求头需要的参数
         */
        get() {
            var size = "960x1920"
            if (isAdded && activity != null) {
                size = if (OStoreScreenAdapterUtil.isSmallScreen(requireActivity())) {
                    "960x1920"
                } else {
                    "1680x2400"
                }
            }
            return size
        }

    /**
     * Captured once in onAttach; onReload uses it to skip the first reload when the network was
     * available at that time.
     */
    private var netWorkStatus: Boolean = true

    private var isFirstReload = true

    /**
     * True once the list has scrolled more than one screen height. clickToTopByTab and the
     * floating-ad visibility listener read it.
     */
    private var shouldShowScrollTopTop: Boolean = false
    /**
     * Screen height in pixels of the application display, read once when the fragment object is
     * constructed.
     */
    private val SCROLL_TOP_ICON_VISIBLE_THRESHOLD: Int =
        DisplayUtil.getScreenHeight(
            ContextGetterUtils.app
        )
    /**
     * Assigned only for list tabs (tabType 1) in initViewSub; it stays null for web tabs, so
     * list-only code is skipped there.
     */
    private var subRecommendGoods: ParentRecyclerView? = null

    @SuppressLint("MissingPermission")
    override fun onAttach(context: Context) {
        // Read before super.onAttach so the value exists before any later lifecycle callback.
        netWorkStatus = NetworkUtils.isAvailable(context)
        super.onAttach(context)
    }

    /**
     * Stores the first index whose modelCode is 816 or 817. For the codes [826, 100, 817] it
     * stores 2; null, empty or no match leave the field unchanged.
     */
    private fun getRecommendFlowViewIndex(list: List<HomeDataBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        for (i in list.indices) {
            if (list[i].modelCode == 816 ||
                list[i].modelCode == 817
            ) {
                recommendViewIndex = i
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 计算实时屏幕类型
        mCurrentScreenType = if (isPad(activity)) 2 else 1
        // Must run before the observer below, because the observer notifies recycleDelegate's
        // adapter.
        initArgsAndDelegate()
        //监听配置变化
        LiveEventBus.get<Boolean>(VIP_MAIN_ONCONFIGURATIONCHANGED_EVENT).observe(this) {
            //配置变化后重新刷新
            recycleDelegate?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns early when there are no arguments, which leaves delegateManagement null so every
     * later delegate call becomes a no-op.
     */
    private fun initArgsAndDelegate() {
        val arguments = arguments ?: return
        tabType = arguments.getInt("tab_type", 1)
        omsId = arguments.getString("OMS_ID", "")
        needTopPadding = arguments.getBoolean("need_content_top_padding", true)
        tabName = arguments.getString("TAB_NAME", "")
        tabId = arguments.getString("TAB_ID", "")
        primitiveNeedGotoTopImage = arguments.getBoolean("need_goto_top_image", false)
        needGotoTopImage = primitiveNeedGotoTopImage
        tabPosition = arguments.getInt("tab_position", 0)
        // Only the first tab counts as selected at creation; the others wait for
        // onFragmentSelected.
        isSelected = tabPosition == 0
        loadPageKey = UcHomeSubFragment::class.java.simpleName + "_" + tabPosition

        val needTopImgBg = arguments.getBoolean("need_top_bg_image", false)
        val tabIsVisible = arguments.getBoolean("is_tab_visible", true)
        val isFullScreen = arguments.getBoolean("is_full_screen", true)
        val needTopBarBg = arguments.getBoolean("need_top_bar_bg", false)
        isBlackCardArea = arguments.getBoolean("is_black_card_area", false)
        // The env is shared by all delegates that DelegateManagement creates, so later changes
        // such as setFullScreen or isCarousel are seen by all of them.
        val env = DelegateEnv(
            isDarkMode(this),
            isFullScreen,
            needTopBarBg,
            tabIsVisible,
            needTopImgBg,
            false,
            tabName,
            omsId,
            simpleNetworkInfo,
            scene
        )
        delegateManagement = DelegateManagement(env)
        delegateManagement?.createDelegate()
        // Any other tab type creates neither the list delegate nor the web delegate.
        when (tabType) {
            1 -> delegateManagement?.createRecycleDelegate()
            2 -> delegateManagement?.createWebDelegate()
        }
        delegateManagement?.initArgs(arguments)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("onDisplay", "onConfigurationChanged:--位置：$tabPosition----" + newConfig.screenWidthDp)
        onDisplayChangeRequest(newConfig.screenWidthDp)
        delegateManagement?.onConfigurationChanged()
    }

    /**
     * Does nothing while the fragment is not added or not visible, and it does not record the
     * width then. A change from "960x1920" to "1680x2400" re-lays out the list and requests data
     * again with isScreenChange true. The same size with a different width only re-lays out and
     * checks the recommend holder. The width is recorded at the end.
     */
    private fun onDisplayChangeRequest(screenWidthDp: Int) {
        if (!isAdded) {
            return
        }
        if (!isVisible) {
            return
        }
        val size = netHeaderScreenSize
        LogUtils.d(
            "屏幕适配",
            "onDisplayChangeRequest----当前size:$mCurrentSize,size:$size---mCurrentScreenWidthDp:" + mCurrentScreenWidthDp + ",screenWidthDp:" + screenWidthDp + "," + tabName
        )
        if (mCurrentSize != size) { //屏幕类型发生了变化，就是手机模式切换到平板模式或平板模式切换到手机模式
            LogUtils.d("屏幕适配", "onDisplayChangeRequest----屏幕类型不同---$tabName")
            mCurrentSize = size
            recycleDelegate?.onConfigurationChanged()
            //检查推荐数据并重新获取数据指定位置
            recycleDelegate?.checkRecommendViewHolderAndScrollTop()
            requestData(true)
        } else { //屏幕类型未发生变化，判断当前屏幕尺寸是否发生变化
            if (mCurrentScreenWidthDp != screenWidthDp) {
                LogUtils.d("屏幕适配", "onDisplayChangeRequest----屏幕类型相同，尺寸不同---$tabName")
                recycleDelegate?.onConfigurationChanged()
                //检查推荐数据并重新获取数据指定位置
                recycleDelegate?.checkRecommendViewHolderAndScrollTop()
            } else {
                LogUtils.d("屏幕适配", "onDisplayChangeRequest----屏幕类型相同，尺寸相同---$tabName")
            }
        }
        mCurrentScreenWidthDp = screenWidthDp
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the page tracker that onViewCreated started.
        viewModel.pageTracker?.exit()
        delegateManagement?.onDestroy()
        unInitRxBus()
        // Clears MuteScheduler.instances, a shared collection, not only entries belonging to this
        // tab.
        MuteScheduler.instances.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hides the floating-ad guide as soon as the tab is hidden.
        if (hidden) {
            delegateManagement?.floatingAdManager?.onGuideHide()
        }
        mIsHidden = hidden
        // A login refresh that was deferred while hidden runs on the first un-hide.
        if (!hidden && isLoginChangeRequestData) {
            loginChangeRequestData()
        }
        recycleDelegate?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        // Refreshes only if the throttle interval has passed, and in that case stores a new
        // timestamp, which also delays the refresh check in the next onResume.
        onRefreshNetData()
        if (recycleDelegate != null) {
            recycleDelegate!!.onHiddenChanged(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is skipped when the view arrives without an attached activity.
        if (!isAdded || activity == null) {
            return
        }
        if (activity is HomeEventsActivity) {
            viewModel.pageTracker = PageTracker("活动页-$tabName", view)
        } else {
            viewModel.pageTracker = PageTracker("商城首页-$tabName", view)
        }
        viewModel.pageTracker?.start()
        // This is null when arguments are missing and 0 when the key is absent; it is stored as
        // the tracker's "pageStart" event.
        val rootFragmentCreateTime: Long? = arguments?.getLong("root_fragment_createTime", 0L)
        viewModel.pageTracker?.pageTrackBean?.eventList?.put("pageStart", rootFragmentCreateTime)
        //设置tag区分不同的fragment
        binding?.subRecommendParent?.tag = loadPageKey
        // The order matters. initViewSub must set subRecommendGoods before initDelegate, or the
        // list delegate is not wired. initDelegate fills refreshLayoutDelegate before initLayouts
        // uses it. observeData attaches the observers before the first request is sent.
        if (isFirstCreate) {
            mCurrentSize = netHeaderScreenSize
            mCurrentScreenWidthDp = requireActivity().resources.configuration.screenWidthDp
            isFirstCreate = false
            // Black card pages and event pages start with the loading view; other pages show
            // content at once.
            if (isBlackCardArea || activity is HomeEventsActivity) {
                showLoadingView()
            } else {
                showContentView()
            }
            initViewSub()
            initRxBus()
            // init management
            initDelegate()
            initLayouts()
            observeData()
            refreshAdData()
            requestDataWithLoginIdChange()
        }
    }

    /**
     * Registers the list as the root for view-exposure tracking; web tabs have no list.
     */
    private fun initViewSub() {
        if (tabType == 1) {
            subRecommendGoods = binding?.subRecommendGoods
            subRecommendGoods?.let { UcViewExposureUtil.setRootRecyclerView(it) }
        }
    }

    // Calculate content view top padding, base on the first model of the tab.
    private fun resetListPadding(modelList: List<HomeDataBean>?) {
        val dataBean = if (modelList.isNullOrEmpty()) {
            null
        } else {
            modelList[0]
        }
        val fullScreenModel = dataBean?.modelCode == 826
                || dataBean?.modelCode == 828 || dataBean?.modelCode == 83811
        delegateManagement?.env?.setFullScreen(fullScreenModel)
        val appBarVisible = delegateManagement?.env?.isTabVisible ?: true
        // Only tab 0 pushes the parent's top bar height, and only on its first data, and only when
        // the env asks for a top bar background.
        if (tabPosition == 0 && isFirstFetchTopBar) {
            delegateManagement?.env?.let {
                if (it.needTopBarBg) {
                    isFirstFetchTopBar = false
                    setTopBarBgHeightPx(onGetParenTopBarHeight())
                }
            }
        }
        val topBarBgHeight: Int = getTopBarBgHeightPx(context, appBarVisible)
        val topBarPadding: Int = if (fullScreenModel || !needTopPadding) 0 else topBarBgHeight
        refreshLayoutDelegate?.resetPaddingTop(topBarPadding)
        refreshLayoutDelegate?.resetTopBarHeight(topBarBgHeight)
        val hasActProductList = dataBean?.modelCode == 821
        val paddingBottom: Int =
            if (fullScreenModel || hasActProductList) 0 else SizeUtils.dp2px(10f)
        recycleDelegate?.resetPaddingTop(topBarPadding, paddingBottom)
    }

    override fun onResume() {
        super.onResume()
        // The flag is copied before it is cleared so this resume can still tell that it follows a
        // pause.
        val isPause = this.isPause
        this.isPause = false
        if (!mIsHidden && recycleDelegate != null) {
            // Refreshes item data without forcing it, then tells the list whether it is hidden;
            // this pairs with onPause marking it hidden.
            recycleDelegate!!.onRefreshItemData(false)
        }
        recycleDelegate?.onHiddenChanged(mIsHidden)
        refreshAdData()
        // A pending login refresh is left to onHiddenChanged, so this branch does not send a
        // second request.
        if (isPause && !mIsHidden && !isLoginChangeRequestData) {
            LogUtils.d("再次看见页面主动刷新---$tabName")
            onRefreshNetData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. The first time, onViewCreated has already stored the same size and
        // width, so nothing is reloaded.
        onDisplayChangeRequest(requireActivity().resources.configuration.screenWidthDp)
    }

    override fun onStop() {
        super.onStop()
        delegateManagement?.floatingAdManager?.onGuideHide()
    }

    override fun reload() {
        LogUtils.d("HomeSub", "reload")
        reloadRequest()
    }

    /**
     * When the network was available at attach, the first reload call is swallowed; every later
     * call, or any call when it was unavailable, reloads.
     */
    override fun onReload() {
        super.onReload()
        if (netWorkStatus && isFirstReload) {
            isFirstReload = false
            return
        }
        reloadRequest()
    }

    private fun reloadRequest() {
        LogUtils.d("HomeSub", "onReload")
        // The loading view is shown only when nothing has loaded yet, so existing content stays
        // visible during a reload.
        if (viewModel.items.value == null) {
            showLoadingView()
        }
        requestData()
    }

    override fun showErrorView() {
        super.showErrorView()
    }

    override fun showEmptyView() {
        super.showEmptyView()
    }

    override fun showNetWorkErrorView() {
        super.showNetWorkErrorView()
    }

    override val isStateViewFullScreenCenter: Boolean
        get() = requireActivity() is HomeEventsActivity
    /**
     * requireActivity throws when the fragment is detached; DelegateEnv reads this value in
     * onCreate, after attach.
     */
    override val scene: String
        get() = if (requireActivity() is HomeEventsActivity) "Page_HomeEvents" else "Page_Main_Home"

    /**
     * Connects delegates to the binding's views and callbacks. It runs only when
     * delegateManagement exists, that is, when arguments were present.
     */
    private fun initDelegate() {
        delegateManagement?.refreshAndBgDelegate?.let {
            refreshLayoutDelegate = it
            // 顶部 appbar 的 alpha 值有一个变化的百分比，大于这个百分比顶部 appbar 就会发生颜色和图标的颜色的变化
            it.appBarTransparentChangeThresholds = appBarTransparentChangeThresholds
            // 设置子 RecommendationView
            it.subRecommendRefresh = binding?.subRecommendRefresh
            it.topBarImageBg = binding?.topBarImageBg
            // 设置背景及背景裁剪
            it.backgroundImageView = binding?.homeStoreBannerHeadImage
            it.backgroundImageClip = binding?.homeStoreBannerClipBackground
            if (tabPosition == 0) {
                it.backgroundColorConfig()
            }
            // 设置刷新
            it.initRefreshLayout()
            //设置下拉时的回调
            it.onPullRefreshListener = { percent: Float, offset: Int ->
                val homePullAutoScrollToTop = HomeConfigUtil.getHomePullAutoScrollToTop(40)
                //auto scroll to top
                if (percent <= 0 && offset > 0 &&
                    offset < homePullAutoScrollToTop
                ) {
                    delegateManagement?.themeDelegate?.themeState?.pullRefreshTranslate = true
                    recycleDelegate?.scrollToTop(this)
                }
                delegateManagement?.themeDelegate?.themeState?.refreshPullDownPercent = percent
                onRefreshPullDown(this, percent)
            }
            // 设置刷新的回调
            it.onRefreshListener = {
                if (tabType == 2) {
                    it.subRecommendRefresh?.finishRefresh()
                    webDelegate?.showFragment(childFragmentManager)
                    webDelegate?.refresh()
                } else {
                    requestData()
                    LiveEventBus.get("usercenter_home_page_refresh_action", Boolean::class.java)
                        .post(true)
                }
                refreshAdData()

                val parentFragment = parentFragment
                if (parentFragment is TopbarThemeState) {
                    parentFragment.applyTabNewData(null)
                }
            }
            // A short refresh gesture only refreshes the item data in place (forced) and sends no
            // network request.
            it.onShortTimeRefreshActionListener = { recycleDelegate?.onRefreshItemData(true) }
        }
        delegateManagement?.loginDelegate?.let {
            // Ignored while the activity is gone, finishing or the fragment is detached. If this
            // page or its parent is hidden, the refresh is deferred to onHiddenChanged.
            it.setOnRefreshListener { _: Boolean ->
                val activity = activity
                if (activity == null || activity.isFinishing || isDetached) {
                    return@setOnRefreshListener
                }
                if ((parentFragment ?: this).isHidden) {
                    LogUtils.d("登录变化", "保存状态")
                    isLoginChangeRequestData = true
                } else {
                    LogUtils.d("登录变化", "直接刷新")
                    loginChangeRequestData()
                }
            }
        }
        if (tabType == 1) {
            delegateManagement?.recycleDelegate?.let {
                recycleDelegate = it
                // let is inline, so this return leaves initDelegate entirely, and
                // delegateManagement.onViewCreated below is not reached when the list view is
                // missing.
                val subRecommendGoods = subRecommendGoods ?: return
                it.subRecommendGoods = subRecommendGoods
                // Every list scroll updates the floating ad, the parent top bar, the scroll-to-top
                // icon and the background and top bar of the refresh delegate.
                it.onScrollListener = { offsetY: Int, force: Boolean ->
                    onScrollY(offsetY, force)
                    refreshLayoutDelegate?.backGroundChangeByScroll(offsetY)
                    refreshLayoutDelegate?.topBarChangeByScroll(offsetY)
                }
                // 设置 RecyclerView
                it.initRecyclerView(this@UcHomeSubFragment, tabPosition, lifecycle, null, tabType, isBlackCardArea)
                it.holderInsertListener = { environment: HomeEnvironment, parent: ViewGroup, viewType: Int ->
                    creatorHolder(
                        environment,
                        parent,
                        viewType,
                        context,
                        this
                    )
                }
            }
        }
        // Called after all delegates have their views and listeners.
        delegateManagement?.onViewCreated()
    }

    /**
     * initFloatingAds must come before the scroll listeners are installed, because those listeners
     * take the controller's scrollListener.
     */
    private fun initLayouts() {
        delegateManagement?.recycleDelegate?.initLayouts(requireContext())
        refreshLayoutDelegate?.initRefreshBg(requireContext())
        initFloatingAds()
        delegateManagement?.recycleDelegate?.initRecyclerViewScrollListeners(this,
            refreshLayoutDelegate,
            delegateManagement?.floatingAdManager?.scrollListener)
        initGotoTopIcon()
        if (tabPosition == 0) {
            if (delegateManagement?.env?.needTopBarBg == true) {
                setTopBarBgHeightPx(onGetParenTopBarHeight())
            }
        }
    }

    private fun initGotoTopIcon() {
        // The click listener is set only when the icon was enabled at setup; restoring the flag
        // later does not add it.
        if (!needGotoTopImage) {
            return
        }
        binding?.subRecommendScrollTop?.setOnClickListener { scrollToTop() }
    }

    /**
     * Initialize floating ads controller.
     */
    private fun initFloatingAds() {
        // Builds a new controller and, if one already exists, replaces it in delegateList, so a
        // second call does not leave two controllers receiving delegate callbacks.
        if (!hasFloatingAdView) {
            return
        }
        binding?.root?.let { root ->
            delegateManagement?.let { management ->
                management.floatingAdManager?.let { oldManager ->
                    // Remove duplicated controller.
                    management.delegateList.remove(oldManager)
                }
                val floatingAdManager =
                    HomeFloatingAdsController(root as ViewGroup, management.env)
                management.delegateList.add(floatingAdManager)
                floatingAdManager.setFloatBallOmsCode(floatBallOmsCode)
                floatingAdManager.setEnableFloatGuideBar(false)
                floatingAdManager.setHomeApiService(HTStoreFacade.instance.networkProxy.getApiService(
                    UrlConfig.ENV.serverApiHost,
                    getBuilder(),
                    HomeApiService::class.java
                ))
                management.floatingAdManager = floatingAdManager
                // The visible listener shows or hides the icon at once, using the last scroll
                // state recorded by updateScrollTopIconVisibilityIfNeeded.
                management.floatingAdManager?.floatAdVisibleListener = { isVisible: Boolean ->
                    if (isVisible) {
                        // Ad float view is visible, don't show scroll to top icon.
                        needGotoTopImage = false
                    } else {
                        // Restore need show scroll to top icon status.
                        needGotoTopImage = primitiveNeedGotoTopImage
                    }
                    binding?.subRecommendScrollTop?.visibility =
                        if (shouldShowScrollTopTop && needGotoTopImage) View.VISIBLE else View.GONE
                }
                //点击关闭
                management.floatingAdManager?.closedReportInterceptorListener = { bean: FloatingAdData ->
                    statisticsFloatAdClickByApp(true,
                        bean)
                }
                //点击跳转
                management.floatingAdManager?.clickReportInterceptorListener = { bean: FloatingAdData ->
                    statisticsFloatAdClickByApp(false,
                        bean)
                }
                //打点上报
                management.floatingAdManager?.exposureReportInterceptorListener = { data: FloatingAdData ->
                    statisticsFloatAdExportByApp(data)
                }
            }
        }
    }

    private val hasFloatingAdView: Boolean
        get() {
            // Should remove sprites float ad view for Home Events page.
            if (tabPosition != 0 || activity?.javaClass?.simpleName == "HomeEventsActivity" || activity
                    ?.javaClass
                    ?.simpleName == "BlackCardAreaActivity"
            ) {
                return false
            }
            return true
        }

    /**
     * True only when a recommend model was found after index 0.
     */
    private val hasRecommend: Boolean get() = recommendViewIndex > 0

    /**
     * Checks login state through the user service and passes isOpenSubscribeNotice to the
     * controller's onLogin or onLogout. Nothing happens when the service is missing or ads are
     * disabled.
     */
    private fun refreshAdData(isOpenSubscribeNotice: Boolean = false) {
        if (!hasFloatingAdView) {
            return
        }
        val service = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        service?.isLogin(false, object : LoginCallBack {
            override fun loginSuccess(account: AccountInfo) {
                delegateManagement?.floatingAdManager?.onLogin(isOpenSubscribeNotice)
            }

            override fun loginFailed() {
                delegateManagement?.floatingAdManager?.onLogout(isOpenSubscribeNotice)
            }
        })
    }

    //小球点击统计
    private fun statisticsFloatAdClickByApp(isClose: Boolean, data: FloatingAdData) {
        val sensorsBean = UcSensorUtil.createSensorsBean()
        sensorsBean.setValue("code", floatBallOmsCode)
        sensorsBean.setValue("module", data.moduleTitle)
        sensorsBean.setValue("module_code", data.moduleCode)
        sensorsBean.setValue("weight", data.weight)
        sensorsBean.setValue("adName", data.text)
        // A close click reports a fixed text in place of the ad link.
        if (isClose) {
            sensorsBean.setValue("ad_detail", "点击关闭")
        } else {
            sensorsBean.setValue("ad_detail", data.link)
        }
        //商城首页小球点击上报
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk",
            sensorsBean)
    }

    //小球曝光统计
    private fun statisticsFloatAdExportByApp(data: FloatingAdData) {
        // Sends the same fields as a click report except the ad name and detail.
        val sensorsBean = UcSensorUtil.createSensorsBean()
        sensorsBean.setValue("code", floatBallOmsCode)
        sensorsBean.setValue("module", data.moduleTitle)
        sensorsBean.setValue("module_code", data.moduleCode)
        sensorsBean.setValue("weight", data.weight)
        StatisticsUtil.sensorsStatistics("storeapp_ad_exp",
            sensorsBean)
    }

    /**
     * The parent fragment comes first, then the activity, and 0 when neither implements
     * TopbarThemeState.
     */
    override fun onGetParenTopBarHeight(): Int {
        val parentFragment = parentFragment
        return if (parentFragment is TopbarThemeState) {
            parentFragment.onGetParenTopBarHeight()
        } else if (activity is TopbarThemeState) {
            (activity as TopbarThemeState).onGetParenTopBarHeight()
        } else {
            0
        }
    }

    /**
     * Runs after every data and every error delivery and makes the list background transparent
     * over the black card image; other pages are left as they are.
     */
    private fun initBlackCardAreaLayout() {
        if (!isBlackCardArea) {
            return
        }
        binding?.subRecommendParent?.setBackgroundColor(Color.TRANSPARENT)

        binding?.subRecommendGoods?.setBackgroundColor(Color.TRANSPARENT)

        binding?.imgBlackCardBg?.setImageResource(R.drawable.uc_store_home_card_default_bg)
        binding?.imgBlackCardBg?.visibility = View.VISIBLE
    }


    private fun initRxBus() {
        // Events are delivered on the main thread. The disposable is captured in onSubscribe so
        // unInitRxBus can dispose it; errors and completion are ignored.
        mObservable = RxBus.get().register(RxBus.Event::class.java)
        mObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<RxBus.Event> {
                override fun onSubscribe(disposable: Disposable) {
                    mDisposable = disposable
                }

                override fun onNext(event: RxBus.Event) {
                    // The Long check matters because liveAppointStatusForHomeLive casts event.o to
                    // Long.
                    if ("live_appoint_status_for_home_live" == event.tag && event.o is Long) {
                        liveAppointStatusForHomeLive(event)
                    } else if ("home_all_scenes_subscribe_success" == event.tag) {
                        homeAllScenesSubscribeSuccess(event)
                    }
                }

                override fun onError(throwable: Throwable) {}
                override fun onComplete() {}
            })
    }

    private fun homeAllScenesSubscribeSuccess(t: RxBus.Event) {
        //如果开启了系统消息，就不刷新了
        if (!FirstInNotifyUtil.isNotificationEnabled(ContextGetterUtils.app)) {
            refreshAdData(true)
        }
    }

    /**
     * Only children currently attached to the RecyclerView are checked; getChildAt returns null
     * past the attached children and those indices are skipped. Holders scrolled off screen are
     * not updated here.
     */
    private fun liveAppointStatusForHomeLive(t: RxBus.Event) {
        val appointmentIdLong = t.o as Long
        val recyclerView = subRecommendGoods ?: return
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val itemCount = linearLayoutManager.itemCount
            if (itemCount < 0) {
                return
            }
            for (i in 0..itemCount) {
                val childAt = linearLayoutManager.getChildAt(i) ?: continue
                val childViewHolder = recyclerView.getChildViewHolder(childAt)
                if (childViewHolder is HomeLiveReservationViewHolder) {
                    childViewHolder.updateReservationButtonStatus(appointmentIdLong)
                }
            }
        }
    }

    private fun unInitRxBus() {
        // Both the registration and the subscription are released, so the bus holds nothing after
        // onDestroy.
        mObservable?.let { RxBus.get().unregister(RxBus.Event::class.java, it) }
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun refreshBlackCardBtnClickAble() {
        isDoingBlackCardPay = false
        mRotatingAlertDialog?.dismiss()
    }

    private fun isFoldWindowInMultiWindowMode(): Boolean {
        var result = false
        try {
            if (!isAdded) {
                return false
            }
            DisplayUtil.isFoldWindow()
            val activity = requireActivity()
            if (!activity.isFinishing && !activity.isDestroyed
                && (activity.isInMultiWindowMode || DisplayUtil.isInMagicWindow()) && DisplayUtil.isFoldWindow()
            ) {
                result = true
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * The interval defaults to 60 seconds and is tracked per omsId in SharedPreferences. With a
     * last request at time t, a call at t+59s sends nothing; a call at t+60s stores the new time
     * and requests. The time is stored before the request, whatever its outcome.
     */
    private fun onRefreshNetData() {
        val configInterval = HomeConfigUtil.getHomeRequestTimeInterval(60)
        val currentTimeMillis = System.currentTimeMillis()
        val requestTime = SPUtils.getLong(omsId + "_requestTime", 0L)
        if ((currentTimeMillis - requestTime) / 1000 >= configInterval) {
            SPUtils.putLong(omsId + "_requestTime", currentTimeMillis)
            requestData()
        }
    }

    private fun observeData() {
        if (tabPosition == 0) {
            // The observers are bound to the host context's lifecycle, not the fragment's view, so
            // each one first checks that the fragment is still added and the activity alive.
            HomeRootModel.getColorConfigLiveData().observe(context as LifecycleOwner) { colorConfig: ColorConfig ->
                if (!isAdded || activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                    return@observe
                }
                if (isAdded) {
                    recycleDelegate?.adapter?.notifyDataSetChanged()
                    // A color value of 1 also reapplies the background config; any other value
                    // only rebinds the list.
                    if (colorConfig.color == 1) {
                        refreshLayoutDelegate?.backgroundColorConfig()
                    }
                }
            }
        }
        viewModel.loadingState
            .observe(context as LifecycleOwner) { isDisplayLoadingView: Boolean? ->
                if (!isAdded || activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                    return@observe
                }
                if (isDisplayLoadingView == true) {
                    // A loading request with no network shows the network error view in place of
                    // the spinner.
                    if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.app)) {
                        showNetWorkErrorView()
                    } else {
                        showLoadingView()
                    }
                }
            }

        viewModel.items.observe(context as LifecycleOwner) { data: UcHomeResponseData? ->
            if (!isAdded || activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                return@observe
            }
            // Response handling order: product page handling, carousel flag reset, empty check,
            // screen-size check, and only then list data, paddings and state views.
            if (data != null && tabName.isNotEmpty()) {
                handleProductPage(context, data, tabName, !needTopPadding)
            }
            delegateManagement?.env?.isCarousel = false
            // A null response, or a list tab with no models, shows the empty view and stops; a web
            // tab with no models goes on.
            if (data == null || (tabType == 1 &&
                        (data.data.isNullOrEmpty()))
            ) {
                showEmptyView(StateEmptyBean(getString(R.string.uc_store_pf_home_not_content)))
                return@observe
            }
            if (data == null) {
                return@observe
            }
            //做接口返回检测，验证返回的和当前的屏幕 size 是否相同
            val currentScreenSize = netHeaderScreenSize
            // A response made for another screen size is dropped, for example "960x1920" data
            // while the page now uses "1680x2400"; an empty size always passes.
            if (data.current_screen_size.isNotEmpty()
                && data.current_screen_size != currentScreenSize
            ) {
                return@observe
            }
            val firstModel = data.data?.firstOrNull()
            // Carousel is set when the first model code is 826, 828 or 83811, the same set that
            // resetListPadding treats as full screen.
            delegateManagement?.env?.isCarousel =
                firstModel?.modelCode == 826 || firstModel?.modelCode == 828 || firstModel?.modelCode == 83811
            refreshLayoutDelegate?.hideRefreshing(tabName, false)
            delegateManagement?.loginDelegate?.checkDistinctId()
            viewModel.pageTracker?.pageTrackBean?.eventList?.put("layoutStart",
                System.currentTimeMillis())
            val pad = isPad(requireActivity())
            // Every model is marked with the current pad state before the list receives it.
            data.data?.forEach { it.isPad = pad }
            recycleDelegate?.onReceiveData(data, false, tabName)
            if (isSelected && !isReport) {
                isReport = true
                // The first data shown while selected installs a scrolled-percents condition of
                // 2000 and runs a delayed exposure on the list once.
                ExposureUtil.getInstance().scrolledPercentsCondition = ExposureScrolledPercentsCondition(2000)
                ExposureUtil.getInstance().delayExposure(subRecommendGoods)
            }
            // 获取到数据后才能根据当前的 FullScr 设置顶部的 padding
            resetListPadding(data.data)
            if (isBlackCardArea) {
                // Black card pages keep the loading view for 500 ms more after data arrives.
                postDelayed(500L) { hideLoadingView() }
            } else {
                hideLoadingView()
            }
            //如果是黑卡专区,则初始化背景色等等
            initBlackCardAreaLayout()
            getRecommendFlowViewIndex(data.data)
            if (tabPosition == 0) {
                // Only tab 0 publishes whether a recommend view exists.
                HomeRootModel.getHasRecommendLiveData().postValue(hasRecommend)
            }
        }

        viewModel.error.observe(context as LifecycleOwner) { throwable: Throwable? ->
            if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                return@observe
            }
            refreshLayoutDelegate?.hideRefreshing(tabName, true)
            webDelegate?.hideFragment(childFragmentManager)

            //如果是黑卡专区，前面给设置背景色等等，这里再给还原一下
            initBlackCardAreaLayout()
            // The cause is checked first when present, so a wrapped network failure still shows
            // the network error view.
            if (throwable != null && (
                    if (throwable.cause != null)
                        throwable.cause!!
                    else throwable).isOStoreStateNetError()
            ) {
                showNetWorkErrorView()
            } else {
                showErrorView()
            }
        }
    }

    private fun requestDataWithLoginIdChange() {
        CommonAccountHelper.isLogin(context) { requestData() }
    }

    /**
     * Requests the data of this tab.
     */
    fun requestData(isScreenChange: Boolean = false) {
        recycleDelegate?.resetFromStayStrategy()
        if (tabPosition == 0) {
            HomeDataConfigCheckViewModel.requestHomeDataCheckConfig()
        }
        if (omsId.isNotEmpty()) {
            loadItemData(isScreenChange)
        } else if (tabType == 1) {
            showEmptyView(StateEmptyBean(getString(R.string.uc_store_pf_home_not_content)))
        }
    }

    /**
     * The current screen size goes with the request, and the items observer checks the response
     * against it.
     */
    private fun loadItemData(isScreenChange: Boolean = false) {
        viewModel.getItems(omsId,
            tabId,
            tabName,
            tabPosition,
            loadPageKey,
            isBlackCardArea,
            this.netHeaderScreenSize,
            isScreenChange)
    }

    /**
     * Clears the deferred flag first, resets the recommend holder at its index with an empty
     * string when there is one, then posts the request to the UI thread.
     */
    private fun loginChangeRequestData() {
        isLoginChangeRequestData = false
        val removeIndex = recycleDelegate?.getRecommendHolderIndex() ?: -1
        if (removeIndex != -1) {
            recycleDelegate?.refreshRecommend("", removeIndex)
        }
        LogUtils.d("登录变化", "loginChangeRequestData")
        runOnUiThread { requestData() }
    }

    /**
     * False when there is no floating ad controller.
     */
    val isCanBubbleLinkAge: Boolean
        get() {
            val floatingAdManager = delegateManagement?.floatingAdManager
            return floatingAdManager != null && floatingAdManager.isCanStartBottomImgAnim()
        }

    /**
     * 显示贴片广告
     *
     * @param url
     */
    fun setFloatAdBottomImgAnim(url: String?) {
        delegateManagement?.setFloatAdBottomImgAnim(url)
    }

    /**
     * 预加载贴片广告
     *
     * @param url
     */
    fun proLoadBubbleLinkAgeUrl(url: String?) {
        delegateManagement?.proLoadBubbleLinkAgeUrl(url)
    }

    /**
     * Shows the image behind a transparent list; reportScrollYToParent later hides it whenever the
     * reported scroll is negative.
     */
    fun setMemberBlack(picUrl: String) {
        binding?.subRecommendParent?.setBackgroundColor(Color.TRANSPARENT)
        binding?.subRecommendGoods?.setBackgroundColor(Color.TRANSPARENT)
        binding?.imgMemberCardBg?.visibility = View.VISIBLE
        binding?.imgMemberCardBg?.let { ImageLoader.load(picUrl, it) }
    }

    /**
     * offsetY grows as the list scrolls down, while the parent receives it negated. For a web tab,
     * pull-to-refresh is enabled only at the top (offsetY <= 0), unless pull-down is disabled.
     */
    private fun onScrollY(offsetY: Int, force: Boolean = false) {
        delegateManagement?.floatingAdManager?.onScroll(offsetY)
        reportScrollYToParent(-offsetY, force = force)
        updateScrollTopIconVisibilityIfNeeded(-offsetY.toFloat())
        refreshLayoutDelegate?.let { layoutDelegate ->
            if (!layoutDelegate.disablePullDownRefresh) {
                if (tabType == 2) {
                    layoutDelegate.subRecommendRefresh?.setEnableRefresh(offsetY <= 0)
                }
            }
        }
    }

    /**
     * Change scroll to top image visibility by the scroll offset.
     *
     * @param verticalOffset scroll to offset.
     */
    private fun updateScrollTopIconVisibilityIfNeeded(verticalOffset: Float) {
        // The caller passes -offsetY, so this compares offsetY with one screen height: with a
        // 2400px screen, offsetY 2500 shows the icon and 2000 hides it.
        shouldShowScrollTopTop = -verticalOffset > SCROLL_TOP_ICON_VISIBLE_THRESHOLD
        if (needGotoTopImage) {
            binding?.subRecommendScrollTop?.visibility = if (shouldShowScrollTopTop) View.VISIBLE else View.GONE
        } else {
            binding?.subRecommendScrollTop?.visibility = View.GONE
        }
    }

    fun clickToTopByTab() {
        // A tab click scrolls up only after the list has passed one screen.
        if (shouldShowScrollTopTop) {
            scrollToTop()
        }
    }

    /**
     * Scrolls the list or the web page, then runs the throttled refresh.
     */
    override fun scrollToTop() {
        recycleDelegate?.scrollToTop(this)
        webDelegate?.scrollToTop()
        onRefreshNetData()
    }

    override fun getPageId(): String {
        // Web tabs use tabName followed by the "url" argument, so "A" and "b" give "Ab"; with no
        // arguments the id is empty.
        if (tabType == 2) {
            val url = arguments?.getString("url", "") ?: return ""
            return tabName + url
        }
        return omsId
    }

    override fun onChildScrollVertically(fragment: Fragment, scrollY: Int, forceRefresh: Boolean) {
        // The value is negated before it is forwarded.
        reportScrollYToParent(-scrollY, forceRefresh)
    }

    /**
     * Report scroll-y to parent.
     *
     * @param scrollY scroll distance between list view and top of list
     * @param force   force update
     */
    private fun reportScrollYToParent(scrollY: Int, force: Boolean = false) {
        val parentFragment = parentFragment
        if (parentFragment is TopbarThemeState) {
            parentFragment.onChildScrollVertically(this, scrollY, force)
        } else if (activity is TopbarThemeState) {
            (activity as TopbarThemeState).onChildScrollVertically(this, scrollY, force)
        }
        // 调用监听器
        scrollListener?.invoke(scrollY)
        //滑动设置主题背景图片显示隐藏
        if (scrollY < 0) {
            binding?.imgMemberCardBg?.visibility = View.GONE
        } else {
            binding?.imgMemberCardBg?.visibility = View.VISIBLE
        }
    }

    /**
     * Pull down refresh callback.
     *
     */
    override fun onRefreshPullDown(fragment: Fragment, percent: Float) {
        // The parent fragment takes precedence over the activity.
        val parentFragment = parentFragment
        if (parentFragment is TopbarThemeState) {
            parentFragment.onRefreshPullDown(this, percent)
        } else if (activity is TopbarThemeState) {
            (activity as TopbarThemeState).onRefreshPullDown(this, percent)
        }
    }

    override fun onFragmentSelected() {
        // The background is applied before the page is marked selected.
        refreshLayoutDelegate?.applyBackGround()
        isSelected = true
    }

    override fun onFragmentUnSelected() {
        // Tells the list it has left the user's view before the page is marked unselected.
        super<IFragmentAction>.onFragmentUnSelected()
        recycleDelegate?.onLeaveUserVision()
        isSelected = false
    }

    override fun applyTabNewData(iconData: HomeTabItemBean?, iconApplyResultCallback: ((Boolean) -> Unit)?) {
        // Applies only to the tab whose nativePageId equals omsId, or to any web tab. The new
        // picture is also written into arguments, and an unselected tab applies it later in
        // onFragmentSelected.
        if (iconData?.nativePageId == this.omsId || tabType == 2) {
            refreshLayoutDelegate?.let { layoutDelegate ->
                layoutDelegate.navigateThemePic = iconData?.navigateThemePic
                //当主题改变时，刷新参数
                arguments?.let {
                    val navigateThemePic: String = iconData?.navigateThemePic ?: ""
                    it.putString("navigate_theme_pic", navigateThemePic)
                }
                if (isSelected) {
                    layoutDelegate.applyBackGround()
                }
            }
        }
    }

    override fun canScrollChangeAppbarAlpha(): Boolean {
        // Scrolling on this page never changes the app bar alpha.
        return false
    }

    override fun updateTopBarIconStyle(useLightIcon: Boolean) {}
    override fun changeTabVisible(alpha: Float) {
        super<TopbarThemeState>.changeTabVisible(alpha)
    }

    companion object {
        /**
         * Event key observed in onCreate; each event rebinds the whole list adapter.
         */
        const val VIP_MAIN_ONCONFIGURATIONCHANGED_EVENT = "vip_main_onconfigurationchanged_event"
    }
}
