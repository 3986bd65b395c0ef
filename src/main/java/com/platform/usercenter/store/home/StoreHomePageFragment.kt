/*
 * Hosts the store home page: when the view is created it adds a UcHomeSubFragment child built from
 * its own OMS_ID, TAB_NAME and TAB_ID arguments, loads the toolbar data and subscribes to account
 * and consent events on LiveEventBus. The companion object holds static helpers that a host with
 * only a Context can call, plus one shared UcHomeSubViewModel used when no view model is passed
 * in. Login, logout and consent events share one path: they refresh the toolbar and sub-fragment
 * data, resync the store SDK login status, and set or blank the ssoid statistics super property.
 * Resume and pause attach and detach the network builder used by the recommendation flow.
 */
package com.platform.usercenter.store.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.homemodule.statistics.onHoneExposureInterceptorListener
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.product_support.data.recommendProductBuilderWrapper
import com.heytap.store.sdk.HeytapStoreSDK
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.shop.common.configcenter.McGlobalConfigViewModel
import com.platform.usercenter.shop.common.network.builder
import com.platform.usercenter.shop.common.util.MemberConstant
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.home.data.shop.ToolBarData
import com.platform.usercenter.store.home.databinding.UcStoreHomeFragmentLayoutBinding
import com.platform.usercenter.store.home.mall.UcHomeSubFragment
import com.platform.usercenter.store.home.viewmodel.UcHomeSubViewModel
import com.platform.usercenter.util.CommonAccountHelper
import org.json.JSONException
import org.json.JSONObject

class StoreHomePageFragment : StoreBaseFragment<UcHomeSubViewModel, UcStoreHomeFragmentLayoutBinding>(){

    companion object {
        /**
         * One instance for the process, created when the companion is first used;
         * staticInitToolBar falls back to it when its caller passes no view model.
         */
        private val viewModel: UcHomeSubViewModel = UcHomeSubViewModel()
        fun getViewModel() = viewModel


        /**
         * Puts source type, channel and membership level into one JSON object and registers them
         * as statistics super properties. A null member level is sent as an empty string, so the
         * key is always present. A JSONException is only printed, and these properties are then
         * not registered.
         */
        private fun setSensorProperty() {
            try {
                val jSONObject2 = JSONObject()
                jSONObject2.put(UcSensorConstant.source_type, MemberConstant.appSourceType)
                jSONObject2.put(UcSensorConstant.s_channel, MemberConstant.appChannel)
                if (UcSensorConstant.memberLevel != null) {
                    jSONObject2.put(UcSensorConstant.membership_level, UcSensorConstant.memberLevel!!)
                } else {
                    jSONObject2.put(UcSensorConstant.membership_level, "")
                }
                StatisticsUtil.registerSuperProperties(jSONObject2)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * initHomeSubFragment reads the arguments back under these three keys, and a missing
         * OMS_ID falls back to a fixed default there.
         */
        fun newInstance(code: String, tabName: String, tabId: String): StoreHomePageFragment {
            val fragment = StoreHomePageFragment()
            val bundle = Bundle()
            bundle.putString("OMS_ID", code)
            bundle.putString("TAB_NAME", tabName)
            bundle.putString("TAB_ID", tabId)
            fragment.arguments = bundle
            return fragment
        }

         /**
          * Requests the top bar info, then observes the result. With a LifecycleOwner context and
          * a fragment, each update sets the level order, re-registers the sensor properties and
          * redraws that fragment's toolbar. Otherwise observeForever is used: it only updates
          * statistics and is tied to no lifecycle, so it is not removed with any screen.
          */
         fun staticInitToolBar( context: Context?, fragment: StoreHomePageFragment?,paramViewModel: UcHomeSubViewModel?) {
            val viewModel: UcHomeSubViewModel = paramViewModel ?: getViewModel()
            viewModel.getTopBarInfo()
            // A null context or a null fragment takes the observeForever branch. When both are
            // present but the context is not a LifecycleOwner, the request still runs but nothing
            // observes its result.
            if (context != null && fragment != null) {
                if (context is LifecycleOwner) {
                    // Bound to the fragment's lifecycle, and the fragment's earlier observer is
                    // removed first, so repeated calls keep one observer that ends with the fragment.
                    viewModel.toolbarInfo.removeObservers(fragment)
                    viewModel.toolbarInfo.observe(fragment) { it ->
                        UcSensorConstant.setLeveOrder(it?.levelOrder)
                        setSensorProperty()
                        fragment.initToolBarView(it)
                    }
                }
            } else {
                viewModel.toolbarInfo.observeForever {
                    UcSensorConstant.setLeveOrder(it?.levelOrder)
                    setSensorProperty() }
            }
        }

        /**
         * Registers app-level versions of the four account and consent observers against the
         * context's lifecycle. Unlike initEventBus, it touches no toolbar or sub-fragment, and it
         * does nothing when the context is null or is not a LifecycleOwner.
         */
        fun initLoginEventBus( context: Context?) {
            if (context != null && context is LifecycleOwner) {
                LiveEventBus.get(
                    "usercenter_account_login_event",
                    Boolean::class.javaPrimitiveType
                ).observe(context as LifecycleOwner) { it ->
                    setSsoid(context)
                }
                LiveEventBus.get(
                    "cta_function_model_change_event"
                ).observe(context as LifecycleOwner) { it ->
                    clearSsoid()
                    HeytapStoreSDK.syncLoginStatus()
                }
                LiveEventBus.get(
                    "cta_status_event",
                    Boolean::class.java
                ).observe(context as LifecycleOwner) { result ->
                    HeytapStoreSDK.syncLoginStatus()
                    // result is a nullable Boolean, so a null value takes the clearing branch, the
                    // same as false.
                    if (result == true) {
                        setSsoid(context)
                    } else {
                        clearSsoid()
                    }
                }
                LiveEventBus.get(
                    "usercenter_account_logout_event",
                    Boolean::class.javaPrimitiveType
                ).observe(context as LifecycleOwner) {
                    HeytapStoreSDK.syncLoginStatus()
                    clearSsoid()
                }
            }
        }
        /**
         * Each call starts a new subscription to the ssoid LiveData from CommonAccountHelper and
         * writes each emitted value into a one-key super property. With a lifecycle owner the
         * subscription ends with that owner; otherwise it stays registered.
         */
        private fun setSsoid( context: Context?) {
            if (context == null){
               return
           }
            if (context is LifecycleOwner) {
                CommonAccountHelper.getSsoid(context).observe(
                    context as LifecycleOwner
                ) { ssoid ->
                    val jSONObject = JSONObject()
                    jSONObject.put(UcSensorConstant.ssoid, ssoid)
                    StatisticsUtil.registerSuperProperties(jSONObject)
                }
            } else {
                CommonAccountHelper.getSsoid(context).observeForever {
                    val jSONObject = JSONObject()
                    jSONObject.put(UcSensorConstant.ssoid, it)
                    StatisticsUtil.registerSuperProperties(jSONObject)
                }
            }
        }

        /**
         * Blanks the ssoid super property with an empty string rather than dropping the key.
         */
        private fun clearSsoid() {
            val jSONObject = JSONObject()
            jSONObject.put(UcSensorConstant.ssoid, "")
            StatisticsUtil.registerSuperProperties(jSONObject)
        }



    }

    override val needLoadingView: Boolean
        get() = false
    override fun getLayoutId(): Int = com.oplus.member.R.layout.uc_store_home_fragment_layout
    var homeSubFragment: UcHomeSubFragment? = null
    private var mfragment: UcHomeSubFragment? = null
    private var homeDialogObserver: DefaultLifecycleObserver? = null
    private var mLoginObserver: Observer<Boolean>? = null


    override fun createViewModel(): UcHomeSubViewModel {
        return UcHomeSubViewModel()
    }

    /**
     * initHomeSubFragment runs first, so homeSubFragment and mfragment are set before any event or
     * toolbar update reaches them; earlier, those null-safe calls would simply be skipped. The
     * toolbar background starts fully transparent (alpha 0).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        McGlobalConfigViewModel.requestHomeConfig()
        initHomeSubFragment()
        initEventBus()
        initToolBar()
        binding?.storeHomeToolbar?.background?.alpha = 0
        setSsoid(context)
        setSensorProperty()
        initHomeExposure()
    }

    private fun initHomeSubFragment() {
        // Missing arguments fall back to the default OMS id and to an empty tab name and tab id.
        // The values are also stored on UcHomeSubViewModel at class level, so they are shared
        // rather than kept per instance.
        val omsId = arguments?.getString("OMS_ID") ?: "027100"
        val tabName = arguments?.getString("TAB_NAME") ?: ""
        val tabId = arguments?.getString("TAB_ID") ?: ""
        UcHomeSubViewModel.omsId = omsId
        UcHomeSubViewModel.tabName = tabName
        UcHomeSubViewModel.tabId = tabId
        val  subFragment = createHomeSubFragment(omsId, tabName, tabId, false, 0)
        // Added through the child fragment manager into pf_home_container_layout, so the
        // sub-fragment is tied to this fragment's lifecycle.
        FragmentUtils.add(childFragmentManager, subFragment, com.oplus.member.R.id.pf_home_container_layout)
        homeSubFragment = subFragment
    }

    /**
     * Bundles the arguments the sub-fragment reads, with fixed display flags (tab type 1,
     * go-to-top image on, top background image, top bar background and content padding off). It
     * records the new instance in mfragment, which initToolBarView uses for the member background.
     */
    private fun createHomeSubFragment(
        omsId: String,
        tabName: String,
        tabId: String,
        tabVisible: Boolean,
        tabPosition: Int
    ): UcHomeSubFragment {
        val bundle = Bundle()
        bundle.putString("OMS_ID", omsId)
        bundle.putString("TAB_NAME", tabName)
        bundle.putString("TAB_ID", tabId)
        bundle.putInt("tab_type", 1)
        bundle.putBoolean("is_tab_visible", tabVisible)
        bundle.putInt("tab_position", tabPosition)
        bundle.putBoolean("disable_pull_down_refresh", false)
        bundle.putBoolean("need_top_bg_image", false)
        bundle.putBoolean("need_goto_top_image", true)
        bundle.putBoolean("is_tab_visible", false)
        bundle.putBoolean("need_content_top_padding", false)
        bundle.putBoolean("need_top_bar_bg", false)
        return  UcHomeSubFragment().also {
            mfragment = it
            it.arguments = bundle
        }
    }
    /**
     * Every observer here uses this fragment as its lifecycle owner, so all five subscriptions end
     * when the fragment is destroyed. Login and logout both reload the toolbar and the
     * sub-fragment data; they differ in whether the ssoid is set or cleared.
     */
    private fun initEventBus() {
        LiveEventBus.get("usercenter_account_login_event", Boolean::class.java)
            .observe(this) { result ->
                initToolBar()
                homeSubFragment?.requestData()
                setSsoid(context)
            }

        /**
         * 功能性使用和正常商城使用的全局配置变化时，重新加载Fragment
         */
        LiveEventBus.get("cta_function_model_change_event").observe(this) {
            initToolBar()
            clearSsoid()
            HeytapStoreSDK.syncLoginStatus()
            homeSubFragment?.requestData()
        }

        LiveEventBus.get("cta_status_event", Boolean::class.java).observe(this) { result ->
            HeytapStoreSDK.syncLoginStatus()
            // syncLoginStatus runs before the ssoid update whichever way the consent status goes.
            if (result == true) {
                setSsoid(context)
            } else {
                clearSsoid()

            }
        }

        LiveEventBus.get("usercenter_account_logout_event", Boolean::class.java)
            .observe(this) { result ->
                initToolBar()
                homeSubFragment?.requestData()
                HeytapStoreSDK.syncLoginStatus()
                clearSsoid()
            }

        // A refresh action reloads only the toolbar, not the sub-fragment's data.
        LiveEventBus.get("usercenter_home_page_refresh_action", Boolean::class.java)
            .observe(
            this
        ) {
            initToolBar()
        }

    }





    private fun initHomeExposure() {
        // Assigns a top-level hook, so exposure tracking for home items goes through
        // UcViewExposureUtil for whichever fragment set it last.
        onHoneExposureInterceptorListener = { view, bean ->
            UcViewExposureUtil.attachExposure(
                view,
                bean
            )
        }
    }


    fun clickToTopByTab() {
        homeSubFragment?.clickToTopByTab()
    }

    private fun initToolBar() {
        // Goes through the companion helper with this fragment, so toolbar updates are delivered
        // to initToolBarView while the fragment's lifecycle is active.
        staticInitToolBar(context,this,viewModel)
    }

    /**
     * Public because the companion's observer calls it. A null ToolBarData still reaches
     * setLeveOrder(null) and the toolbar view. The member background is applied only when the
     * toolbar info carries a background picture and mfragment exists.
     */
    fun initToolBarView(it: ToolBarData?) {
        UcSensorConstant.setLeveOrder(it?.levelOrder)
        setSensorProperty()
        binding?.storeHomeToolbar?.setToolbarData(it)
        it?.toolbarInfo?.background?.run {
            this.backgroundPic?.run { mfragment?.setMemberBlack(this) }
        }

    }

    /**
     * Must be called before onCreate, because the observer is attached to the lifecycle only
     * there; a later call stores it without attaching it.
     */
    fun setHomeDialogObserver( observer: DefaultLifecycleObserver) {
        this.homeDialogObserver = observer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeDialogObserver?.run {
            this@StoreHomePageFragment.lifecycle.addObserver(this)
        }
    }



    private fun clearHomeRecommendFlowViewNet() {
        recommendProductBuilderWrapper.serviceBuilder = null
    }


    /**
     * recommendProductBuilderWrapper is shared. It holds this page's network builder only between
     * onResume and onPause and is null otherwise.
     */
    private fun setHomeRecommendFlowViewNet() {
        recommendProductBuilderWrapper.serviceBuilder = builder
    }



    /**
     * Runs after the base class pause handling, so the shared builder is nulled once the page is
     * no longer resumed.
     */
    override fun onPause() {
        super.onPause()
        clearHomeRecommendFlowViewNet()
    }

    override fun onResume() {
        super.onResume()
        setHomeRecommendFlowViewNet()
    }

}
