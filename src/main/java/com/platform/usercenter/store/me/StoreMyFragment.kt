/*
 * Builds the member "My" tab: a pull-to-refresh list whose header shows login state, assets,
 * equity and cart count, and whose body is filled from floor data. onViewCreated copies the tab
 * arguments into StoreMyViewModel's shared fields, then lays out the bar and list, attaches scroll
 * and event-bus listeners, and finally calls initData. initData is the common refresh path, and
 * reload, onReload, onResume, pull-to-refresh and account events all reach it again. It checks the
 * feature switch, then updates the UI for either the logged-in or the logged-out state, and always
 * loads the floor data. Results arrive through view-model LiveData that is re-observed on each
 * refresh, and analytics super properties are kept in step with login state.
 */
package com.platform.usercenter.store.me

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.widget.recyclerview.ParentRecyclerView
import com.heytap.store.base.widget.refresh.header.OStoreRefreshHeader
import com.heytap.store.base.widget.state.isOStoreStateNetError
import com.heytap.store.business.util.config.BusinessSwitchManager
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.postDelayed
import com.heytap.store.platform.tools.runOnUiThread
import com.heytap.store.sdk.HeytapStoreSDK
import com.oplus.member.R
import com.torlevex.usercenter.api.provider.IVipProvider
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.shop.common.util.MemberConstant
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.me.adapter.MyCommonToolAdapter
import com.platform.usercenter.store.me.adapter.StoreMyAdapter
import com.platform.usercenter.store.me.databinding.UcvipPortalFragmentMyBinding
import com.platform.usercenter.store.me.viewmodel.StoreMyViewModel
import com.platform.usercenter.store.me.widget.MyHeaderView
import com.platform.usercenter.util.CommonAccountHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class StoreMyFragment : StoreBaseFragment<StoreMyViewModel, UcvipPortalFragmentMyBinding>() {
    companion object {
        const val VIP_MAIN_ONCONFIGURATIONCHANGED_EVENT = "vip_main_onconfigurationchanged_event"

        /**
         * The three values are stored under OMS_ID, TAB_NAME and TAB_ID, the keys initBurialPoint
         * reads back; a missing OMS_ID falls back to "027101" there.
         */
        fun newInstance(code: String, tabName: String, tabId: String): StoreMyFragment {
            val storeMyFragment = StoreMyFragment()
            val bundle = Bundle()
            bundle.putString("OMS_ID", code)
            bundle.putString("TAB_NAME", tabName)
            bundle.putString("TAB_ID", tabId)
            storeMyFragment.arguments = bundle
            return storeMyFragment
        }
    }

    private val TAG = "StoreMyFragment"
    private var myHeaderView: MyHeaderView? = null
    private var myBarContainer: ConstraintLayout? = null
    private var listView: ParentRecyclerView? = null
    private var listAdapter: StoreMyAdapter? = null

    private var refreshLayout: SmartRefreshLayout? = null
    private var refreshHeader: OStoreRefreshHeader? = null

    private val layoutId = R.layout.ucvip_portal_fragment_my
    override val needLoadingView = true // 全部加载完成之后关闭loading

    /**
     * Sampled once in onAttach, so later connectivity changes do not update it; onReload uses it
     * to decide whether to skip its first call.
     */
    private var netWorkStatus: Boolean = true
    /**
     * Set true at the start of every initData; onResume's delayed block reads it to avoid
     * repeating a load that already ran, then clears it.
     */
    private var isLoaded = false
    private var isFirstReload = true

    override fun getLayoutId(): Int = layoutId

    @SuppressLint("MissingPermission")
    override fun onAttach(context: Context) {
        netWorkStatus = NetworkUtils.isAvailable(context)
        super.onAttach(context)
    }

    override fun createViewModel(): StoreMyViewModel = StoreMyViewModel()

    override fun reload() {
        super.reload()
        initData()
    }

    /**
     * Order matters: arguments and sensor properties are set before any load, and the bar is sized
     * before initView reads its height for the list margin. initView assigns listView before the
     * scroll listeners are added, and initData runs last, once views and observers exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBurialPoint()
        initTopBar()
        initView()
        initScrollChangeListener()
        setSsoid()
        initEventBus()
        initData()
    }

    /**
     * When the network was available at attach, the first call is swallowed because onViewCreated
     * has already loaded. Later calls, or any call when offline at attach, rerun initData.
     * Example: online gives a first call that returns and a second that loads.
     */
    override fun onReload() {
        super.onReload()
        if (netWorkStatus) {
            if (isFirstReload) {
                isFirstReload = false
                return
            }
        }
        initData()
    }

    override fun onResume() {
        super.onResume()
        // After 500 ms, loads only if the fragment is visible and no initData ran since the flag
        // was last cleared. Example: onViewCreated sets isLoaded, so the first resume skips and
        // resets it, and the next resume reloads and checks for a cross-domain user.
        postDelayed(500) {
            if (isVisible && !isLoaded) {
                initData()
                recognizeCrossUser()
            }
            isLoaded = false
        }
    }

    private fun clearSsoid() {
        // Registers an empty ssoid super property, overwriting the value setSsoid put there.
        val jsonObject = JSONObject()
        jsonObject.put(UcSensorConstant.ssoid, "")
        StatisticsUtil.registerSuperProperties(jsonObject)
    }

    private fun initBurialPoint() {
        StoreMyViewModel.omsId = arguments?.getString("OMS_ID") ?: "027101"
        StoreMyViewModel.tabName = arguments?.getString("TAB_NAME") ?: ""
        StoreMyViewModel.tabId = arguments?.getString("TAB_ID") ?: ""
        setSensorProperty()
    }

    private fun initData() {
        // Marked loaded before the switch check, so a disabled run also counts as a load for
        // onResume.
        isLoaded = true
        if (isDisableFun()) {
            hideLoadingView()
            return
        }
        // The switch is checked again inside the async callback because it may change before the
        // login result arrives.
        CommonAccountHelper.isLogin(context) {
            if (isDisableFun()) {
                return@isLogin
            }
            if (it) {
                myHeaderView?.refreshLoginViewByCta()
                loginRefreshUI()
            } else {
                loginOutRefreshUI()
            }
        }

        // Runs whatever the login result is, without waiting for the callback above.
        normalRefreshUI()

        (context as? LifecycleOwner)?.run {
            // Removing first keeps repeated initData calls from stacking observers; they are bound
            // to the host context, not to the view.
            getViewModel().error.removeObservers(this)
            getViewModel().error.observe(this) {
                when {
                    // Shows the network error view when either the throwable or its cause is a
                    // network error; any other error, or a null value, shows the general error
                    // view.
                    it != null && (it.cause ?: it).isOStoreStateNetError() ->
                        showNetWorkErrorView()
                    else ->
                        showErrorView()
                }
            }
        }

        // Hidden as soon as the requests are started, not when their data arrives.
        hideLoadingView()
    }

    private fun initEventBus() {
        // The account observers are bound to the fragment view's lifecycle.
        LiveEventBus.get("usercenter_account_login_event", Boolean::class.java).observe(viewLifecycleOwner) {
            // On login the page reloads, checks for a cross-domain user and re-registers the
            // ssoid.
            initData()
            recognizeCrossUser()
            setSsoid()
        }

        LiveEventBus.get("cta_function_model_change_event").observe(viewLifecycleOwner) {
            // Login state is synced before initData so that isLogin sees the new value.
            CommonAccountHelper.syncIsLogin(context)
            initData()
        }

        LiveEventBus.get("cta_status_event", Boolean::class.java).observe(viewLifecycleOwner) {
            HeytapStoreSDK.syncLoginStatus()
            // A true status registers the ssoid; false or null clears it.
            if (it == true) {
                setSsoid()
            } else {
                clearSsoid()
            }
        }
        LiveEventBus.get("usercenter_account_logout_event", Boolean::class.java).observe(viewLifecycleOwner) {
            loginOutRefreshUI()
            HeytapStoreSDK.syncLoginStatus()
            clearSsoid()
        }

        // This one is also bound to the fragment view's lifecycle. It redraws all items after a
        // configuration change.
        LiveEventBus.get(VIP_MAIN_ONCONFIGURATIONCHANGED_EVENT)
                .observe(viewLifecycleOwner) {
                    listAdapter?.notifyDataSetChanged()
                }
    }

    private fun initRefreshLayout() {
        // The header starts fully transparent; tips replace its text only when refreshTextList has
        // entries, and load-more is turned off.
        refreshLayout = binding?.myRefreshLayout
        refreshLayout?.setOnRefreshListener {
            reload()
        }
        refreshHeader = LayoutInflater.from(context)
                .inflate(R.layout.ucvip_widget_refresh_header_layout, refreshLayout, false) as? OStoreRefreshHeader
        refreshHeader?.run {
            this.alpha = 0f
            refreshLayout?.setRefreshHeader(this)
            BusinessSwitchManager.refreshTextList.isNullOrEmpty().let { isEmpty ->
                if (isEmpty) return@let
                this.setTips(BusinessSwitchManager.refreshTextList)
            }
        }
        refreshLayout?.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {})
        refreshLayout?.setEnableLoadMore(false)
    }

    private fun initScrollChangeListener() {
        listView?.addOnScrollListener(NestedScrollListener())
        // Exposure tracking runs alongside the refresh re-enable listener on the same list.
        listView?.addOnScrollListener(ExposureScrollListener(1))
    }

    /**
     * Every scroll event, in any direction, re-enables pull-to-refresh; the recyclerView argument
     * is not used.
     */
    inner class NestedScrollListener : RecyclerView.OnScrollListener() {

        private fun handleScrollTab(recyclerView: RecyclerView) {
            refreshLayout?.setEnableRefresh(true)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            handleScrollTab(recyclerView)
        }
    }

    private fun initTopBar() {
        myBarContainer?.let {
            it.background?.mutate()
            // The bar grows by the status bar height and is padded by the same amount, so its
            // content sits below the status bar. Example: 56 + 24 gives a height of 80 with 24 top
            // padding.
            val params = it.layoutParams as ConstraintLayout.LayoutParams

            val value = DisplayUtil.getStatusBarHeight(activity)
            params.height += value
            it.layoutParams = params
            it.setPadding(0, value, 0, 0)
        }
        // Starts with a fully transparent toolbar background.
        titleBarAlpha(0f)
    }

    private fun initView() {
        initRefreshLayout()
        // The adapter stays null when there is no context.
        listAdapter = context?.let { StoreMyAdapter(mLocalContext = it) }

        (binding?.ucvipPersonalMyList).run {
            listView = this
            listView?.let {
                // 注册主view
                UcViewExposureUtil.setRootRecyclerView(it)
            }

            listView?.run {
                initLayoutManager()

                (this.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    // The top margin equals the bar height, so the list starts below the bar; it
                    // is 0 when there is no bar.
                    this.topMargin = myBarContainer?.layoutParams?.height ?: 0
                }
                setItemViewCacheSize(30)
                setAdapter(listAdapter)
                // The header is created here but only attached through setHeaderView below.
                myHeaderView = MyHeaderView(context)
                myHeaderView?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        (listView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        myHeaderView?.let {
            listAdapter?.setHeaderView(it)
        }

        refreshLayout?.setEnableHeaderTranslationContent(true)
        refreshLayout?.setEnableRefresh(true)
        // Reloads, then finishes the refresh at once, so the spinner closes before the data
        // returns.
        refreshLayout?.setOnRefreshListener {
            reload()
            refreshLayout?.finishRefresh()
        }
    }

    private fun isDisableFun(): Boolean {
        // Acts only when the switch differs from the last value seen. The UI is then updated on
        // the UI thread, the list is cleared if the feature is disabled, and the new value is
        // recorded. Example: last true, now false disables the UI, empties the list and returns
        // true.
        val isEnableFun = getViewModel().isEnableMyFunction()
        if (isEnableFun != getViewModel().isLastEnableMyFunc) {
            runOnUiThread {
                binding?.ucvipPortalTabView?.setEnableFun(isEnableFun)
                myHeaderView?.setEnableFunc(isEnableFun)
                if (!isEnableFun) {
                    listAdapter?.clear()
                }
                getViewModel().isLastEnableMyFunc = getViewModel().isEnableMyFunction()
            }
        }

        return isEnableFun.not()
    }

    private fun loginOutRefreshUI() {
        // Resets the header, red dot and cart count, and sets the static isLogin that
        // MyCommonToolAdapter reads.
        runOnUiThread {
            myHeaderView?.loginOutRefreshView()
            binding?.ucvipPortalTabView?.hideRedPoint()
            binding?.ucvipPortalTabView?.setCartCount(0)
            MyCommonToolAdapter.isLogin = false
        }
    }

    private fun loginRefreshUI() {
        // Skipped when the fragment is not attached to an activity.
        if (!isAdded) return

        runOnUiThread {
            MyCommonToolAdapter.isLogin = true
            context?.run {
                val lifecycleOwner = this as? LifecycleOwner ?: return@run
                // Each observer is removed before being added again, so repeated logins do not
                // duplicate callbacks on the host lifecycle.
                getViewModel().userInfoDetailBean.removeObservers(lifecycleOwner)
                getViewModel().getUserInfoDetail().observe(lifecycleOwner) {
                    // 资产信息接口
                    binding?.ucvipPortalTabView?.bindTabView(it?.userExtraInfo?.entranceList)
                    // 头部视图
                    myHeaderView?.postPersonalAssets(it?.userExtraInfo?.assetList)
                    myHeaderView?.refreshMyHeyTapCard(it?.userExtraInfo?.identityCodeVO)
                }
                getViewModel().getFloorInfo("027202")

                getViewModel().equityData.removeObservers(lifecycleOwner)
                getViewModel().equityData.observe(lifecycleOwner) {
                    // Equity rendering errors are printed and do not reach the observer.
                    try {
                        myHeaderView?.postMemberEquity(it, getViewModel().getMemberInfo(it))
                        setSensorProperty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The request is fired before the observer is reattached; the LiveData delivers
                // the value once it is observed.
                getViewModel().getCartCount()
                getViewModel().storeCartCount.removeObservers(lifecycleOwner)
                getViewModel().storeCartCount.observe(lifecycleOwner) {
                    // Null counts are ignored, so the badge keeps its last value.
                    it?.let { binding?.ucvipPortalTabView?.setCartCount(it) }
                }
            }
        }
    }

    private fun normalRefreshUI() {
        if (!isAdded) return

        // Runs on the main dispatcher because it attaches observers and updates the adapter.
        lifecycleScope.launch(Dispatchers.Main) {
            val context = context ?: return@launch
            getViewModel().getFloorInfo("027200")
            getViewModel().lanternData.removeObservers(context as LifecycleOwner)
            getViewModel().lanternData.observe(context as LifecycleOwner) {
                // The list is copied into a mutable list before it is handed to the adapter.
                it?.let { listAdapter?.updateData(it.toMutableList()) }
            }
        }
    }

    /**
     * @return 是否是跨域用户
     */
    private fun recognizeCrossUser(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // The provider is resolved by its route path. Each true emission shows the cross-domain
        // dialog and posts refreshData, and every emission is mirrored into the returned LiveData.
        val iVipProvider = ARouter.getInstance().build("/vip/provider").navigation() as IVipProvider
        val crossDomainUserLiveData = iVipProvider.isCrossDomainUserLiveData()
        crossDomainUserLiveData.observe(viewLifecycleOwner) { isCrossUser: Boolean ->
            if (isCrossUser) {
                iVipProvider.showCrossDomainUser(childFragmentManager, true)
                LiveEventBus.get("refreshData", Boolean::class.java).post(true)
            }
            result.postValue(isCrossUser)
        }
        return result
    }

    private fun setSensorProperty() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(UcSensorConstant.source_type, MemberConstant.appSourceType)
            jsonObject.put(UcSensorConstant.s_channel, MemberConstant.appChannel)
            val memberLevel = UcSensorConstant.memberLevel
            // The membership level is added only when it is known; a JSON failure is printed, and
            // the other properties are then not registered.
            if (memberLevel != null) {
                jsonObject.put(UcSensorConstant.membership_level, memberLevel)
            }
            StatisticsUtil.registerSuperProperties(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun setSsoid() {
        // Observes with the host context as lifecycle owner, so each new ssoid value overwrites
        // the super property.
        CommonAccountHelper.getSsoid(context).observe(context as LifecycleOwner) {
            val jsonObject = JSONObject()
            jsonObject.put(UcSensorConstant.ssoid, it)
            StatisticsUtil.registerSuperProperties(jsonObject)
        }
    }

    private fun titleBarAlpha(alpha: Float) {
        // Maps alpha 0..1 to 0..255; for example, 0.5 becomes 127.
        binding?.myContainerToolbar?.background?.setAlpha((alpha * 255).toInt())
    }
}
