/*
 * Shows one tab of the store home page: either a native module list (tab type 1) or an embedded
 * web page (tab type 2). Around it sit a pull-down "two-level" header, floating ads, an NPS
 * floating view and a black-card purchase button. onCreate reads the fragment arguments and builds
 * a DelegateManagement whose delegates own the refresh layout, theme, list, web and login
 * behaviour. onViewCreated then wires callbacks into those delegates, registers LiveData observers
 * and RxBus listeners, and requests data once the account lookup answers. Responses from
 * HomeSubViewModel.items are filtered and checked against the screen size before reaching
 * RecycleDelegate, the theme and the list padding, while scroll offsets travel back through
 * onScrollY to the parent fragment or activity via TopbarThemeState.
 */
package com.heytap.store.homemodule

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.apm.PageTracker
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.isDarkMode
import com.heytap.store.base.widget.recyclerview.ParentRecyclerView
import com.heytap.store.base.widget.state.data.StateEmptyBean
import com.heytap.store.base.widget.state.isOStoreStateNetError
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.entity.OStoreNPSEntity
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.view.IOnRemoveNpsListener
import com.heytap.store.business.component.view.OStoreNPSFloatingView
import com.heytap.store.business.personal.sdk.util.PersonalSdkUtil
import com.heytap.store.home.databinding.PfHomeSubFragmentLayoutBinding
import com.heytap.store.homemodule.adapter.viewholder.HomeLiveReservationViewHolder
import com.heytap.store.homemodule.config.HomeConfigUtil
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.data.blackcard.BlackMemberDetailVo
import com.heytap.store.homemodule.data.twolevel.TwoLevelBean
import com.heytap.store.homemodule.delegate.DelegateEnv
import com.heytap.store.homemodule.delegate.DelegateManagement
import com.heytap.store.homemodule.delegate.RecycleDelegate
import com.heytap.store.homemodule.delegate.RefreshAndBackgroundDelegate
import com.heytap.store.homemodule.delegate.ThemeDelegate
import com.heytap.store.homemodule.delegate.WebDelegate
import com.heytap.store.homemodule.listener.IHomeFloatingViewListener
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.statistics.reportDropDynamicExp
import com.heytap.store.homemodule.utils.getToolbarHeightPx
import com.heytap.store.homemodule.utils.getTopBarBgHeightPx
import com.heytap.store.homemodule.utils.handleProductPage
import com.heytap.store.homemodule.utils.setTopBarBgHeightPx
import com.heytap.store.homemodule.viewmodel.HomeDataConfigCheckViewModel
import com.heytap.store.homemodule.viewmodel.HomeSubViewModel
import com.heytap.store.homemodule.widget.multimedia.MuteScheduler
import com.heytap.store.homeservice.FragmentThemeState
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IThemeProvider
import com.heytap.store.homeservice.bean.ColorConfig
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FirstInNotifyUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.listener.NoFastClickListener
import com.heytap.store.platform.tools.postDelayed
import com.heytap.store.platform.tools.runOnUiThread
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import com.scwang.smartrefresh.layout.constant.RefreshState
import io.reactivex.Observable
import io.reactivex.Observer as RxObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 *   商城首页子Fragment
 */
class HomeSubFragment : StoreBaseFragment<HomeSubViewModel, PfHomeSubFragmentLayoutBinding>(),
    IThemeProvider, IFragmentAction,TopbarThemeState {
    
    /**
     * Assigned only for tab type 1 in initViewSub. It stays null for web tabs, so every list call
     * made through it is skipped by the safe calls.
     */
    private var subRecommendGoods: ParentRecyclerView? = null
    /**
     * omsId and tabName are lateinit and only filled by initArgsAndDelegate from onCreate, so the
     * fragment must be created with arguments before any member that reads them runs.
     */
    private lateinit var omsId: String
    private lateinit var tabName: String

    /**
     * The observable is needed to unregister from RxBus and the disposable to end the
     * subscription; both are created in initRxBus and released together in unInitRxBus from
     * onDestroy.
     */
    private var mObservable: Observable<RxBus.Event>? = null
    private var mDisposable: Disposable? = null

    //是否首次创建视图
    private var isFirstCreate = true

    //当前是否是tab上选中状态
    private var isSelected: Boolean = false
    //是否当前上报过
    private var isReport: Boolean = false

    //当前fragment是否隐藏了
    private var mIsHidden: Boolean = false

    //当前是否滑动到了二级页面上
    private var inTwoLevel = false
    //是否下一个是销毁的
    private var isNextDestroy: Boolean = false

    override fun getLayoutId(): Int = R.layout.pf_home_sub_fragment_layout

    override val needLoadingView: Boolean = true

    @SuppressLint("MissingPermission")
    override fun onAttach(context: Context) {
        // Read before super.onAttach so it is already known when the base class first calls
        // onReload. That first call is skipped only if the network was available at attach time.
        netWorkStatus = NetworkUtils.isAvailable(context)
        super.onAttach(context)
    }

    /**
     * Cached from delegateManagement in initDelegate. For tab types 1 and 2, initDelegate assigns
     * only one of recycleDelegate and webDelegate, so calls such as scrollToTop reach only the
     * delegate of the current tab type.
     */
    private var webDelegate: WebDelegate? = null
    private var recycleDelegate: RecycleDelegate? = null
    private var refreshLayoutDelegate: RefreshAndBackgroundDelegate? = null
    private var themeDelegate: ThemeDelegate? = null
    private var delegateManagement: DelegateManagement? = null


    //==========================当前参数===============
    //标签类型 默认为1可看商品 2可看h5
    private var tabType: Int = 1
    //跳过第一次启动fragment
    private var isFirstReload = true
    //当前刷新时的网络状态
    private var netWorkStatus = true


    //是否需要margin-top
    private var needTopPadding: Boolean = false

    //是否需要跳到顶部
    private var needGotoTopImage: Boolean = false
    //是否是黑卡专区
    private var isBlackCardArea: Boolean = false

    //当前tab位置
    private var tabPosition: Int = 0

    //配置化tabBean
    private var mTabItemBean: HomeTabItemBean? = null

    //加载主页面得标识
    private var loadPageKey: String = ""


    //商品，推荐的index
    private var recommendViewIndex = 0


    //黑卡信息
    private var mBlackCardInfo: BlackMemberDetailVo? = null
    /**
     * Scroll distance in px beyond which the black-card bottom button appears. It is set by the
     * "heightChanged" RxBus event, and while it is 0 blackCardAreaScrollChange does nothing.
     */
    private var blackCardBtnShowMaxInstance: Int = 0 //黑卡显示按钮最大距离
    /**
     * True only when the black-card status is 0 or 1 and the button text is non-empty. It gates
     * both the initial hiding and the scroll-driven showing of the button.
     */
    private var isCanShowBlackCardBottomBtn: Boolean = false
    /**
     * Guards against starting a second purchase while one is running. It is cleared by
     * refreshBlackCardBtnClickAble, by a failed login and by the no-network branch.
     */
    var isDoingBlackCardPay = false
    var mRotatingAlertDialog: AlertDialog? = null

    //属性动画标记，二楼动画需要
    private var needTwoLevelAnim = false

    //上次显示的二楼的id
    private var currentTwoLevelId = ""

    /**
     * Set from outside through the setters below. mInTwoLevelListener is invoked from the refresh
     * delegate's two-level callback, and mCanShowTabLayout is handed to the guide delegate in
     * initDelegate.
     */
    private var mInTwoLevelListener: ((Boolean) -> Unit)? = null
    private var mCanShowTabLayout: ((Boolean) -> Unit)? = null


    //NPS浮窗
    private var mNpsFloatingView: OStoreNPSFloatingView? = null

    //页面刷新偏移量
    private var currentRefreshOffsetY = 0
    //recommendView偏移量
    private var currentRecyclerViewOffsetY = 0

    //二楼数据处理
    private var mTwoLevelData: TwoLevelBean? = null
    /**
     * Set when new two-level data arrives while the refresh header is pulled down
     * (currentRefreshOffsetY > 0). The header is then swapped only once the refresh scroll
     * listener reports an offset of 0 or less.
     */
    private var needUpdateDataWhenCloseTwoLevel = false

    //二楼引导动画回调
    private var startTwoLevelGuideAnim: (() -> Unit)? = null

    /**
     * Last applied screen width in dp. onDisplayChangeRequest compares the new width against it
     * together with mCurrentSize, the last size key.
     */
    private var mCurrentScreenWidthDp: Int = 0

    private var mCurrentSize: String = ""
    private var mCurrentScreenType: Int = 0 // 1：手机 2：平板
    private var isLoginChangeRequestData = false
    var isPause = false
    private var lastClickTime: Long = 0
    /**
     * Last seen value of the personalised-recommendation switch. onRefreshNetData(true) requests
     * data only when the current switch value differs from it.
     */
    private var isRecommendSwitchOpen = 0

    /**
     * Cleared the first time resetListPadding runs for a tab that has a top bar background; read
     * and written from outside through the accessors.
     */
    private var isFirstFetchTopBar: Boolean = true

    /**
     * Lazy because Fragment.resources needs an attached context, which does not exist yet when
     * fields are initialised at construction.
     */
    private val appBarElementChangeThreshold: Float by lazy { resources.getDimension(R.dimen.pf_home_appbar_element_change_threshold) } //AppBar内部元素显示或者隐藏的阈值
    /**
     * 1.5 times the element threshold; for example, a 40 px element threshold gives a 60 px
     * transparency threshold, which is passed to the refresh delegate.
     */
    private val appBarTransparentChangeThresholds: Float by lazy { appBarElementChangeThreshold * 1.5f } //TopBar透明度的阈值

    private val appBarTriggerHeight: Float by lazy { resources.getDimension(R.dimen.pf_home_appbar_trigger_height) }

    /** The go-to-top icon shows once the list is scrolled more than one screen height (read once, at construction). */
    private val SCROLL_TOP_ICON_VISIBLE_THRESHOLD: Int = DisplayUtil.getScreenHeight(ContextGetterUtils.app)

    override fun createViewModel(): HomeSubViewModel = getFragmentScopeViewModel(HomeSubViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        stateBgColor = resources.getColor(R.color.pf_core_activity_background)
        LogUtils.d("homeSub", "homeSub--hashCode--onCreateView:" + hashCode() + "---isAdd:" + isAdded + "--OMS：" + omsId)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The page tracker is rebuilt for every new view, but the setup after the isFirstCreate check
     * runs only for the first view of this fragment instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is HomeEventsActivity) {
            viewModel.pageTracker = PageTracker("活动页-$tabName", view)
        } else {
            viewModel.pageTracker = PageTracker("商城首页-$tabName", view)
        }
        viewModel.pageTracker?.start()
        // Creation time of the root fragment, passed in the arguments, or 0 when absent; it is
        // stored with the tracker's events as "pageStart".
        val pageStart = arguments?.getLong("root_fragment_createTime", 0L)
        viewModel.pageTracker?.pageTrackBean?.eventList?.put("pageStart", pageStart)
        binding?.subRecommendParent?.tag = loadPageKey
        // A recreated view returns here, so RxBus listeners, delegates, observers and the initial
        // request are not registered a second time.
        if (!isFirstCreate) return
        mCurrentSize = getNetHeaderScreenSize()
        mCurrentScreenWidthDp = activity?.resources?.configuration?.screenWidthDp?:0
        isFirstCreate = false
        // Ordinary tabs show their content view at once. Black-card areas and tabs inside
        // HomeEventsActivity keep a loading view until the items observer or the error observer
        // replaces it.
        if (!isBlackCardArea && activity !is HomeEventsActivity) {
            showContentView();
        } else {
            showLoadingView()
        }
        // Order matters: initViewSub sets subRecommendGoods, which initDelegate hands to the list
        // delegate. initDelegate sets refreshLayoutDelegate, which initLayouts uses. The observers
        // exist before the first request is sent.
        initViewSub()
        initRxBus()
        initDelegate()
        initLayouts()
        observeData()
        refreshAdData()
        requestDataWithLoginIdChange()
    }


    /**
     * 获取账号信息后请求数据
     */
    private fun requestDataWithLoginIdChange() {
        // Sends the first request only after the user service answers; success and failure both
        // lead to requestData. If the service cannot be found, no request is made here.
        val serve = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        serve?.let {
            it.getAccountInfoAsync(object : LoginCallBack {
                override fun loginFailed() {
                    // The callback can arrive after the fragment was detached or the activity
                    // closed, so such late answers are dropped instead of touching the view model.
                    if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                        return
                    }
                    // Timestamp stored with the page tracker's events so the request start can be
                    // related to the later "layoutStart".
                    viewModel.pageTracker?.pageTrackBean?.eventList?.put("requestStart", System.currentTimeMillis())
                    requestData()
                }

                override fun loginSuccess(account: AccountInfo) {
                    if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                        return
                    }
                    viewModel.pageTracker?.pageTrackBean?.eventList?.put("requestStart", System.currentTimeMillis())
                    requestData()
                }
            })
        }

    }

    /**
     * Runs from onCreate, before any view exists. Missing keys fall back to defaults: tab type 1,
     * top padding on, full screen on and the tab visible.
     */
    private fun initArgsAndDelegate() {
        arguments?.let {
            tabType = it.getInt("tab_type", 1)
            omsId = it.getString("oms_id", "")
            needTopPadding = it.getBoolean("need_content_top_padding", true)
            tabName = it.getString("tab_name", "")
            needGotoTopImage = it.getBoolean("need_goto_top_image", false)
            tabPosition = it.getInt("tab_position", 0)
            mTabItemBean = it.getSerializable("tab_bean") as? HomeTabItemBean
            // The first tab starts as selected; the others become selected only through
            // onFragmentSelected.
            isSelected = tabPosition == 0
            // For example, tabPosition 2 gives "HomeSubFragment_2". The key tags the root view and
            // is passed to the view model's getItems.
            loadPageKey = HomeSubFragment::class.java.simpleName + "_" + tabPosition
            var needTopBgImage = it.getBoolean("need_top_bg_image", false)
            var isTabVisible = it.getBoolean("is_tab_visible", true)
            val isFullScreen = it.getBoolean("is_full_screen", true)
            var needTopBarBg = it.getBoolean("need_top_bar_bg", false)
            isBlackCardArea = it.getBoolean("is_black_card_area", false)

            // 初始化DelegateManagement
            val env = DelegateEnv(
                isDarkMode(this), isFullScreen, needTopBarBg, isTabVisible,
                needTopBgImage, false,
                tabName, omsId, simpleNetworkInfo, scene
            )

            // The shared delegates are created first, then only the list or the web delegate
            // depending on tabType. initArgs runs last so every created delegate exists when it
            // reads the arguments.
            delegateManagement = DelegateManagement(env)
            delegateManagement?.createDelegate()

            if (tabType == 1) {
                delegateManagement?.createRecycleDelegate()
            } else if (tabType == 2) {
                delegateManagement?.createWebDelegate()
            }
            delegateManagement?.initArgs(it)
        }
    }


    /**
     * 初始化基础View控件
     */
    private fun initViewSub() {
        // Tab type 1 keeps the list view. Tab type 2 removes it from its parent and inflates the
        // web container stub, which initDelegate later looks up by id.
        if (tabType == 1) {
            //初始化商品列表页面
            subRecommendGoods = binding?.subRecommendGoods
        } else if (tabType == 2) {
            //加载WEB页面
            //移除商品页面
            val parent = binding?.subRecommendGoods?.parent
            if (parent is ViewGroup) {
                parent.removeView(binding?.subRecommendGoods)
            }
            binding?.pfHomeWebFragment?.viewStub?.inflate()
        }
    }

    private fun initDelegate() {
        // Wires the refresh-and-background delegate. The callbacks set here are how pulls,
        // refreshes and header offsets reach this fragment.
        delegateManagement?.refreshAndBgDelegate?.let { refreshDelegate ->
            //刷新背景Delegate的初始化
            refreshLayoutDelegate = refreshDelegate

            //二级回调
            refreshDelegate.inTwoLevelListener = (object : (Boolean) -> Unit {
                override fun invoke(isTwoLevel: Boolean) {
                    inTwoLevel = isTwoLevel
                    mInTwoLevelListener?.invoke(isTwoLevel)
                    binding?.adFloatContainer?.visibility = if (isTwoLevel) View.GONE else View.VISIBLE
                }
            })

            refreshLayoutDelegate?.code = omsId
            refreshDelegate.appBarTransparentChangeThresholds = appBarTransparentChangeThresholds


            refreshDelegate.onViewBinding(binding)

            // Only the first tab applies the background colour config at setup; observeData
            // applies it again when the colour config changes.
            if (tabPosition == 0) refreshDelegate.backgroundColorConfig()
            //刷新控件的初始化
            refreshDelegate.initRefreshLayout()

            // When the header is not pulled (dragRate <= 0) and the list sits just below the top,
            // the list snaps to the top. For example, with a limit of 40 a scrollY of 25 scrolls
            // to the top, while 0 or 40 does not.
            refreshDelegate.onPullRefreshListener = (object : (Float, Int) -> Unit {
                override fun invoke(dragRate: Float, scrollY: Int) {
                    val backTopAppbar = HomeConfigUtil.getHomePullAutoScrollToTop(40)
                    if (dragRate <= 0 && scrollY > 0 && scrollY < backTopAppbar) {
                        delegateManagement?.themeDelegate?.themeState?.pullRefreshTranslate=true
                        recycleDelegate?.scrollToTop(this@HomeSubFragment)
                    }

                    delegateManagement?.themeDelegate?.themeState?.refreshPullDownPercent = dragRate
                    onRefreshPullDown(this@HomeSubFragment, dragRate)
                }
            })

            //刷新加载
            refreshDelegate.onRefreshListener = (object : () -> Unit {
                override fun invoke() {
                    if (parentFragment != null && parentFragment is TopbarThemeState) {
                        (parentFragment as TopbarThemeState).applyTabNewData(null) {
                            handlePullRefreshData()
                        }
                    } else {
                        handlePullRefreshData()
                    }
                }
            })

            // top is the header offset in px. For example, at density 3 the 180 dp limit is 540
            // px: an offset of 600 marks the list hidden (unless this is a short repeat refresh)
            // and posts false for bottom-tab touch.
            refreshDelegate.onScrollListener = (object : (Int, Boolean, Boolean) -> Unit {
                override fun invoke(top: Int, isShortAgainTimeRefresh: Boolean, noNeedShortAgainTimeRefresh: Boolean) {
                    currentRefreshOffsetY = top;
                    if (noNeedShortAgainTimeRefresh) {
                        val isHiddenChanged: Boolean = (top > SizeUtils.dp2px(180f) && !isShortAgainTimeRefresh)
                        recycleDelegate?.onHiddenChanged(isHiddenChanged)
                        RxBus.get().post(
                            RxBus.Event(
                                "can_touch_home_bottom_tab",
                                top <= SizeUtils.dp2px(180f)
                            )
                        )
                    }
                    // Applies a two-level header change that handleTwoLevelData deferred because
                    // the header was open, once the header has returned to the top.
                    if (top <= 0 && needUpdateDataWhenCloseTwoLevel) {
                        needUpdateDataWhenCloseTwoLevel = false
                        if (mTwoLevelData == null) {
                            refreshLayoutDelegate?.setGeneralRefreshHeader()
                        } else {
                            mTwoLevelData?.let {
                                refreshLayoutDelegate?.setTwoLevelRefreshHeader(
                                    childFragmentManager,
                                    arguments,
                                    R.id.pre_web_container,
                                    it
                                )
                                //二楼引导
                                if (it.guideEffectSwitch && it.id != currentTwoLevelId) {
                                    currentTwoLevelId = it.id ?: ""
                                    setNeedTwoLevelAnim(true)
                                    startTwoLevelGuideAnim?.invoke()
                                }
                            }
                        }
                    }
                }
            })
            // A short repeat refresh only refreshes item data in the list delegate; it sends no
            // new request.
            refreshDelegate.onShortTimeRefreshActionListener = (object : () -> Unit {
                override fun invoke() {
                    recycleDelegate?.onRefreshItemData(true)
                }
            })
        }


        // The theme delegate's scroll value is reported upward as is, without the sign flip that
        // onScrollY applies to list and web scrolls.
        delegateManagement?.themeDelegate?.let { themeDelegate ->
            this.themeDelegate = themeDelegate
            themeDelegate.onScrollListener = (object : (Int, Boolean) -> Unit {
                override fun invoke(dy: Int, isScroll: Boolean) {
                    reportScrollYToParent(dy, isScroll)
                }
            })
        }


        // After a login change, a visible tab (judged by the parent's hidden state if there is a
        // parent) reloads at once. A hidden tab only sets a flag, which onHiddenChanged and
        // onResume act on later.
        delegateManagement?.loginDelegate?.let { loginDelegate ->
            loginDelegate.setOnRefreshListener(object : (Boolean) -> Unit {
                override fun invoke(msg: Boolean) {
                    if (activity == null || activity!!.isFinishing || this@HomeSubFragment.isDetached) return
                    if (!(parentFragment ?: this@HomeSubFragment).isHidden) {
                        LogUtils.d("登录变化", "直接刷新")
                        loginChangeRequestData()
                    } else {
                        LogUtils.d("登录变化", "保存状态")
                        isLoginChangeRequestData = true
                    }

                }
            })
        }

        // The guide delegate receives mCanShowTabLayout as it is at this moment, so the owner must
        // call setMCanShowTabLayout before the view is created for the delegate to see it.
        delegateManagement?.twoLevelGuideDelegate?.let { twoLevelGuideDelegate ->
            twoLevelGuideDelegate.subFragment = this
            twoLevelGuideDelegate.onViewBinding(binding)
            twoLevelGuideDelegate.canShowTabLayout = mCanShowTabLayout
        }


        if (tabType == 1) {
            //初始化商品界面delegate
            delegateManagement?.recycleDelegate?.let { delegate ->
                recycleDelegate = delegate
                // If the list view is null, the elvis return leaves initDelegate entirely, so the
                // web branch and delegateManagement.onViewCreated are skipped as well.
                delegate.subRecommendGoods = this.subRecommendGoods ?: return

                // 用于控制列表等内容的背景颜色变更和Adapter的一些参数传递
                delegate.onScrollListener = (object : (Int, Boolean) -> Unit {
                    override fun invoke(dy: Int, scrolled: Boolean) {
                        onScrollY(dy, scrolled)
                        refreshLayoutDelegate?.backGroundChangeByScroll(dy)
                        refreshLayoutDelegate?.topBarChangeByScroll(dy)
                        currentRecyclerViewOffsetY = dy
                        if (mTwoLevelData != null && mTwoLevelData?.guideEffectSwitch == true) {
                            setNeedTwoLevelAnim(true)
                            startTwoLevelGuideAnim?.invoke()
                        }
                        mNpsFloatingView?.checkScreenHeight(dy)
                    }
                })
                //初始化recycleView布局
                delegate.initRecyclerView(this, tabPosition, lifecycle, themeDelegate?.themeInfo, tabType, isBlackCardArea)
            }
        } else if (tabType == 2) {
            //初始化h5加载逻辑
            delegateManagement?.webDelegate?.let { webDelegate ->
                this.webDelegate = webDelegate
                webDelegate.onScrollListener = (object : (Int, Boolean) -> Unit {
                    override fun invoke(dy: Int, scrolled: Boolean) {
                        onScrollY(dy, scrolled)
                        refreshLayoutDelegate?.backGroundChangeByScroll(dy)
                        refreshLayoutDelegate?.topBarChangeByScroll(dy)

                    }
                })

                // The frame comes from the stub inflated in initViewSub, and the H5 child fragment
                // is added into it through the child fragment manager.
                webDelegate.fragmentView = binding?.subRecommendParent?.findViewById<ViewGroup>(R.id.pf_home_web_frame)
                webDelegate.createH5Fragment(childFragmentManager, arguments, R.id.pf_home_web_frame)
                hideLoadingView()
                // Passing null data means none of the full-screen first-module cases match, so the
                // top padding follows needTopPadding alone; the 100 ms delay lets the layout
                // settle first.
                binding?.subRecommendRefresh?.postDelayed({ resetListPadding(null) }, 100)
            }
        }
        // Called only after all delegates are wired, so hooks run in onViewCreated can rely on the
        // callbacks set above.
        delegateManagement?.onViewCreated()

    }

    /**
     * 初始化广告浮窗
     */
    private fun initFloatingAds() {
        // Floating ads exist only on the first tab outside HomeEventsActivity and
        // BlackCardAreaActivity. Once the ad data is complete, the NPS floating view is decided
        // from it.
        if (hasFloatingAdView()) {
            binding?.adFloatContainer?.let {
                delegateManagement?.createFloatAdDelegate(
                    it,
                    object : IHomeFloatingViewListener {
                        override fun isCompleteFloatingData(isHaveFloat: Boolean) {
                            LogUtils.d("NPSFloating", "isHaveFloat:$isHaveFloat")
                            checkNPSView(isHaveFloat, it)
                        }
                    })
            }
        }
    }


    /**
     * 检查是否需要添加NPS浮窗
     */
    private fun checkNPSView(isHaveFloat: Boolean, viewGroup: ViewGroup) {
        //先判断是否已经登录
        val serve = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        // The NPS view is added only for a logged-in user when there is no float ad and the ad
        // manager reports no bottom or float view. In every other answered case it is removed.
        serve?.let {
            it.isLogin(false, object : LoginCallBack {
                override fun loginFailed() {
                    if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                        return
                    }
                    removeNpsFloatingView()
                }

                override fun loginSuccess(account: AccountInfo) {
                    if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                        return
                    }
                    if (!isHaveFloat && delegateManagement?.floatingAdManager?.isHaveBottomViewOrFloatView() != true) {
                        addNpsFloatingView(viewGroup)
                    } else {
                        removeNpsFloatingView()
                    }
                }
            })
        }

    }

    private fun addNpsFloatingView(viewGroup: ViewGroup) {
        // Returns early while a view exists, so repeated checks add at most one NPS view; it is
        // placed bottom-right, 43 dp above the bottom.
        if (mNpsFloatingView != null) return
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
        params.marginEnd = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(viewGroup.context)
        params.bottomMargin = SizeUtils.dp2px(43f)

        mNpsFloatingView = OStoreNPSFloatingView(viewGroup.context, null, 0)
        mNpsFloatingView?.layoutParams = params

        binding?.adFloatContainer?.addView(mNpsFloatingView)
        // Added as INVISIBLE; bindData receives the list, and its removal listener clears the view
        // through removeNpsFloatingView.
        mNpsFloatingView?.visibility = View.INVISIBLE
        mNpsFloatingView?.bindData(
            OStoreNPSEntity(
                1,
                false,
                false
            ), binding?.subRecommendGoods,
            object : IOnRemoveNpsListener {
                override fun removeNps() {
                    removeNpsFloatingView()
                }
            })
    }

    private fun removeNpsFloatingView() {
        mNpsFloatingView?.let { floatingView ->
            if (binding?.adFloatContainer?.let { it.indexOfChild(floatingView) != -1 } == true) {
                binding?.adFloatContainer?.removeView(mNpsFloatingView)
                mNpsFloatingView = null
            }
        }
    }

    private fun hasFloatingAdView(): Boolean {
        // Activities are matched by simple class name, so this depends on those activity names
        // staying unchanged.
        return tabPosition == 0 && activity?.javaClass?.simpleName != "HomeEventsActivity" && activity?.javaClass?.simpleName != "BlackCardAreaActivity"
    }

    /**
     * 初始化跳到顶部btn
     */
    @SuppressLint("CheckResult")
    private fun initGotoTopIcon() {
        // When enabled, the icon is made visible here; from then on it is shown or hidden by
        // scrolling, and a click scrolls to the top.
        if (!needGotoTopImage) return
        binding?.subRecommendScrollTop?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener(View.OnClickListener {
                scrollToTop()
            })
        }
    }

    private fun updateScrollTopIconVisibilityIfNeeded(offsetY: Float) {
        if (!needGotoTopImage) return
        // onScrollY passes -dy, so the check is effectively dy > screen height. For example, on a
        // 2400 px screen dy 2500 shows the icon and dy 2000 hides it.
        binding?.subRecommendScrollTop?.visibility =
            if (-offsetY > SCROLL_TOP_ICON_VISIBLE_THRESHOLD) View.VISIBLE else View.GONE
    }

    /**
     * 滑动到最顶部
     */
    override fun scrollToTop() {
        // Both delegates are called, but only the one matching the tab type is non-null. The
        // following onRefreshNetData requests data only once the refresh interval has elapsed.
        recycleDelegate?.scrollToTop(this)
        webDelegate?.scrollToTop()
        onRefreshNetData();


    }

    override val scene: String
        get() = if (activity is HomeEventsActivity) "Page_HomeEvents" else "Page_Main_Home"

    /**
     * Needs refreshLayoutDelegate from initDelegate. The list scroll listeners are attached after
     * initFloatingAds so they can receive the ad manager's scroll listener.
     */
    private fun initLayouts() {
        delegateManagement?.recycleDelegate?.let {
            it.initLayouts(requireContext())
        }
        refreshLayoutDelegate?.initRefreshBg(requireContext())
        initFloatingAds()
        delegateManagement?.recycleDelegate?.let {
            val refreshAndBackgroundDelegate = this.refreshLayoutDelegate
            val scrollListener = delegateManagement?.floatingAdManager?.scrollListener
            it.initRecyclerViewScrollListeners(this, refreshAndBackgroundDelegate, scrollListener)
        }
        initGotoTopIcon()
        // On the first tab with a top bar background, the parent's top bar height becomes the
        // background height as soon as the layout is set up.
        if (tabPosition == 0 && (delegateManagement?.env?.needTopBarBg == true))
        {
            setTopBarBgHeightPx(onGetParenTopBarHeight())
        }
    }

    private fun homeAllScenesSubscribeSuccess(event: RxBus.Event) {
        // Ad data is re-fetched with the subscribe flag only while app notifications are disabled.
        if (!FirstInNotifyUtil.isNotificationEnabled(ContextGetterUtils.app)){
            refreshAdData(true)
        }
    }
    /**
     * 刷新首页浮窗数据
     */
    private fun refreshAdData(isOpenSubscribeNotice: Boolean = false) {
        // Same gate as initFloatingAds. The float ad manager is then told the login state,
        // together with the subscribe-notice flag.
        if (!hasFloatingAdView()) {
            return
        }
        //先判断是否已经登录
        val serve = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        serve?.let {
            it.isLogin(false, object : LoginCallBack {
                override fun loginFailed() {
                    if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                        return
                    }
                    delegateManagement?.floatingAdManager?.onLogout(isOpenSubscribeNotice);
                }

                override fun loginSuccess(account: AccountInfo) {
                    if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                        return
                    }
                    delegateManagement?.floatingAdManager?.onLogin(isOpenSubscribeNotice);
                }
            })
        }

    }


    private fun observeData() {
        // Only the first tab follows colour changes, and it observes with the activity as
        // lifecycle owner. Any change redraws the adapter; colour 1 also reapplies the background
        // colour config.
        if (tabPosition == 0){
            HomeRootModel.colorConfigLiveData.observe(context as LifecycleOwner, Observer { value: ColorConfig? ->
                if (isAdded) {
                    recycleDelegate?.adapter?.notifyDataSetChanged()
                    value?.let {
                        if (it.color != null && it.color == 1) {
                            refreshLayoutDelegate?.backgroundColorConfig()
                        }
                    }
                }
            })
        }

        // Black-card info drives the module request: loadItemData runs with the info even when it
        // is null, and the button is filled only for non-null info.
        viewModel.blackCardInfo.observe(this, Observer { data ->
            loadItemData(vo = data)
            data?.let {
                mBlackCardInfo = it
                addBlackCardInfoData(it)
            }
        })

        // Only a true value acts, showing the network error view when there is no network and the
        // loading view otherwise.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.app)) {
                    showNetWorkErrorView()
                } else {
                    showLoadingView()
                }
            }
        })
        viewModel.items.observe(viewLifecycleOwner, Observer { homeDataBeans ->
            LogUtils.d("homeSub", "homeSub--hashCode:" + hashCode() + "---isAdd:" + isAdded + "--OMS：" + omsId);
            if (activity?.isDestroyed == true || activity?.isFinishing == true) return@Observer
            if (!isAdded) return@Observer
            // Modules with code 8316 are removed from what the list shows, while
            // handleTwoLevelData below gets the unfiltered response so it can still find them.
            val list =
                homeDataBeans?.data?.filter { it.modelCode != 8316 }
                    ?.toMutableList()
            val tempHomeDataBeans = homeDataBeans?.copy(list)
            tempHomeDataBeans?.let {
                if (tabName.isNotEmpty()) {
                    // handleProductPage receives the negation of needTopPadding and is skipped for
                    // tabs without a name.
                    handleProductPage(context, it, tabName, !needTopPadding)
                }
            }
            // The carousel flag is reset before every response and recomputed below only for
            // responses that pass the checks.
            delegateManagement?.env?.setCarousel(false)



            // For native tabs, a null response or an empty module list counts as empty; for web
            // tabs only a null response does.
            val isEmptyList = tempHomeDataBeans == null || if (this.getTabType() == 1) tempHomeDataBeans.data.isNullOrEmpty() else false

            if (isEmptyList) {
                if (this.getTabType() == 1) this.themeDelegate?.applyTheme(this.context, this, this.subRecommendGoods)
                showEmptyView(StateEmptyBean(getString(R.string.pf_home_not_content)))
                return@Observer

            }
            val data = tempHomeDataBeans ?: return@Observer
            val currentSize = getNetHeaderScreenSize()
            // A response tagged for another screen size is dropped, for example "1680x2400"
            // arriving after the screen became small ("960x1920"). An empty tag is always
            // accepted.
            val isSizeMatched = data.current_screen_size.isEmpty() || data.current_screen_size == currentSize
            if (!isSizeMatched) return@Observer

            if (activity is HomeEventsActivity) {
                (activity as HomeEventsActivity).showSearchLayout()
            }
            val act = activity
            // The carousel flag depends on the first module: code 826 on a small screen, or code
            // 828 or 83811.
            delegateManagement?.env?.let { env ->
                env.setCarousel(((data.data?.getOrNull(0)?.modelCode == 826) && (act != null && OStoreScreenAdapterUtil.isSmallScreen(act))) ||
                        (data.data?.getOrNull(0)?.modelCode == 828) ||
                        (data.data?.getOrNull(0)?.modelCode == 83811))
            }


            refreshLayoutDelegate?.let { delegate ->
                delegate.hideRefreshing(tabName, false)
            }
            delegateManagement?.loginDelegate?.checkDistinctId()
            viewModel.pageTracker?.pageTrackBean?.eventList?.put("layoutStart", System.currentTimeMillis())
            val pad = isPad(activity)
            // Every module is marked with the pad flag before the list delegate receives the data.
            data.data?.forEach {
                it.isPad = pad
            }
            recycleDelegate?.onReceiveData(data, false, tabName)

            //第一次进入进行上报
            if (isSelected && !isReport) {
                isReport = true
                ExposureUtil.getInstance().scrolledPercentsCondition = ExposureScrolledPercentsCondition(2000)
                ExposureUtil.getInstance().delayExposure(this.subRecommendGoods)
            }

            if (isBlackCardArea) {
                // Black-card areas keep the loading view and lay out again after 500 ms, in
                // addition to the immediate initBlackCardAreaLayout call below; other tabs hide
                // the loading view now.
                postDelayed(500L) { initBlackCardAreaLayout() }
            } else {
                hideLoadingView()
            }

            if (this.getTabType() == 1) this.themeDelegate?.applyTheme(this.context, this, this.subRecommendGoods, data.data)
            initBlackCardAreaLayout()

            // Must run before hasRecommend below, which reads the index this call updates.
            getRecommendFlowViewIndex(data.data)

            if (getTabPosition() == 0) HomeRootModel.hasRecommendLiveData.postValue(hasRecommend())
            handleTwoLevelData(homeDataBeans)
            this.resetListPadding(data.data)
        }
        )
        viewModel.error.observe(this, Observer {
            if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                return@Observer
            }
            //结束刷新动画
            refreshLayoutDelegate?.let { delegate -> delegate.hideRefreshing(tabName, true) }
            webDelegate?.hideFragment(childFragmentManager)
            initBlackCardAreaLayout()
            if (it != null) {
                // The cause is checked before the error itself, so a wrapped network failure still
                // shows the network error view.
                if ((it.cause ?: it).isOStoreStateNetError()) {
                    showNetWorkErrorView()
                } else {
                    showErrorView()
                }
            } else {
                showErrorView()
            }
        })
        viewModel.message.observe(this, Observer {
            // Messages are toasted only while this fragment is not hidden and its activity is
            // alive.
            if (it != null && it.isNotEmpty() && !mIsHidden) {
                if (!isAdded || activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                    return@Observer
                }
                ToastUtil.show(activity, it)
            }
        })
    }


    /**
     * 处理二楼数据
     */
    private fun handleTwoLevelData(homeDataBeans: HomeResponseData?) {
        // Uses the first detail of the first 8316 module; a missing module or an empty details
        // list leads to the general header.
        val homeDetail =
            homeDataBeans?.data?.firstOrNull { it.modelCode == 8316 }?.details?.getOrNull(
                0
            )
        // Clears any earlier deferral so only the latest response decides the pending header
        // change.
        needUpdateDataWhenCloseTwoLevel = false
        // Web tabs never get a two-level header, even when the response contains one.
        if (homeDetail == null || tabType == 2) {
            mTwoLevelData = null
            if (currentRefreshOffsetY > 0) {
                //数据更新在动画进入完或者归位时更新
                needUpdateDataWhenCloseTwoLevel = true
            } else {
                refreshLayoutDelegate?.setGeneralRefreshHeader()
            }
        } else {
            val twoLevelModule = homeDataBeans?.data?.find { it.modelCode == 8316 }
            val twoLevelBean = homeDetail.convertToTwoLevel()
            twoLevelBean.moduleCode = twoLevelModule?.componentCode ?: ""
            twoLevelBean.moduleId = twoLevelModule?.id?.toString() ?: ""
            mTwoLevelData = twoLevelBean
            if (currentRefreshOffsetY > 0) {
                //数据更新在动画进入完或者归位时更新
                needUpdateDataWhenCloseTwoLevel = true
            } else {
                // Recording the id here stops the refresh scroll listener from guiding the same
                // entry again.
                currentTwoLevelId = twoLevelBean.id

                refreshLayoutDelegate?.setTwoLevelRefreshHeader(
                    childFragmentManager,
                    arguments,
                    R.id.pre_web_container,
                    twoLevelBean
                )
                // When the guide switch is on, the animation is flagged and started at once, since
                // the header is closed.
                if (twoLevelBean.guideEffectSwitch) {
                    needTwoLevelAnim = true
                    startTwoLevelGuideAnim?.invoke()
                }
            }
        }

    }

    /**
     * 重置首个模块离顶部间距
     * @param dataList List<HomeDataBean>?
     */
    private fun resetListPadding(dataList: List<HomeDataBean>?) {
        // These three first-module cases make the tab full screen, with zero top padding and zero
        // header space.
        val isEventsPageAndHadBanner = (dataList?.getOrNull(0)?.modelCode == 826) && (activity != null && OStoreScreenAdapterUtil.isSmallScreen(activity!!))
        val isEventsPage = (dataList?.getOrNull(0)?.modelCode == 828)
        val isEventPageAndPad = (dataList?.getOrNull(0)?.modelCode == 83811)
        delegateManagement?.env?.setFullScreen(isEventsPageAndHadBanner || isEventsPage || isEventPageAndPad)
        val isTabVisible = delegateManagement?.env?.isTabVisible ?: true
        val hasTopBarBg = delegateManagement?.env?.needTopBarBg?: false
        // The parent's top bar height is applied only when it is non-zero, so a parent that has
        // not measured yet does not collapse the background.
        if (hasTopBarBg) {
            isFirstFetchTopBar = false
            val topBarHeight = onGetParenTopBarHeight()
            if (topBarHeight != 0) {
                setTopBarBgHeightPx(topBarHeight)
            }
        }
        val toolBarHeight = getTopBarBgHeightPx(context, isTabVisible)
        // For example, an ordinary first module with top padding enabled and a 200 px top bar
        // gives paddingTop 200; any full-screen case gives 0.
        val paddingTop = if (isEventsPageAndHadBanner || isEventsPage || isEventPageAndPad) 0 else if (needTopPadding) toolBarHeight else 0
        refreshLayoutDelegate?.resetPaddingTop(paddingTop)
        // In the SDK environment the refresh delegate gets a top bar height of 0; otherwise it
        // gets the computed toolbar height.
        if (AppConfig.getInstance().sdkEnv) refreshLayoutDelegate?.resetTopBarHeight(0)

        else refreshLayoutDelegate?.resetTopBarHeight(toolBarHeight)
        //当首个模块为821或全屏模块时，不留10dp的空隙
        val isFlexibleFloor821 = dataList?.getOrNull(0)?.modelCode == 821
        // The 10 dp gap above the first module is left out for full-screen first modules and for
        // code 821.
        val headerSpace = if (isEventsPageAndHadBanner || isEventsPage || isEventPageAndPad || isFlexibleFloor821) 0 else SizeUtils.dp2px(10f)
        recycleDelegate?.resetPaddingTop(paddingTop, headerSpace)


        // A parallax banner as the first module needs the list scrolled back to the top after the
        // padding changes.
        if (recycleDelegate?.checkFirstIsParallaxBanner() == true) {
            //首个模块为视差滚动banner时手动滚动到顶部
            recycleDelegate?.scrollToTop(this@HomeSubFragment)
        }
    }

    override fun updateTopBarIconStyle(isLight: Boolean) {
    }

    //处理：下拉刷新数据
    fun handlePullRefreshData() {
        // Web tabs finish the header animation after 100 ms and reload the H5 page. Native tabs
        // send a new request. Ad data is refreshed for both.
        if (!isAdded || activity == null) return
        if (tabType == 2) {
            //tab刷新
            delegateManagement?.refreshAndBgDelegate?.let {
                //结束刷新头动画
                it.subRecommendRefresh?.finishRefresh(100)
            }
            if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                webDelegate?.showFragment(childFragmentManager)
                //h5刷新
                webDelegate?.refresh()
            }
        } else {
            requestData()
        }
        refreshAdData()
    }

    override fun getTabColorArray(): Array<String> {
        return arrayOf("#B3000000", "#FF000000")
    }

    override fun reload() {
        LogUtils.d("HomeSub", "reload")
        reloadRequest()
    }

    override fun onReload() {
        super.onReload()
        // The first call is skipped only if the network was available at attach time. Without
        // network at attach, every call, including the first, reloads.
        if (netWorkStatus && isFirstReload) {
            isFirstReload = false
            return
        }
        reloadRequest()

    }

    private fun reloadRequest() {
        LogUtils.d("HomeSub", "onReload")
        // The loading view is shown only when no items have arrived yet, so reloading over
        // existing content keeps it on screen.
        if (viewModel.items.value == null) {
            showLoadingView()
        }
        requestData()
    }

    /**
     * 请求数据
     */
    fun requestData(hasPrivacy: Boolean = false){
        if (!isAdded || activity == null) return

        // Runs before the tab-type check, so web tabs also reset the stay strategy and, on the
        // first tab, the config check.
        recycleDelegate?.resetFromStayStrategy()
        if (tabPosition == 0) {
            HomeDataConfigCheckViewModel.requestHomeDataCheckConfig()
        }
        // Web tabs stop here; their content is refreshed through webDelegate instead.
        if (tabType == 2) return

        // An empty omsId shows the empty view for native tabs and sends no request.
        if (omsId.isNotEmpty()) {
            // Black-card areas first fetch the black-card info; its observer then calls
            // loadItemData with that info, which chains the module request.
            if (isBlackCardArea) {
                viewModel.requestBlackCardInfo()
            } else {
                loadItemData(hasPrivacy)
            }
        } else {
            if (tabType == 1) {
                themeDelegate?.applyTheme(context, this@HomeSubFragment, subRecommendGoods)
                showEmptyView(StateEmptyBean(getString(R.string.pf_home_not_content)))
            }
        }
    }

    /**
     * 存放网络请求动作的方法 方便复用
     */
    private fun loadItemData(hasPrivacy: Boolean = false, vo: BlackMemberDetailVo? = null) {
        // The size key sent with the request is the same one the items observer compares with
        // current_screen_size.
        val holder = getNetHeaderScreenSize()
        LogUtils.d("homeSub", "homeSub--hashCode--loadItemData:" + hashCode() + "---isAdd:" + isAdded + "--OMS：" + omsId);
        viewModel.getItems(
            omsId,
            tabPosition,
            loadPageKey,
            isBlackCardArea,
            vo,
            holder,
            hasPrivacy
        )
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

    /**
     * 由recycle滑动driver topbar滚动
     */
    private fun onScrollY(dy: Int, scrolled: Boolean = false) {
        // The parent receives -dy and the go-to-top check receives -dy; for example, dy 300 is
        // reported upward as -300.
        this.delegateManagement?.floatingAdManager?.onScroll(dy)
        reportScrollYToParent(-dy, scrolled)

        updateScrollTopIconVisibilityIfNeeded(-dy.toFloat())
        if (isBlackCardArea) blackCardAreaScrollChange(dy)

        // 如果不禁用下拉刷新且为Web类型，根据偏移量设置刷新控件是否可用
        val refreshLayout = refreshLayoutDelegate

        // For web tabs, pull refresh is enabled only while the page is at the top (dy 0 or less),
        // unless it was disabled entirely.
        if (refreshLayout != null && !refreshLayout.disablePullDownRefresh && tabType == 2) {
            refreshLayoutDelegate?.subRecommendRefresh?.setEnableRefresh(if (dy > 0) false else true);
        }

    }

    private fun reportScrollYToParent(scrollY: Int, scrolled: Boolean = false) {
        // The value is stored in the theme state before it is forwarded to the parent fragment,
        // or, when there is no such parent, to the activity.
        themeDelegate?.themeState?.scrollY = scrollY
        if (parentFragment is TopbarThemeState) {
            (parentFragment as TopbarThemeState).onChildScrollVertically(this, scrollY, scrolled)
        } else if (activity is TopbarThemeState) {
            (activity as TopbarThemeState).onChildScrollVertically(this, scrollY, scrolled)
        }
    }


    //region Activity-Fragment-Fragment之间的通讯
    /**
     * 用于底层fragment向上级通知滑动变化
     */
    override fun onChildScrollVertically(fragment: Fragment, scrollY: Int, scrolled: Boolean) { //内部滑动上报
        // Child fragments report through this method and the value is negated before being passed
        // on, the same flip onScrollY applies.
        reportScrollYToParent(-scrollY, scrolled)
    }

    /**
     * 从上级获取topbar高度
     */
    override fun onGetParenTopBarHeight(): Int {
        // Prefers the parent fragment, then the activity, and returns 0 when neither implements
        // TopbarThemeState.
        if (parentFragment != null && parentFragment is TopbarThemeState) {
            return (parentFragment as TopbarThemeState).onGetParenTopBarHeight()
        } else if (activity != null && activity is TopbarThemeState) {
            return (activity as TopbarThemeState).onGetParenTopBarHeight()
        }
        return 0
    }

    override fun onRefreshPullDown(fragment: Fragment, dragRate: Float) {
        if (parentFragment != null && parentFragment is TopbarThemeState) {
            (parentFragment as TopbarThemeState).onRefreshPullDown(this, dragRate)
        } else if (activity != null && activity is TopbarThemeState) {
            (activity as TopbarThemeState).onRefreshPullDown(this, dragRate)

        }
    }

    override fun applyTabNewData(tabItemBean: HomeTabItemBean?, actionCallback: ((Boolean) -> Unit)?) {

        // Acts when the bean's nativePageId equals omsId, or for any web tab. A null bean on a web
        // tab clears the theme picture and stores an empty string in the arguments; the background
        // is reapplied only while selected.
        if (tabItemBean?.nativePageId == omsId || tabType == 2) {
            refreshLayoutDelegate?.let { delegate ->
                delegate.navigateThemePic = tabItemBean?.navigateThemePic
                arguments?.putString("navigate_theme_pic", tabItemBean?.navigateThemePic ?: "")
                if (isSelected) {
                    delegate.applyBackGround()
                }
            }
        }
    }

    /**
     * 上级页面向下级页面请求否可以变化
     */
    override fun canScrollChangeAppbarAlpha(): Boolean {
        return themeDelegate?.canScrollChangeAppbarAlpha() ?: false
    }

    /**
     * 上级页面向下级页面请求是否使用light icon 明暗模式
     */
    override fun useLightIcon(): Boolean {
        return themeDelegate?.useLightIcon() ?: false
    }

    /**
     * 被选中之后,需要使用-背景图-数据
     */
    override fun onFragmentSelected() {
        // The top bar and the background are reapplied before the selected flag is set.
        themeDelegate?.applyTopBarChangesIfNeeded(this, subRecommendGoods, false)
        refreshLayoutDelegate?.applyBackGround()
        isSelected = true
    }

    /**
     * 未被选中之后
     */
    override fun onFragmentUnSelected() {
        super<IFragmentAction>.onFragmentUnSelected()
        // The list delegate is told that the user left before the tab is marked unselected.
        recycleDelegate?.onLeaveUserVision()
        isSelected = false
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("homeSub", "homeSub--hashCode--onDestroy:" + hashCode() + "---isAdd:" + isAdded + "--OMS：" + omsId);
        // On destroy the page tracker exits, the delegates are destroyed, RxBus is released and
        // MuteScheduler.instances is cleared.
        viewModel.pageTracker?.exit()
        this.delegateManagement?.onDestroy()
        unInitRxBus()
        MuteScheduler.instances.clear()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d("homeSub", "homeSub--hashCode--onDestroyView:" + hashCode() + "---isAdd:" + isAdded + "--OMS：" + omsId);
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("onDisplay", "onConfigurationChanged:--位置：${tabPosition}----${newConfig.screenWidthDp}")
        // The new width is checked first, then the delegates and the refresh header react; the
        // refresh header receives the two-level state.
        onDisplayChangeRequest(newConfig.screenWidthDp)
        this.delegateManagement?.onConfigurationChanged()
        refreshLayoutDelegate?.onConfigurationChanged(inTwoLevel)
    }

    // 初始化注册rxbus通知监听
    private fun initRxBus() {
        this.mObservable = RxBus.get().register(RxBus.Event::class.java)
        // Events are handled on the main thread and dispatched by tag. The live-appointment event
        // acts only when its payload is a Long.
        mObservable?.observeOn((AndroidSchedulers.mainThread()))?.subscribe(object : RxObserver<RxBus.Event> {
            override fun onSubscribe(d: Disposable) {
                mDisposable = d
            }

            override fun onNext(event: RxBus.Event) {
                if (event.tag == "live_appoint_status_for_home_live" && event.o is Long) {
                    liveAppointStatusForHomeLive(event)
                } else if (event.tag == "notifyPayResult") {
                    blackCardPayResult(event)
                } else if (event.tag == "RN_Blackcard") {
                    rnOpenBlackCard(event)
                }else if (event.tag == "home_all_scenes_subscribe_success"){
                    homeAllScenesSubscribeSuccess(event)
                }else if(event.tag == "EVENT_TYPE_RECOMMEND_SWITCH_CHANGE"){
                    // 首页个性化推荐设置，开关变更
                    onRefreshNetData(true)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }


    /**
     * 注销rxbus监听
     */
    private fun unInitRxBus() {
        // Unregistering removes the observable from RxBus; disposing ends the subscription if it
        // is still active.
        mObservable?.let { RxBus.get().unregister(RxBus.Event::class.java, it) }
        if ((mDisposable != null) && !(mDisposable!!.isDisposed)) {
            (mDisposable!!).dispose();
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pad type and the recommend switch baseline are read before initArgsAndDelegate,
        // which must finish before onViewCreated reads delegateManagement.
        mCurrentScreenType = if(isPad(activity)) 2 else 1
        isRecommendSwitchOpen = PersonalSdkUtil.getRecommendSwitch()
        initArgsAndDelegate()
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // The display is checked again each time the fragment starts, so a size change missed
            // while it was stopped is still handled.
            onDisplayChangeRequest(it.resources.configuration.screenWidthDp)
        }
    }

    override fun onStop() {
        super.onStop()
        delegateManagement?.floatingAdManager?.onGuideHide()
    }

    private fun onDisplayChangeRequest(screenWidthDp: Int) {
        // Does nothing when the fragment is not added or not visible; the stored size and width
        // stay unchanged, so the next call still detects the change.
        if (!this.isAdded || !isVisible) return;

        val size = getNetHeaderScreenSize()
        LogUtils.d("屏幕适配", "onDisplayChangeRequest----当前size:${mCurrentSize},size:${size}---mCurrentScreenWidthDp:${mCurrentScreenWidthDp},screenWidthDp:${screenWidthDp},${tabName}")

        // A new size key relays out the list and reloads with hasPrivacy true. A new width with
        // the same key only relays out. The stored width is updated in both cases.
        if (mCurrentSize != size) {//屏幕类型改变
            LogUtils.d("屏幕适配", "onDisplayChangeRequest----屏幕类型不同---${tabName}")
            mCurrentSize =size
            recycleDelegate?.onConfigurationChanged()

            recycleDelegate?.checkRecommendViewHolderAndScrollTop()
            requestData(true)
        } else if (mCurrentScreenWidthDp != screenWidthDp) {//屏幕类型相同 但是尺寸不同
            LogUtils.d("屏幕适配", "onDisplayChangeRequest----屏幕类型相同，尺寸不同---${tabName}")
            recycleDelegate?.onConfigurationChanged()
            recycleDelegate?.checkRecommendViewHolderAndScrollTop()
        } else {
            LogUtils.d("屏幕适配", "onDisplayChangeRequest----屏幕类型相同，尺寸相同---${tabName}")
        }
        mCurrentScreenWidthDp = screenWidthDp

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // While hidden the ad guide is hidden. When shown again, a pending login change reloads at
        // once; otherwise the throttled refresh runs.
        if (hidden) {
            delegateManagement?.floatingAdManager?.onGuideHide()
        }
        this.mIsHidden = hidden
        if (!hidden) {
            if (isLoginChangeRequestData) {
                loginChangeRequestData()
            } else {
                onRefreshNetData()
            }
        }
        recycleDelegate?.onHiddenChanged(hidden)
    }


    override fun onResume() {
        super.onResume()

        // Only a resume that follows a pause of this fragment refreshes the data, and only when
        // the tab is visible and no login reload is pending.
        val lastPause = this.isPause;
        this.isPause = false

        if (!this.mIsHidden) {
            recycleDelegate?.onRefreshItemData(false)
        }
        recycleDelegate?.onHiddenChanged(this.mIsHidden)

        refreshAdData()
        if (lastPause && !this.mIsHidden && !isLoginChangeRequestData) {
            LogUtils.d("homeSub", "homeSub--hashCode:onResmue" + hashCode() + "---isAdd:" + isAdded + "--OMS：" + omsId);
            this.onRefreshNetData()
        }
        mNpsFloatingView?.refreshData()
    }

    override val isStateViewFullScreenCenter: Boolean
        get() = activity is HomeEventsActivity

    override fun onPause() {
        super.onPause()
        this.isPause = true
        LogUtils.d("homeSub", "HomeSubFragment--onPause--" + omsId + "----isNextDestroy:" + isNextDestroy)

        // A fragment marked as about to be destroyed neither refreshes nor tells the list delegate
        // it is hidden.
        if (!isNextDestroy) {
            onRefreshNetData()
            recycleDelegate?.onHiddenChanged(true)
        }
    }

    /**
     * 刷新数据
     */
    private fun onRefreshNetData(isRecommendRefresh: Boolean = false) {

        // The recommend branch requests only when the switch value changed since it was last
        // stored; the new value is saved first.
        if (isRecommendRefresh) {
            val switchStatus = PersonalSdkUtil.getRecommendSwitch()
            if (isRecommendSwitchOpen == switchStatus) return
            LogUtils.d("home Recommend", "refresh isRecommendSwitchOpen")
            isRecommendSwitchOpen = switchStatus
            requestData()
        } else {
            // For example, with an interval of 60 s: a request stored 45 s ago is skipped, while
            // one 75 s ago stores the new time and requests. With no stored time the difference is
            // huge, so the first call requests.
            val INTERVAL = HomeConfigUtil.getHomeRequestTimeInterval(60)
            val currentTime = System.currentTimeMillis()
            val changeTime = (currentTime - SPUtils.getLong(omsId + "_requestTime", 0)) / 1000
            LogUtils.d(
                "配置化首页子频道刷新时间间隔为" + INTERVAL + "秒" +
                        "--两次时间间隔为：" + changeTime + "秒"
            )
            if (changeTime >= INTERVAL) {
                SPUtils.putLong(omsId + "_requestTime", currentTime)
                requestData()
            }
        }


    }

    private fun isFoldWindowInMultiWindowMode(): Boolean {
        try {
            if (!isAdded) return false
            DisplayUtil.isFoldWindow()
            val act = activity
            return act != null && !act.isFinishing && !act.isDestroyed &&
                    (act.isInMultiWindowMode || DisplayUtil.isInMagicWindow()) && DisplayUtil.isFoldWindow()
        } catch (e: Exception) {
            return false
        }
    }

    private fun loginChangeRequestData() {
        // The flag is cleared first. The recommend holder, if any, is refreshed with an empty
        // string, and the request is posted to the UI thread.
        isLoginChangeRequestData = false
        val recommendHolderIndex = recycleDelegate?.getRecommendHolderIndex() ?: -1
        if (recommendHolderIndex != -1) {
            recycleDelegate?.refreshRecommend("", recommendHolderIndex)
        }
        LogUtils.d("登录变化", "loginChangeRequestData")
        runOnUiThread {
            requestData()
        }
    }

    private fun hasRecommend(): Boolean {
        // Index 0 counts as no recommendation, so a recommend module placed first reports false.
        return recommendViewIndex > 0
    }

    private fun getNetHeaderScreenSize(): String {
        // Without an activity, or on a small screen, the key is "960x1920"; otherwise it is
        // "1680x2400".
        val act = activity ?: return "960x1920"
        val isSmallScreen = OStoreScreenAdapterUtil.isSmallScreen(act)
        return if (isSmallScreen) "960x1920" else "1680x2400"
    }


    /**
     * 黑卡专区逻辑
     */
    private fun addBlackCardInfoData(vo: BlackMemberDetailVo) {
        // Texts are cleared first so values from earlier info do not remain when the new info
        // lacks them.
        binding?.ilBlackcardBtn?.tvBlackcardPrice?.text = ""
        binding?.ilBlackcardBtn?.tvBlackcardUnderPriceTag?.text = ""
        binding?.ilBlackcardBtn?.tvBlackcardUnderPrice?.text = ""

        // A null button text makes isEmpty() return null, so the comparison with false fails and
        // the button is not allowed.
        isCanShowBlackCardBottomBtn = (vo.status == 1 || vo.status == 0) && vo.btnInfo?.btnText?.isEmpty() == false
        vo.btnInfo?.let {

            // With both prices, the current price is shown with its currency and the original is
            // shown struck through below. With only the original price, it becomes the main price
            // and the under-price views are hidden.
            if (it.originalPrice?.isNotEmpty() == true) {
                if (it.price?.isNotEmpty() == true) {
                    binding?.ilBlackcardBtn?.tvBlackcardUnderPriceTag?.visibility = View.VISIBLE
                    binding?.ilBlackcardBtn?.tvBlackcardUnderPrice?.visibility = View.VISIBLE
                    binding?.ilBlackcardBtn?.tvBlackcardPrice?.text = it.currencyTag.toString() + it.price
                    binding?.ilBlackcardBtn?.tvBlackcardUnderPriceTag?.text = it.currencyTag
                    binding?.ilBlackcardBtn?.tvBlackcardUnderPrice?.text = it.originalPrice
                    binding?.ilBlackcardBtn?.tvBlackcardUnderPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding?.ilBlackcardBtn?.tvBlackcardUnderPriceTag?.visibility = View.GONE
                    binding?.ilBlackcardBtn?.tvBlackcardUnderPrice?.visibility = View.GONE
                    binding?.ilBlackcardBtn?.tvBlackcardPrice?.text = it.currencyTag.toString() + it.originalPrice
                }
            }
            binding?.ilBlackcardBtn?.tvBlackcardOpend?.text = it.btnText
        }

        // The button is only ever hidden here; showing it is left to blackCardAreaScrollChange as
        // the list scrolls.
        if (vo.status == 2 || !isCanShowBlackCardBottomBtn) {
            val ll = binding?.ilBlackcardBtn?.clBlackCardBottomBtn
            ll?.visibility = View.GONE
        }
    }

    private fun addBlackCardToShop(skuId: Long?) {
        // Taps within 500 ms of the last accepted tap are ignored; for example, taps at 1000 ms
        // and 1300 ms start only one purchase. The in-progress flag blocks taps while a purchase
        // runs.
        if (skuId == null) return
        val nowTime = System.currentTimeMillis()
        val distanceTime = nowTime - lastClickTime
        if (distanceTime < 500) {
            return
        }
        if (isDoingBlackCardPay) return
        this.isDoingBlackCardPay = true
        lastClickTime = nowTime
        // 无网络时，弹出无网提示
        if (activity != null && !DeviceInfoUtil.isNetworkConnected(activity)) {
            ToastUtil.show(activity, resources.getString(R.string.base_pull_refresh_no_network))
            this.isDoingBlackCardPay = false
            mRotatingAlertDialog?.dismiss();
            return
        }
        val serve = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                ?: return refreshBlackCardBtnClickAble()
        val loginCallBack = object : LoginCallBack {
            override fun loginFailed() {
                if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
                isDoingBlackCardPay = false
                mRotatingAlertDialog?.dismiss();
            }

            override fun loginSuccess(account: AccountInfo) {
                if (!isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
                if (skuId != null) viewModel.startBuyOrder(skuId) { _, _ -> refreshBlackCardBtnClickAble() }
                else refreshBlackCardBtnClickAble()
            }
        }
        // isLogin is called with true. A successful login starts the order, and the order callback
        // re-enables the button.
        serve.isLogin(true, loginCallBack)

    }

    private fun refreshBlackCardBtnClickAble() {
        isDoingBlackCardPay = false
        mRotatingAlertDialog?.dismiss();
    }

    /**
     * 刷新黑卡专区状态
     */
    private fun refreshBlackCardInfo() {
        // Only black-card areas with a live activity request the info; its observer then rebuilds
        // the list and the button.
        if (activity == null || activity!!.isFinishing || !isBlackCardArea) return
        viewModel.requestBlackCardInfo()
    }

    private fun initBlackCardAreaLayout() {
        if (!isBlackCardArea) return
        initBlackCardOpenBtn()
        // Both backgrounds are set to transparent so the black-card background image below them
        // shows through.
        binding?.subRecommendParent?.setBackgroundColor(0)
        binding?.subRecommendGoods?.setBackgroundColor(0)
        binding?.imgBlackCardBg?.setImageResource(R.drawable.pf_home_black_card_area_bg)
        binding?.imgBlackCardBg?.visibility = View.VISIBLE
    }

    private fun initBlackCardOpenBtn() {

        binding?.ilBlackcardBtn?.llBlackCardBtnRoot?.let {

            // The button is 344 dp wide on pads and 220 dp elsewhere.
            val width = if(isPad(activity)) DisplayUtil.dip2px(344f) else DisplayUtil.dip2px(220f)
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.width = width
            it.layoutParams = params
        }

        // NoFastClickListener filters repeated taps, and addBlackCardToShop applies its own 500 ms
        // check on top.
        binding?.ilBlackcardBtn?.clBlackCardBottomBtn?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(v: View) {
                addBlackCardToShop(mBlackCardInfo?.btnInfo?.skuId)
            }
        })
    }


    private fun rnOpenBlackCard(event: RxBus.Event) {
        val json = event.o as? JSONObject ?: return
        when (json.optString("event")) {
            "heightChanged" -> {
                val oveH = json.optInt("value")
                // The value is in dp. For example, 300 gives dip2px(224); at density 3 that is 672
                // px, and with a 264 px toolbar the threshold becomes 408 px.
                blackCardBtnShowMaxInstance = (DisplayUtil.dip2px(oveH.toFloat() - 76) - getToolbarHeightPx(activity))
            }
            "payment" -> addBlackCardToShop(mBlackCardInfo?.btnInfo?.skuId)
        }
    }


    private fun blackCardPayResult(event: RxBus.Event) {
        // Only a payment result payload of 1 refreshes the black-card info.
        if (event.o as? Int == 1) refreshBlackCardInfo();
    }

    private fun blackCardAreaScrollChange(dy: Int) {
        // For example, with a threshold of 408, dy 500 shows the button and dy 300 hides it; a
        // threshold of 0 leaves it unchanged.
        if (!isCanShowBlackCardBottomBtn || blackCardBtnShowMaxInstance == 0) return
        val btn = binding?.ilBlackcardBtn?.clBlackCardBottomBtn
        if (dy >= blackCardBtnShowMaxInstance) {
            btn?.visibility = View.VISIBLE
        } else {
            btn?.visibility = View.GONE
        }
    }


    private fun getRecommendFlowViewIndex(dataList: List<HomeDataBean>?) {
        // Stores the index of the first 816 or 817 module; if none is found, the previous index is
        // kept.
        if (dataList.isNullOrEmpty()) return
        val count = dataList.size
        for (i in 0 until count) {
            val bean: HomeDataBean? = dataList[i]
            if (bean?.modelCode == 816 || bean?.modelCode == 817) { // 个性化推荐
                recommendViewIndex = i
                break
            }
        }
    }

    private fun liveAppointStatusForHomeLive(event: RxBus.Event) {
        // The appointment id is passed to every live reservation holder currently attached to the
        // list.
        val appointmentId = event.o as Long
        subRecommendGoods?.let {
            val layoutManager = it.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val llm = it.layoutManager as LinearLayoutManager
                val count = llm.itemCount
                var i = 0
                while (i <= count) {
                    val child = llm.getChildAt(i)
                    if (child != null) {
                        val holder = it.getChildViewHolder(child)
                        if (holder is HomeLiveReservationViewHolder) {
                            holder.updateReservationButtonStatus(appointmentId)
                        }
                    }
                    i++
                }
            }
        }
    }

    fun upDateTabRefresh() {
        // Re-runs the pull-refresh handling only while the refresh layout is actually refreshing.
        val isRefreshing = delegateManagement?.refreshAndBgDelegate?.subRecommendRefresh?.state === RefreshState.Refreshing
        if (isRefreshing) handlePullRefreshData()
    }

    fun isCanBubbleLinkAge(): Boolean {
        return delegateManagement?.floatingAdManager?.isCanStartBottomImgAnim() == true
    }

    fun setFloatAdBottomImgAnim(url: String?) {
        delegateManagement?.setFloatAdBottomImgAnim(url)
    }

    fun proLoadBubbleLinkAgeUrl(url: String?) {
        delegateManagement?.proLoadBubbleLinkAgeUrl(url)
    }


    //二楼页面分享
    fun twoLevelWebShare(shareBeanString: String, isLogin: Boolean, jsCallback: Any) {
        refreshLayoutDelegate?.webShare(shareBeanString, isLogin, jsCallback)
    }


    fun getMInTwoLevelListener(): ((Boolean) -> Unit)? {
        return mInTwoLevelListener
    }

    fun getMTabItemBean(): HomeTabItemBean? {
        return mTabItemBean
    }

    fun setMTabItemBean(mTabItemBean: HomeTabItemBean?) {
        this.mTabItemBean = mTabItemBean
    }

    fun getRecommendViewIndex(): Int {
        return recommendViewIndex
    }

    fun getMCanShowTabLayout(): ((Boolean) -> Unit)? {
        return mCanShowTabLayout
    }

    fun setMCanShowTabLayout(mCanShowTabLayout: ((Boolean) -> Unit)?) {
        this.mCanShowTabLayout = mCanShowTabLayout
    }

    fun setMInTwoLevelListener(mInTwoLevelListener: ((Boolean) -> Unit)?) {
        this.mInTwoLevelListener = mInTwoLevelListener
    }

    fun closeTwoLevel() {
        refreshLayoutDelegate?.closeTwoLevel()
    }

    fun setTabType(tabType: Int) {
        this.tabType = tabType
    }


    fun getNeedTwoLevelAnim(): Boolean {
        return needTwoLevelAnim
    }

    fun getStartTwoLevelGuideAnim(): (() -> Unit)? {
        return startTwoLevelGuideAnim
    }

    fun setStartTwoLevelGuideAnim(startTwoLevelGuideAnim: (() -> Unit)?) {
        this.startTwoLevelGuideAnim = startTwoLevelGuideAnim
    }


    fun setTabPosition(tabPosition: Int) {
        this.tabPosition = tabPosition
    }

    fun getTabPosition(): Int {
        return tabPosition
    }

    //判断当前是否是真实需要进行动画引导的
    fun isRealStartGuideAnim(): Boolean {
        // Stored ids are joined with commas. A null id gives an empty task id, which every string
        // contains, so in that case no guide is played.
        val twoLevelGuideId = SPUtils.getString("has_showed_two_level_guide_id", "") ?: ""
        val twoLevelTaskId = if (!needTwoLevelAnim || mTwoLevelData?.id == null) "" else mTwoLevelData?.id ?: ""
        return needTwoLevelAnim && !twoLevelGuideId.contains(twoLevelTaskId)
    }

    fun startTwoLevelGuideAnim() {
        // After 300 ms the guide plays only if the header and the list are at the top and the
        // fragment is not paused. The id is appended to the stored list before the exposure is
        // reported.
        postDelayed(300L) {
            if (currentRefreshOffsetY > 0 || currentRecyclerViewOffsetY > 0 || isPause) return@postDelayed
            val twoLevelGuideId = SPUtils.getString("has_showed_two_level_guide_id", "")
            if (!isRealStartGuideAnim()) return@postDelayed
            setNeedTwoLevelAnim(false)
            val twoLevelTaskId = mTwoLevelData?.id
            SPUtils.putStringOnBackground("has_showed_two_level_guide_id", "$twoLevelGuideId,$twoLevelTaskId")
            delegateManagement?.twoLevelGuideDelegate?.startGuideAnim(mTwoLevelData)
            reportDropDynamicExp(
                    omsId, mTwoLevelData?.moduleCode ?: "", mTwoLevelData?.moduleId ?: "",
                    mTwoLevelData?.weight ?: "", mTwoLevelData?.adName ?: "", mTwoLevelData?.url ?: ""
            )
        }

    }

    fun isFirstFetchTopBar(): Boolean {
        return isFirstFetchTopBar
    }

    fun setFirstFetchTopBar(firstFetchTopBar: Boolean) {
        isFirstFetchTopBar = firstFetchTopBar
    }

    override fun getPageId(): String {
        // Web tabs use the tab name followed by the url, or an empty string without arguments;
        // native tabs use omsId.
        if (tabType == 2) {
            val url = arguments?.getString("url", "") ?: return ""
            return "${tabName}$url"
        } else {
            return omsId
        }
    }

    fun getDelegateManagement(): DelegateManagement? {
        return delegateManagement
    }

    fun setDelegateManagement(delegateManagement: DelegateManagement?) {
        this.delegateManagement = delegateManagement
    }

    fun getTabType(): Int {
        return tabType
    }

    fun setRecommendViewIndex(recommendViewIndex: Int) {
        this.recommendViewIndex = recommendViewIndex
    }

    fun getTabName(): String {
        return tabName
    }

    fun isNextDestroy(): Boolean {
        return this.isNextDestroy
    }

    fun setNextDestroy(nextDestroy: Boolean) {
        this.isNextDestroy = nextDestroy
    }

    fun getWebDelegate(): WebDelegate? {
        return webDelegate
    }

    fun setWebDelegate(webDelegate: WebDelegate?) {
        this.webDelegate = webDelegate
    }

    fun hasPageInTwoLevel(): Boolean {
        return inTwoLevel
    }

    /**
     * 有数据时重置列表顶部间距
     */
    fun resetTopMargin(){
        val homeModelData = viewModel.items.value
        // Recomputes the padding only when the view model already holds modules.
        if(!homeModelData?.data.isNullOrEmpty()){
            resetListPadding(homeModelData?.data)
        }
    }

    override fun getThemeSate(): FragmentThemeState {
        // Without a theme delegate, a fresh default FragmentThemeState is returned.
        return themeDelegate?.getThemeSate() ?: FragmentThemeState()
    }

    fun setNeedTwoLevelAnim(needTwoLevelAnim: Boolean) {
        this.needTwoLevelAnim = needTwoLevelAnim
    }

    fun getBlackCardBtnShowMaxInstance(): Int {
        return blackCardBtnShowMaxInstance
    }

    fun setBlackCardBtnShowMaxInstance(blackCardBtnShowMaxInstance: Int) {
        this.blackCardBtnShowMaxInstance = blackCardBtnShowMaxInstance
    }
}
