/*
 * Hosts the home screen: a top bar with a tab strip, a search box and cart and message icons sits
 * above a ViewPager whose pages come from HomeRootPagerAdapter. onViewCreated builds the views and
 * helpers, registers observers and requests tab data. Each new tab list rebuilds the tab strip and
 * restores the previous selection, by tab id normally or by preview code in preview mode. Page
 * changes, child scrolls and pull-downs all pass through isForceLight and updateTabAndSearchView,
 * which pick the status-bar text colour and the search background from the current page's theme
 * state. The fragment also registers with DialogControlManager to decide when the two-level guide
 * animation may first run, and it shares mInTwoLevel and useLightStatusBar between tab-bar
 * visibility and status-bar styling.
 */
package com.heytap.store.homemodule

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.http.ErrorCode
import com.heytap.store.base.core.http.HttpException
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.isDarkMode
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.base.widget.view.CartViewCallback
import com.heytap.store.dialogmanager.DialogControlManager
import com.heytap.store.dialogmanager.IDialog
import com.heytap.store.dialogmanager.constant.DialogCheckPeriodType
import com.heytap.store.dialogmanager.constant.DialogPageType
import com.heytap.store.dialogmanager.constant.DialogParentType
import com.heytap.store.home.databinding.PfHomeRootFragmentLayoutBinding
import com.heytap.store.homemodule.adapter.HomeRootPagerAdapter
import com.heytap.store.homemodule.callback.HomeCallbackManager
import com.heytap.store.homemodule.config.HomeConfigUtil
import com.heytap.store.homemodule.config.HomeGlobalConfigViewModel
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.helper.DeepLinkHelper
import com.heytap.store.homemodule.helper.ScrollHelper
import com.heytap.store.homemodule.helper.SearchViewHelper
import com.heytap.store.homemodule.helper.TabExposeHelper
import com.heytap.store.homemodule.helper.ToolbarIconViewHelper
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.utils.GrayManager
import com.heytap.store.homemodule.view.HomeCustomTabView
import com.heytap.store.homemodule.viewmodel.HomeRootViewModel
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IThemeProvider
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import com.store.tool.preview.PreViewOperateManager
import com.store.tool.preview.PreviewDragHelper
import java.net.ConnectException
import java.util.LinkedHashMap
import jscallback.JsCallback

/**
 * Serves as TopbarThemeState for the child pages that report scroll and theme changes, as
 * IFragmentAction for its own host, and as IDialog so the dialog manager can schedule the guide
 * animation.
 */
class HomeRootFragment : StoreBaseFragment<HomeRootViewModel, PfHomeRootFragmentLayoutBinding>(),
    TopbarThemeState, IFragmentAction, IDialog<String> {
    /**
     * Created in initViewPager; until then it is null, so every caller uses safe calls.
     */
    var pagerAdapter: HomeRootPagerAdapter? = null
    private val layoutId = R.layout.pf_home_root_fragment_layout
    var exposureHelper: TabExposeHelper? = null
    private var searchViewHelper: SearchViewHelper? = null
    var toolbarIconViewHelper: ToolbarIconViewHelper? = null
    internal var scrollHelper: ScrollHelper? = null
    /**
     * Last status-bar style requested, kept so it can be reapplied when two-level mode ends or the
     * fragment is shown again.
     */
    private var useLightStatusBar = false
    /**
     * Set in onPause and cleared in onResume, so the time-gated refresh runs only after a real
     * pause.
     */
    private var mPause = false
    /**
     * Read once when TabExposeHelper is built; isInteralStartMain writes here only while that
     * helper does not exist yet.
     */
    var isInteralStart = false
    /**
     * True only while the ViewPager is in SCROLL_STATE_DRAGGING; child scroll reports are ignored
     * during that time.
     */
    var isPageDragging = false
    /**
     * Set in onViewCreated before initLayouts, so initViewPager can copy it into the adapter.
     */
    private var fragmentStartTime = 0L
    /**
     * Stays null until the first requestData; visibleChangeRefreshData does nothing while it is
     * null.
     */
    private var lastRefreshTime: Long? = null
    private var mPreviewDragHelper: PreviewDragHelper? = null
    /**
     * Driven by the adapter's inTwoLevelListener; while true, status-bar styles are stored but not
     * applied.
     */
    private var mInTwoLevel = false

    /**
     * Mirrors hasRecommendLiveData and gates refreshRecommend.
     */
    private var hasRecommend = false

    /**
     * True when more than one tab exists; a single tab leaves the tab strip INVISIBLE.
     */
    private var isTabVisible = true

    override val needLoadingView = true
    /**
     * 首页购物车图标点击跳转链接存储
     */
    var cartLink = "https://store.example/cn/app/cart/index?us=gouwuche"

    /**
     * Becomes true only in show(), so startTwoLevelAnim does nothing until the dialog manager has
     * shown this entry.
     */
    private var showedTwoLevelAnim = false

    /**
     * The first guide-animation request goes through the dialog manager; after that, requests
     * start the animation directly.
     */
    private var canShowTwoLevelAnim = true

    var deepLinkHelper: DeepLinkHelper? = null

    /**
     * The latest non-empty tab list; it drives tab alignment, restoring the selection by id and
     * looking up preview codes.
     */
    private var homeTabItemBeans: List<HomeTabItemBean> = listOf()

    override val scene: String = "Page_Main_Home"

    override fun getLayoutId(): Int = layoutId

    override fun createViewModel(): HomeRootViewModel {
        // The view model is scoped to this fragment, so it shares the fragment's lifetime.
        return getFragmentScopeViewModel(HomeRootViewModel::class.java)
    }

    /**
     * initLayouts runs first because it creates pagerAdapter, the tab strip and the top-bar
     * helpers that the later steps and observers use. requestData comes after the observers are
     * registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentStartTime = System.currentTimeMillis()
        initLayouts()
        initDeepLink()
        initScrollHelper()
        initTabStatisticHelper()
        observeData()
        initHomeConfig()
        requestData(false)
        observePreViewData()
    }

    private fun initHomeConfig() {
        // Asks the shared config view model for the "home_config" set; skipped when that view
        // model is null.
        HomeGlobalConfigViewModel.configViewModel
            ?.requestConfig("home_config")
    }

    private fun initDeepLink() {
        // onTabSelect acts only outside preview mode, or when the preview drag code is 0.
        // hasPagerItem is false when there is no adapter (count treated as -1) or when it is
        // empty. obtainTabs falls back to an empty list.
        deepLinkHelper = DeepLinkHelper(onTabSelect = { index ->
            // 预览状态下只有编码为0时才响应
            if (!PreViewOperateManager.isShowPreViewBtn() || PreViewOperateManager.dragState.value == 0) {
                selectTargetIndex(index)
            }
        }, hasPagerItem = {
            (pagerAdapter?.count ?: -1) > 0
        }, obtainTabs = {
            pagerAdapter?.mTabs ?: listOf()
        })
    }

    private fun observeData() {
        // These two observers are tied to the activity's lifecycle, not the fragment's, and are
        // registered only if an activity is attached at this point.
        activity?.let { act ->
            viewModel.colorConfigLiveData.observe(act) { config ->
                if (config.color == 1) {
                    binding?.rootTopBarLayout?.let {
                        GrayManager.setLayerGrayType(it)
                    }
                }
            }

            viewModel.hasRecommendLiveData.observe(act) {
                hasRecommend = it
            }
        }
        viewModel.tabs.observe(this) {
            if (it == null || it.isEmpty()) {
                showEmptyView()
            } else {
                // Captures the id of the currently selected tab before the adapter is replaced, so
                // the same tab can be selected again. It is empty on the first load (count 0) and
                // null without an adapter; in both cases the id lookup is skipped.
                val tabBean = if (pagerAdapter?.count == 0) {
                    ""
                } else {
                    pagerAdapter?.getTabBeanAtIdx(binding?.rootViewPager?.currentItem ?: 0)?.id
                }
                homeTabItemBeans = it
                //设置 tab 数量大于1的时候，进行显示
                isTabVisible = homeTabItemBeans.size > 1
                binding?.rootTabLayout?.visibility =
                    if (isTabVisible) View.VISIBLE else View.INVISIBLE
                // The adapter must receive the new items before setTabLayoutParams, because
                // setupWithViewPager builds tabs from the adapter's pages. The layout relation,
                // the padding and any pending deep link are then applied to the rebuilt strip.
                pagerAdapter?.setTabItems(homeTabItemBeans.toMutableList(), isTabVisible)
                setTabLayoutParams()
                resetTopLayoutRelation()
                setTabLayoutAdditionalPadding()
                handleDeepLinkIfNeeded()

                hideLoadingView()

                // Example outside preview: the old selection had id "b" and the new list is [a, b,
                // c], so index 1 is selected. If "b" is gone, indexOfFirst gives -1 and tab 0 is
                // used.
                PreViewOperateManager.apply {
                    if (isShowPreViewBtn()) {
                        //预览状态下，拿编码回填
                        dragState.value?.let { code ->
                            scrollToPreviewCodeIndex(code)
                        }
                    } else {
                        //不是预览状态的话拿id去回填
                        var targetIndex = 0
                        if (!tabBean.isNullOrEmpty()) {
                            targetIndex =
                                homeTabItemBeans.indexOfFirst { it.id == tabBean } // 查找匹配的 id
                        }
                        if (targetIndex == -1) {
                            targetIndex = 0//表示没有找到匹配的 id，设置为初始值
                        }
                        rePosTabLayout(targetIndex)
                    }
                }
            }
        }

        // Entries with contentType 2 are keyed by name plus link; all others by nativePageId, or
        // an empty key when that is null. A later entry with the same key replaces an earlier one,
        // and LinkedHashMap keeps insertion order.
        viewModel.backgroundListLiveData.observe(this) { list ->
            list ?: return@observe
            //使用Map方便处理
            val backBeanMap = LinkedHashMap<String, HomeTabItemBean>()
            list.forEach {
                if (it.contentType == 2) { // 这里拼接name+link保证唯一
                    backBeanMap[it.name + it.link] = it
                } else {
                    backBeanMap[it.nativePageId ?: ""] = it
                }
            }
            //刷新背景图
            val maxCount = pagerAdapter?.count ?: 0
            // Each page fragment that implements TopbarThemeState gets the background entry whose
            // key equals its getPageId(); pages without a matching key keep their current
            // background.
            for (i in 0..maxCount) {
                val fragment = pagerAdapter?.getFragmentAt(i)
                LogUtils.i("背景图 获取到的fragment $fragment  i 为 $i")
                if (fragment is TopbarThemeState) {
                    val modify = backBeanMap[fragment.getPageId()]
                    modify?.let {
                        fragment.applyTabNewData(modify)
                    }
                }
                if (i == maxCount) {
                    break
                }
            }
        }

        // A ConnectException, or any error that HttpException parses to NETWORK_ERROR, shows the
        // network-error view; every other error shows the generic error view.
        viewModel.error.observe(this) {
            when (it) {
                is ConnectException -> {
                    showNetWorkErrorView()
                }

                else -> {
                    val msg = HttpException.parseThrowable(it)
                    if (msg.errorCode == ErrorCode.NETWORK_ERROR) {
                        showNetWorkErrorView()
                    } else {
                        showErrorView()
                    }
                }
            }
        }

        viewModel.icon.observe(this) {
            // The announcement icon is only updated while the fragment is attached.
            if (isAdded) {
                toolbarIconViewHelper?.updateAnnounce(it)
            }
        }
    }

    private fun observePreViewData() {
        if (requireActivity() != null) {
            // Bound to viewLifecycleOwner, so these stop when the view is destroyed. Toggling the
            // preview button and choosing a preview time both recheck the preview state and reload
            // the tabs.
            PreViewOperateManager.getShowPreViewBtnLiveData().observe(viewLifecycleOwner) {
                LogUtils.d("预览回调", "HomeRootisPreviewLiveData收到回调}")
                refreshPreViewData()
            }
            PreViewOperateManager.getSelectedTimeEvent().observe(viewLifecycleOwner) {
                LogUtils.d("预览回调", "HomeRootisPreviewLiveData收到回调}")
                refreshPreViewData()
            }

            // A new drag code scrolls to its tab only while preview mode is on; outside preview
            // the code is ignored.
            PreViewOperateManager.dragState.observe(viewLifecycleOwner) { code ->
                // 检查是否在预览模式
                if (PreViewOperateManager.isShowPreViewBtn()) {
                    scrollToPreviewCodeIndex(code)
                }
            }
        }
    }

    private fun refreshPreViewData() {
        previewCheck()
        // Uses the defaults: no relation-text block and no callback.
        requestData()
    }

    private fun previewCheck() {
        checkPreViewDragView()
    }

    private fun checkPreViewDragView() {
        val isPreView = PreViewOperateManager.isShowPreViewBtn()
        LogUtils.d("首页预览时间", "isPreView:$isPreView")
        if (isPreView) {
            // Re-runs the preview-button check with a callback that ignores its result.
            PreViewOperateManager.checkIsShowPreViewBtn { _, _ -> }
        }
    }

    private fun initLayouts() {
        initTopBar()
        initViewPager()
        initTabLayout()
    }

    /**
     * Can only attach once: it returns outside preview mode or when a helper already exists. The
     * drag view is pinned to the root's bottom-end corner, 200dp above the bottom.
     */
    private fun initPreviewDragView() {
        if (!PreViewOperateManager.isShowPreViewBtn()) {
            return
        }

        if (mPreviewDragHelper != null) {
            return
        }

        mPreviewDragHelper = PreviewDragHelper().apply {
            attach(
                binding?.root as? ViewGroup,
                1,
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    setMargins(0, 0, 0, DisplayUtil.dip2px(200F))
                }
            )
            setTimeSelectCallback {

            }
        }
    }

    private fun initScrollHelper() {
        // scrollHelper stays null when there is no binding.
        scrollHelper = ScrollHelper(binding ?: return)
    }

    private fun initTabLayout() {
        binding?.rootTabLayout?.setTabIndicatorAnimationMode(TabLayout.INDICATOR_ANIMATION_MODE_ELASTIC)
        binding?.rootTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            private fun onTabSelectedImpl(tab: TabLayout.Tab, isReselected: Boolean) {
                LogUtils.d(
                    "HomeRootFragment",
                    "onTabSelected, tab idx = ${binding?.rootTabLayout?.selectedTabPosition}, isReselected = $isReselected"
                )
                (tab.customView as? HomeCustomTabView)?.let { tabView ->
                    val forceLight = isForceLight(pagerAdapter?.getFragmentAt(tab.position))
                    tabView.onSelectedChanged(true, binding?.rootTabLayout, forceLight)
                    binding?.rootViewPager?.postDelayed({
                        if (isAdded && activity != null && !activity!!.isFinishing) {
                            (pagerAdapter?.getFragmentAt(tab.position) as IFragmentAction?)?.onFragmentSelected()
                        }
                    }, 150L)
                }
                // Exposure statistics are sent only for a real selection, not for tapping the
                // selected tab again.
                if (!isReselected) {
                    val tabBean =
                        pagerAdapter?.getTabBeanAtIdx(binding?.rootTabLayout?.selectedTabPosition ?: -1)
                    if (tabBean != null) {
                        exposureHelper?.statisticsDelay(tabBean.name ?: "", tabBean.link ?: "")
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabSelectedImpl(tab, true)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelectedImpl(tab, false)
            }

            // Restores the normal tab style and tells the page it was unselected, with the same
            // attached and activity checks as for selection.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? HomeCustomTabView)?.onSelectedChanged(false, binding?.rootTabLayout)
                if (isAdded && activity != null && !activity!!.isFinishing) {
                    (pagerAdapter?.getFragmentAt(tab.position) as IFragmentAction?)?.onFragmentUnSelected()
                }
            }
        })
    }

    private fun initTabStatisticHelper() {
        if (binding == null) return
        // Statistics timing runs on a main-looper Handler; the current isInteralStart value is
        // passed in at creation.
        exposureHelper = TabExposeHelper(Handler(Looper.getMainLooper()), isInteralStart)
    }

    private fun initTopBar() {
        // In the SDK environment the whole top bar is hidden and none of the toolbar, search or
        // cart setup runs, so those helpers stay null there.
        when (AppConfig.getInstance().sdkEnv) {
            true -> {
                binding?.rootTopBarLayout?.visibility = View.GONE
            }

            else -> {
                (viewModel.colorConfigLiveData.value)?.apply {
                    if (color == 1) {
                        binding?.rootTopBarLayout?.let { bindingLocal ->
                            GrayManager.setLayerGrayType(bindingLocal)
                        }
                    }
                }
                updateBackgroundHeight(isTabVisible)
                toolbarIconViewHelper = ToolbarIconViewHelper(requireContext(), binding)
                searchViewHelper = SearchViewHelper(requireContext(), binding).apply {
                    // The search helper reads the selected tab's name through this callback each
                    // time it needs it and adds a fixed prefix.
                    tabNameCallback = {
                        pagerAdapter?.getTabBeanAtIdx(binding?.rootTabLayout?.selectedTabPosition ?: -1).run {
                            "首页-${this?.name}"
                        }
                    }
                }

                (this.activity as? StoreBaseActivity<*, *>)?.let { activity ->
                    activity.appBar?.visibility = View.GONE
                }

                // A cart tap requires login: the user service is asked for the login state with a
                // true flag, and cartLink opens only on loginSuccess. A failed login, or a missing
                // service, does nothing.
                binding?.cartCountView?.callback = (object : CartViewCallback {
                    override fun onClick() {
                        HTAliasRouter.instance.getService(IStoreUserService::class.java)?.apply {
                            isLogin(true, object : LoginCallBack {
                                override fun loginSuccess(account: AccountInfo) {
                                    HTAliasRouter.instance.aliasNavigation(requireContext(), cartLink)
                                }

                                override fun loginFailed() {}
                            })
                        }
                    }
                })
            }
        }


    }

    private fun initViewPager() {
        pagerAdapter = HomeRootPagerAdapter(childFragmentManager)
        pagerAdapter?.apply {
            // While a page is in two-level mode, the pager cannot be swiped and, outside the SDK
            // environment, the top bar is hidden. On leaving that mode, the saved status-bar style
            // is applied again.
            inTwoLevelListener = {
                mInTwoLevel = it
                binding?.rootViewPager?.canScroll(!it)
                when (AppConfig.getInstance().sdkEnv) {
                    true -> {
                    }

                    else -> {
                        binding?.rootTopBarLayout?.visibility =
                            if (it) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                }
                if (!it) {
                    updateStatusBasStyle(useLightStatusBar)
                }
            }
            this.mStartTwoLevelGuideAnim = (object : () -> Unit {
                override fun invoke() {

                    // The first request hands this fragment to DialogControlManager as a page
                    // dialog and reports it ready, so the manager decides when show() runs. Later
                    // requests call startTwoLevelAnim directly, which still does nothing until
                    // show() has set showedTwoLevelAnim.
                    if (canShowTwoLevelAnim) {
                        canShowTwoLevelAnim = false
                        DialogControlManager.addPageDialog(this@HomeRootFragment)
                        DialogControlManager.onDialogRequestSuccess(this@HomeRootFragment)

                    } else {
                        startTwoLevelAnim()
                    }
                }
            })

            // Shows or hides the top bar for the current page. When it is shown, the dialog
            // manager is told this entry has been dismissed.
            this.canShowTabLayout = (object : (Boolean) -> Unit {
                override fun invoke(canShow: Boolean) {
                    when (AppConfig.getInstance().sdkEnv) {
                        true -> {
                        }

                        else -> {
                            binding?.rootTopBarLayout?.visibility = if(canShow) View.VISIBLE else View.GONE
                        }
                    }

                    if(canShow) DialogControlManager.onDismiss(this@HomeRootFragment)
                }
            })
        }
        // The adapter gets the start time and the shared view model, which its pages can read.
        pagerAdapter?.fragmentStartTime = fragmentStartTime
        pagerAdapter?.viewModel = viewModel
        binding?.rootViewPager?.apply {
            // The number of cached neighbouring pages comes from config, with 5 as the fallback.
            offscreenPageLimit =
                HomeConfigUtil.getHomeRootTabCacheLimit(5)

            adapter = pagerAdapter
            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        }
        binding?.rootViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // scrollState mirrors the pager's last state (0 idle, 1 dragging, 2 settling).
            // selectPosition is the page current when dragging or settling began.
            var scrollState = 0
            var selectPosition = 0
            var comparePosition = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Nothing is computed when idle, when the offset is exactly 0, or while settling.
                if (selectPosition == -1 || scrollState == 0 || positionOffset == 0f) {
                    return
                }
                if (scrollState == 2) {
                    return
                }
                // Example: a drag starts on page 2. If the scroll still reports position 2,
                // comparePosition becomes 3, the page to the right; if it reports 1,
                // comparePosition is 1.
                comparePosition = if (position == selectPosition) {
                    selectPosition + 1
                } else {
                    position
                }
            }

            // Resets the search box and tab strip to full opacity, then restyles them from the
            // page at position.
            private fun updateCompleteTheme(position: Int, interceptPoll: Boolean) {
                updateSearchLayoutAlpha(1f)
                binding?.rootTabLayout?.alpha = 1f
                pagerAdapter?.getFragmentAt(position)?.let {
                    updateTabAndSearchView(it, interceptPoll)
                }
            }

            override fun onPageSelected(position: Int) {
                // interceptPoll false here, so updateTabAndSearchView leaves the custom tab text
                // colour alone. The full restyle, including tab text, happens when scrolling goes
                // idle.
                updateCompleteTheme(position, false)
                val tabBean = pagerAdapter?.getTabBeanAtIdx(position)
                // The selected tab's name is stored in HomeRootModel.tabString, empty when the tab
                // has no name.
                HomeRootModel.tabString = tabBean?.name ?: ""
                startTwoLevelAnim()

            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                val position = binding?.rootViewPager?.currentItem ?: -1
                isPageDragging = state == ViewPager.SCROLL_STATE_DRAGGING
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        binding?.rootViewPager?.let {
                            updateCompleteTheme(
                                it.currentItem,
                                true,
                            )
                        }
                    }

                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        selectPosition = position
                    }

                    ViewPager.SCROLL_STATE_SETTLING -> {
                        selectPosition = position
                    }
                }
            }
        })
    }

    /**
     * Skipped in the SDK environment. On larger screens the search box sits on the tab row, 273dp
     * wide and to the left of the cart, and the tab strip ends at the search box. On small screens
     * the search box spans the full width below the tab strip, which then ends at the cart.
     */
    private fun resetTopLayoutRelation() {
        if (AppConfig.getInstance().sdkEnv) return
        val isBiggerThanFold =
            !OStoreScreenAdapterUtil.isSmallScreen(requireActivity())
        binding?.apply {
            (searchLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (isBiggerThanFold) {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = rootTabFadeForeground.id
                    bottomToBottom = rootTabFadeForeground.id
                    endToStart = cartCountView.id
                    width = DisplayUtil.dip2px(273F)

                } else {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = rootTabFadeForeground.id
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }
                searchLayout.layoutParams = this
            }

            (rootTabFadeForeground.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (isBiggerThanFold) {
                    endToStart = searchLayout.id
                } else {
                    endToStart = cartCountView.id
                }
                rootTabFadeForeground.layoutParams = this
            }
            rootTopBarLayout.requestLayout()
            // Posted so it runs after the re-layout; the top bar's height may have changed, so the
            // current HomeSubFragment recalculates its top margin.
            rootTopBarLayout.post {
                (pagerAdapter?.currentFragment as? HomeSubFragment)?.resetTopMargin()
            }
        }
    }

    private fun setTabLayoutParams() {
        if (requireActivity() == null) return
        val showTabCenterStandard = OStoreScreenAdapterUtil.isSmallScreen(requireActivity())

        // Example: on a small screen 3 tabs already reach the threshold and are start-aligned with
        // the fade foreground's margins; on a larger screen 3 tabs stay centered and 4
        // start-align.
        val tabCenterStandard = if (showTabCenterStandard) 3 else 4
        val hasTabCenter = homeTabItemBeans.size >= tabCenterStandard



        if (hasTabCenter) {
            (binding?.rootTabLayout?.layoutParams as FrameLayout.LayoutParams?)?.gravity =
                Gravity.START

            // 设置透明前景的边距
            val fadeForegroundParams =
                binding?.rootTabFadeForeground?.layoutParams as ConstraintLayout.LayoutParams?
            fadeForegroundParams?.apply {
                marginStart = 0
                marginEnd = SizeUtils.dp2px(9F)
                goneStartMargin = SizeUtils.dp2px(48F)
            }
            binding?.rootTabFadeForeground?.layoutParams = fadeForegroundParams
        } else {
            (binding?.rootTabLayout?.layoutParams as FrameLayout.LayoutParams?)?.gravity =
                Gravity.CENTER
        }

        // tab 绑定 ViewPager 之前的数量
        val tabCountBeforeSetup = binding?.rootTabLayout?.tabCount

        /**
         * 更新标题
         */
        if (tabCountBeforeSetup == 0) {
            homeTabItemBeans.getOrNull(0)?.name?.let {
                HomeRootModel.tabString = it
            }
        }

        // setupWithViewPager recreates every tab from the adapter, which is why the custom views
        // below are attached again on each call.
        binding?.rootTabLayout?.setupWithViewPager(binding?.rootViewPager)

        val count = binding?.rootTabLayout?.tabCount ?: 0
        var tabNormalColorResId = R.color.pf_home_tab_normal_color_dark
        var tabSelectedColorResId = R.color.pf_home_tab_selected_color_dark

        // On the first bind, tabStyle takes tab 0's default style. On later binds it stays 1, so
        // tabs keep the dark colours and forceLight false.
        var tabStyle = 1
        for (i in 0 until count) {
            val newTab = binding?.rootTabLayout?.getTabAt(i)
            val customView = pagerAdapter?.getCustomTabView(i, newTab, context)
            // With at least two tabs, the whole strip is made transparent until tab 1's custom
            // view finishes its first layout. The one-shot listener then removes itself and
            // restores full opacity.
            if (i == 1) {
                binding?.rootTabLayout?.alpha = 0F
                customView?.let { targetView ->
                    targetView.viewTreeObserver?.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            binding?.rootTabLayout?.alpha = 1F
                        }
                    })
                }
            }
            if (newTab != null && customView != null) {
                newTab.customView = customView
                // 通过TooltipText属性来控制tab是否可长按
                newTab.view.tooltipText = null
                if (customView is HomeCustomTabView) {
                    // When the first tab uses style 2, tab 1 and every later tab get the light
                    // colour pair and forceLight true.
                    if (i == 1 && tabStyle == 2) {
                        tabNormalColorResId = R.color.pf_home_tab_normal_color_light
                        tabSelectedColorResId = R.color.pf_home_tab_selected_color_light
                    }
                    // On the first bind, tab 0 is styled as selected. It is forced light only when
                    // its default style is 2.
                    if (tabCountBeforeSetup == 0 && i == 0) {
                        customView.onSelectedChanged(
                            true,
                            binding?.rootTabLayout,
                            customView.getDefaultStyle() == 2,
                            true
                        )
                        tabStyle = customView.getDefaultStyle() ?: 1
                    } else {
                        val forceLight = tabStyle == 2
                        customView.setTabNormalColorResId(
                            binding?.rootTabLayout,
                            tabNormalColorResId,
                            tabSelectedColorResId,
                            forceLight
                        )
                    }
                }
            }
        }

    }

    /**
     * With no argument, the pager's current item is used. An index equal to or beyond the tab
     * count is ignored.
     */
    private fun rePosTabLayout(selectPosition: Int? = null) {
        val layout = binding?.rootTabLayout ?: return
        val pos = if (selectPosition == null) {
            binding?.rootViewPager?.currentItem
        } else {
            selectPosition
        }
        if (pos != null) {
            if (pos < layout.tabCount) {
                selectTargetIndex(pos)
            }
        }
    }

    /**
     * Screen size may change, so the tab alignment and the top-bar layout are recomputed. After
     * 200ms the current tab is selected again, which runs the selection styling once more.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        toolbarIconViewHelper?.onConfigChange()
        setTabLayoutParams()
        resetTopLayoutRelation()
        binding?.root?.postDelayed({
            binding?.rootTabLayout?.let { targetTabLayout ->
                targetTabLayout.selectTab(targetTabLayout.getTabAt(targetTabLayout.selectedTabPosition))

            }
        }, 200)

    }

    /**
     * tabData is not used; the tabs are reloaded with the relation-text flag on, and only the
     * success flag is passed to block.
     */
    override fun applyTabNewData(
        tabData: HomeTabItemBean?,
        block: ((Boolean) -> Unit)?,
    ) {
        requestData(true) { result, _ ->
            block?.invoke(result)
        }
    }

    override fun changeTabVisible(progress: Float) {
        scrollHelper?.onTransYProgressChanged(progress)
    }

    /**
     * Ignored while the user drags the pager. Restyling happens only when the scroll helper
     * returns true for this scroll and the fragment is visible; the scroll is then reported to the
     * activity and the pull-down percent is passed on.
     */
    override fun onChildScrollVertically(fragment: Fragment, scrollY: Int, interceptPoll: Boolean) {
        LogUtils.i("updateTabAndSearchView  onChildScrollVertically 阶段 isPageDragging: $isPageDragging scrollY:$scrollY")
        if (isPageDragging) return
        val maxScrollY = scrollHelper?.onChildScrollVertically(fragment, scrollY, interceptPoll)
            ?: false
        if (maxScrollY && isVisible) {
            reportScrollYToActivity(fragment, scrollY)
            updateTabAndSearchView(fragment)
            (fragment as IThemeProvider).getThemeSate()?.let {
                onRefreshPullDown(fragment, it.refreshPullDownPercent)
            }
        }
    }

    private fun updateTabAndSearchView(targetFragment: Fragment?, interceptPull: Boolean = true) {
        if (targetFragment !is IThemeProvider) return
        val themeSate = targetFragment.getThemeSate()
        val isGradientNav = themeSate.isGradientNav
        val hasThemeBg = themeSate.hasThemeBackground
        //下来的默认值
        var pullDownTransXValue = 40
        // The threshold is the configured pull value (default 40) when the page translates on
        // pull-refresh, otherwise 0.
        pullDownTransXValue = HomeConfigUtil.getHomePullAutoScrollToTop(pullDownTransXValue)
        var pullDownTranslate = 0
        pullDownTranslate = if (themeSate.isPullRefreshTranslate) {
            pullDownTransXValue
        } else {
            0
        }
        // Example with a threshold of 40: scrollY -50 gives 40 < 50, so this is true; scrollY 0 or
        // any positive value gives false. With a threshold of 0, any negative scrollY makes it
        // true.
        val changeThemeByScroll =
            pullDownTranslate < -themeSate.scrollY


        val forceLight = isForceLight(targetFragment)
        //这里会判断一下状态栏的颜色
        when (AppConfig.getInstance().sdkEnv) {
            true -> {
                updateTopBarIconStyle(isDarkMode(this))
            }

            else -> {
                updateTopBarIconStyle(forceLight)
            }
        }


        // Writes the result back into the page's theme state, so the page sees the same choice.
        themeSate.useLightIcon = forceLight
        scrollHelper?.let { if (interceptPull) it.updateCustomTabTextColor(forceLight) }

        LogUtils.i(
            "updateTabAndSearchView themeState.scrollY is ${themeSate.scrollY}  "
        )

        // The scroll background is used when the scroll threshold is crossed, and also as the
        // fallback. The theme background is used only when the page has a theme background or a
        // gradient nav and has not crossed the threshold.
        when {
            changeThemeByScroll -> {
                LogUtils.i("updateTabAndSearchView 有滚动")
                searchViewHelper?.updateSearchViews(R.drawable.pf_home_search_bg_scroller)

            }

            hasThemeBg || isGradientNav -> {
                LogUtils.i("updateTabAndSearchView  hasThemeBg is $hasThemeBg isGradientNav is $isGradientNav")
                searchViewHelper?.updateSearchViews(R.drawable.pf_home_search_bg_by_theme)
            }

            else -> {
                LogUtils.i("updateTabAndSearchView  走到末尾的else 模式")
                searchViewHelper?.updateSearchViews(R.drawable.pf_home_search_bg_scroller)
            }
        }

    }

    private fun updateSearchLayoutAlpha(alpha: Float) {
        binding?.searchLayout?.updateSearchLayoutAlpha(alpha)
    }

    /**
     * Returns false for null pages and pages without IThemeProvider. Dark mode with neither a
     * theme background nor a gradient nav forces light. Otherwise, below the scroll threshold the
     * page's useLightIcon() decides, and past it the dark-mode flag decides. Example: light mode,
     * a theme background and scrollY 0 with a threshold of 40 give useLightIcon().
     */
    private fun isForceLight(targetFragment: Fragment?): Boolean {
        if (targetFragment == null) return false
        if (targetFragment !is IThemeProvider) return false
        val themeState = targetFragment.getThemeSate()

        var defaultColor = isDarkMode(this)

        val colorLight = targetFragment.useLightIcon()
        val isGradientNav = themeState.isGradientNav

        val hasThemeBg = themeState.hasThemeBackground

        //下来的默认值
        var pullDownTransXValue = 40
        pullDownTransXValue = HomeConfigUtil.getHomePullAutoScrollToTop(pullDownTransXValue)
        var pullDownTranslate = 0
        pullDownTranslate = if (themeState.isPullRefreshTranslate) {
            pullDownTransXValue
        } else {
            0
        }

        val changeThemeByScroll =
            pullDownTranslate < -themeState.scrollY

        defaultColor = if (defaultColor && !hasThemeBg && !isGradientNav) {
            true
        } else if (!changeThemeByScroll) {
            colorLight
        } else
            defaultColor
        return defaultColor
    }

    private fun updateStatusBasStyle(useLightStatusBar: Boolean) {
        if (useLightStatusBar) {
            SystemUiHelper.setStatusBarTextWhite(activity)
        } else {
            SystemUiHelper.setStatusBarTextBlack(activity)
        }
    }

    /**
     * The message icon always follows the request. The status bar is changed only outside
     * two-level mode, but the value is stored either way so it can be applied later.
     */
    override fun updateTopBarIconStyle(useLightStatusBar: Boolean) {
        toolbarIconViewHelper?.updateMessageView(useLightStatusBar)

        if (!mInTwoLevel) {

            updateStatusBasStyle(useLightStatusBar)
        }
        this.useLightStatusBar = useLightStatusBar
    }

    override fun onGetParenTopBarHeight(): Int {
        // Returns 0 before the view exists; a GONE top bar normally measures 0 as well.
        return binding?.rootTopBarLayout?.height ?: 0
    }

    override fun onFragmentSelected() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Background colour for the base fragment's state views, set before the base onCreateView
        // runs.
        stateBgColor = resources.getColor(R.color.pf_core_activity_background)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onRefreshPullDown(fragment: Fragment, refreshPullDownPercent: Float) {
        scrollHelper?.onChildRefresh(fragment, refreshPullDownPercent)
    }

    /**
     * Stops the search-hint flipping while the fragment is in the background.
     */
    override fun onPause() {
        super.onPause()
        mPause = true
        searchViewHelper?.stopFlipping()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun reportScrollYToActivity(targetFragment: Fragment, scrollY: Int) {
        activity?.let { act ->
            HomeCallbackManager.onChildViewScrolled(act, this, targetFragment, scrollY)
        }
    }

    override fun onResume() {
        super.onResume()
        // Selecting the current tab again runs its selection styling; the time-gated refresh
        // follows only after a real pause.
        searchViewHelper?.startFlipping()
        binding?.rootTabLayout?.let {
            it.selectTab(it.getTabAt(it.selectedTabPosition))
        }
        if (mPause) {
            LogUtils.d("HomeRootFragment", "back to homeRoot -refresh")
            mPause = false
            visibleChangeRefreshData()
        }
    }

    /**
     * Preview mode loads the preview tabs and the ad icon; normal mode loads tabs by code with the
     * relation-text flag. The gray config is fetched in both modes. lastRefreshTime records when
     * the request was made, not when the response arrived.
     */
    private fun requestData(
        exeRelationTextBlock: Boolean = false,
        function2: ((Boolean, List<HomeTabItemBean>?) -> Unit)? = null
    ) {
        if (PreViewOperateManager.isShowPreViewBtn()) {
            viewModel.getPreViewTabData(function2)
            viewModel.getAdIcon()
        } else {
            viewModel.getCodesData(exeRelationTextBlock, function2)
        }
        viewModel.getGrayConfig()
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * Reloads only when no tabs have arrived yet; once tabs exist this does nothing.
     */
    override fun onReload() {
        val tabs = viewModel.tabs.value
        if (tabs.isNullOrEmpty()) {
            LogUtils.d("HomeRoot", "onReload")
            showLoadingView()
            requestData()
        }
    }

    override fun reload() {
        LogUtils.d("HomeRoot", "reload")
        onReload()
    }

    /**
     * Acts only while the first page is on screen; that page is cast to HomeSubFragment.
     */
    fun showBubbleLinkAgeAnim(bubbleLinkAgeUrl: String?) {
        val homeSubFragment = pagerAdapter?.getFragmentAt(0)
        if (homeSubFragment != null && binding?.rootViewPager?.currentItem == 0) {
            (homeSubFragment as HomeSubFragment).apply {
                setFloatAdBottomImgAnim(bubbleLinkAgeUrl)
            }
        }
    }

    fun proLoadBubbleLinkAgeUrl(bubbleLinkAgeUrl: String?) {
        val homeSubFragment = pagerAdapter?.getFragmentAt(0)
        if (homeSubFragment != null && binding?.rootViewPager?.currentItem == 0) {
            (homeSubFragment as HomeSubFragment).apply {
                proLoadBubbleLinkAgeUrl(bubbleLinkAgeUrl)
            }
        }
    }

    /**
     * The badge is updated and the link is replaced, so the next cart tap after login opens the
     * new link.
     */
    fun updateCartCount(cartCount: Long, cartLink: String) {
        binding?.cartCountView?.setData(cartCount, true)
        this.cartLink = cartLink
    }

    fun updateMessage(count: Long) {
        toolbarIconViewHelper?.setMessageCountToText(count)
    }

    fun resetRedDotAnim() {
        toolbarIconViewHelper?.resetRedDotAnim()
    }

    fun setSearchData(hotWordList: List<IconDetailsForms>) {
        searchViewHelper?.initHotRv(hotWordList)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding cancels pending exposure statistics. Showing schedules them for the selected tab
        // and re-selects the pager's current item.
        if (hidden) {
            exposureHelper?.statisticsCancel()
        } else {
            val selectedTabPosition = binding?.rootTabLayout?.selectedTabPosition ?: -1
            val tabBeanAtIdx =
                pagerAdapter?.getTabBeanAtIdx(selectedTabPosition)
            tabBeanAtIdx?.let {
                exposureHelper?.statisticsDelay(it.name ?: "", it.link ?: "")
            }
            rePosTabLayout()
        }
        // The current page is told about the visibility change as well. The saved status-bar style
        // is applied again unless a page is in two-level mode.
        pagerAdapter?.currentFragment?.onHiddenChanged(hidden)
        if (!mInTwoLevel) {
            updateStatusBasStyle(useLightStatusBar)
        }
    }

    override fun childType(): String {
        // Identifies this dialog entry to DialogControlManager; with the methods below it is a
        // home-page ENTER dialog with no period check.
        return "guideAnimation"

    }

    override fun page(): DialogPageType {
        return DialogPageType.HOME
    }

    override fun checkCanShow(): Boolean {
        // True only when the current page is a HomeSubFragment that reports the guide animation
        // may really start.
        val currentCanShow =
            (pagerAdapter?.currentFragment as? HomeSubFragment)?.isRealStartGuideAnim()
        return currentCanShow == true
    }


    /**
     * Called by the dialog manager: enables the animation for the rest of this fragment's life,
     * starts it on the current page and reports it shown.
     */
    override fun show() {
        showedTwoLevelAnim = true
        startTwoLevelAnim()
        DialogControlManager.onShow(this)
    }

    override fun parentType(): DialogParentType {
        return DialogParentType.ENTER

    }

    override fun periodType(): DialogCheckPeriodType {
        return DialogCheckPeriodType.NO_CHECK
    }

    override fun getPageId(): String {
        return ""
    }

    /**
     * The padding is applied to both sides of the tab strip's first child view; skipped when the
     * strip has no children.
     */
    private fun setTabLayoutAdditionalPadding() {
        if ((binding?.rootTabLayout?.childCount ?: 0)<=0) return
        val padding =
            resources.getDimensionPixelSize(R.dimen.pf_home_tab_layout_additional_padding)
        binding?.rootTabLayout?.getChildAt(0)?.setPadding(padding, 0, padding, 0)
    }

    private fun updateBackgroundHeight(isTabVisible: Boolean) {
        (binding?.rootTabFadeForeground?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The fade foreground starts below the status bar.
            this.topMargin = DisplayUtil.getStatusBarHeight(requireActivity())
        }
    }

    /**
     * Only a HomeSubFragment current page can run the animation.
     */
    private fun startTwoLevelAnim() {
        if (showedTwoLevelAnim) {
            (pagerAdapter?.currentFragment as? HomeSubFragment)?.startTwoLevelGuideAnim()
        }
    }

    /**
     * Waits for the tab layout's next global layout once, then checks each tab's own layout before
     * selecting.
     */
    private fun tabReselect(layout: TabLayout, index: Int) {
        layout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 等待所有tab布局完成后再选中指定的 tab
                checkAllTabsLayout(layout, index)
            }
        })
    }

    /**
     * 滚动选中编码对应的tab，找不到时选中第一个
     */
    private fun scrollToPreviewCodeIndex(code: Int) {
        // Example: code 7 selects the tab whose nativePageId is "7", or tab 0 when no tab has that
        // id.
        selectTargetIndex(checkCodeIsIndex(code) ?: 0)
    }

    /**
     * 查找编码对应的tab索引，不在有效范围内时返回null
     */
    private fun checkCodeIsIndex(code: Int?): Int? {
        // Returns null when there is no adapter, when no id matches (indexOfFirst gives -1), or
        // when the match is at or beyond the adapter's page count.
        pagerAdapter ?: return null

        // 查找匹配的索引
        val index = homeTabItemBeans.indexOfFirst { it.nativePageId == code.toString() }

        // 确保索引在有效范围内
        return if (index < pagerAdapter!!.count && index >= 0) {
            index
        } else {
            null
        }
    }

    /**
     * Selection is deferred in three steps: posted to the pager's message queue, then after the
     * tab layout's next layout pass, then until every custom tab view is laid out. Nothing happens
     * when the pager view is absent.
     */
    private fun selectTargetIndex(index: Int) {
        binding?.rootViewPager ?: return
        binding?.rootViewPager?.post {
            val rootTabLayout = binding?.rootTabLayout
            tabReselect(rootTabLayout!!, index)
        }
    }

    fun checkAllTabsLayout(tabLayout: TabLayout, index: Int) {
        // Stops at the first custom view that is not laid out, adds a one-shot listener to it and
        // checks again from the start when it fires. Tabs without a custom view are skipped, and
        // an empty strip selects at once.
        val tabCount = tabLayout.tabCount
        // 遍历所有Tab，检查是否已经完成布局
        for (i in 0 until tabCount) {
            val customView = tabLayout.getTabAt(i)?.customView ?: continue

            // 如果customView未完成布局，添加监听器等待其完成布局
            if (!customView.isLaidOut) {
                customView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        customView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        checkAllTabsLayout(tabLayout, index) // 递归检查所有Tab是否布局完成
                    }
                })
                return // 提前返回，防止继续执行后面的代码
            }
        }

        // 所有Tab都已经完成布局，执行后续操作
        onAllTabsLayoutCompleted(tabLayout, index)
    }

    /**
     * Unlike checkAllTabsLayout, a tab without a custom view counts as not laid out here; null
     * tabs are skipped.
     */
    fun areAllTabsLaidOut(tabLayout: TabLayout): Boolean {
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val customView = tab.customView ?: return false
            if (!customView.isLaidOut) {
                return false
            }
        }
        return true
    }

    fun onAllTabsLayoutCompleted(tabLayout: TabLayout, index: Int) {
        // 所有Tab布局完成后的操作，例如设置选中的Tab
        binding?.rootViewPager?.setCurrentItem(index, false)
        binding?.rootTabLayout?.setScrollPosition(index, 0F, false, false)
    }

    /**
     * Does nothing unless recommendations exist. Otherwise block runs first, tab 0 is selected,
     * and the first page refreshes its recommend section at its recommend index with the cache
     * flag set.
     */
    fun refreshRecommend(
        exitSource: String,
        block: (() -> Unit)? = null,
    ) {
        binding?.rootTabLayout?.let {
            if (hasRecommend) {
                block?.invoke()
                val tabAt = it.getTabAt(0)
                it.selectTab(tabAt)
                val firstFragment = pagerAdapter?.getFragmentAt(0)
                if (firstFragment is HomeSubFragment) {
                    firstFragment.apply {
                        getDelegateManagement()?.recycleDelegate?.refreshRecommend(
                            exitSource,
                            getRecommendViewIndex(),//位置信息
                            true//是否加入缓存池
                        )

                    }

                }
            }
        }
    }

    override fun canScrollChangeAppbarAlpha(): Boolean {
        return false
    }

    /**
     * Returns for indexes above the page count; other indexes are cast to HomeSubFragment.
     */
    fun closeTwoLevel(codeIndex: Int) {
        if (codeIndex > (pagerAdapter?.count?: 0)) {
            return
        }
        (pagerAdapter?.getFragmentAt(codeIndex) as HomeSubFragment).closeTwoLevel()
    }

    private fun handleDeepLinkIfNeeded() {
        // Runs after each tab rebuild, so a deep link that arrived before the tabs existed can now
        // select its tab.
        deepLinkHelper?.executePendingDeepLink()
    }

    fun getCurrentTabName(): String {
        val currentTab = binding?.rootTabLayout?.let {
            pagerAdapter?.getTabBeanAtIdx(it.selectedTabPosition)
        }
        // Falls back to a string resource when no tab is selected or the tab has no name.
        return currentTab?.name ?: resources.getString(R.string.pf_home_statistics_default_tab_name)
    }

    fun h5Share(shareJson: String, usePopupView: Boolean, jsCallback: Any) {
        val currentFragment = pagerAdapter?.currentFragment
        (currentFragment as? HomeSubFragment)?.let {
            // Tab type 2 pages share through their web fragment; other HomeSubFragment pages use
            // the two-level web share. Other kinds of page are ignored.
            if (it.getTabType() == 2) {
                (it.getWebDelegate()?.webFragment2)?.h5ShareFromHome(
                    shareJson, usePopupView, jsCallback
                )
            } else {
                it.twoLevelWebShare(shareJson, usePopupView, jsCallback)
            }
        }
    }

    /**
     * 从前台到后台再到前台之后刷新数据
     */
    fun visibleChangeRefreshData() {
        // Skipped while the current page has a two-level page open, and before any request has
        // been made.
        val currentFragment = (pagerAdapter?.currentFragment) as? HomeSubFragment
        if (currentFragment != null && currentFragment.hasPageInTwoLevel()) return
        val lastTime = lastRefreshTime
        if (lastTime != null) {
            val refreshInterval = HomeConfigUtil.getHomeRootRequestTimeInterval(300)

            val currentTimeMillis = System.currentTimeMillis()

            // Whole seconds since the last request. Example with the default of 300: 400 seconds
            // triggers requestData(true), and exactly 300 does not.
            val refreshTimeInterval =
                (currentTimeMillis - lastTime) / 1000
            LogUtils.d(
                "配置化首页Tab刷新时间间隔为$refreshInterval" + "秒--两次时间间隔为：" + "$refreshTimeInterval" + "秒"
            )
            if (refreshTimeInterval > refreshInterval) {
                LogUtils.d("后台回前台首页数据刷新")
                requestData(true)
            }
        }
    }

    //去登录
    fun doLogin(jsCallback: Any, usePopupView: Boolean) {
        // Only a tab-type-2 page with a JsCallback handles login; everything else is ignored.
        val homeSubFragment =
            pagerAdapter?.currentFragment as? HomeSubFragment ?: return
        (jsCallback as? JsCallback)?.let {
            if (homeSubFragment.getTabType() == 2) {
                (homeSubFragment.getWebDelegate()?.webFragment2)?.doLogin(it, usePopupView)
            }

        }
    }

    /**
     * 是否能触发气泡链接动画
     */
    fun isCanBubbleLinkAge(): Boolean {
        val homeSubFragment =
            pagerAdapter?.getFragmentAt(0)
        // False unless the first page is showing.
        if (homeSubFragment != null && binding?.rootViewPager?.currentItem == 0) {
            return (homeSubFragment as HomeSubFragment).isCanBubbleLinkAge()
        }
        return false
    }

    /**
     * Returns the index of the first page that has a two-level page open, or -1 when none does or
     * there are no pages.
     */
    fun hasPageInTwoLevel(): Int {
        val count = pagerAdapter?.count ?: 0
        if (count > 0) {
            for (i in 0 until (count)) {
                val currentFragment = pagerAdapter?.getFragmentAt(i)
                if (currentFragment is HomeSubFragment && currentFragment.hasPageInTwoLevel()) {
                    return i
                }
            }
        }
        return -1
    }

    override fun scrollToTop() {
        // Passed to the current page when it implements IFragmentAction.
        val currentFragment = pagerAdapter?.currentFragment
        (currentFragment as? IFragmentAction)?.scrollToTop()
    }

    fun isInteralStartMain(isInternalStart: Boolean) {
        // If the exposure helper exists, the flag goes to it and the field here is left as it was;
        // otherwise the field is stored for when the helper is created.
        exposureHelper?.apply {
            setIsInternalStart(isInternalStart)
        } ?: apply {
            this.isInteralStart = isInternalStart
        }

    }

}
