/*
 * Wraps a home fragment whose class comes from the IHomeService router service: it places that
 * fragment in a child container and owns the action bar above it. On a fresh start, onViewCreated
 * initialises at once. When restored, it first asks IOStoreSdkInitService to recover with the
 * saved channel and app id, and initialises in that callback. initFragment runs once per instance.
 * It reads the back-arrow, action-bar and bottom-padding arguments and creates the
 * ActionBarHelper. The lifecycle methods then drive that helper: they refresh it and start
 * flipping on resume, stop flipping on pause, and destroy it with the fragment. The scroll
 * callback is registered with the service in initFragment and removed in onDestroy.
 */
package com.heytap.store.splash.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.sdk.IOStoreSdkInitService
import com.heytap.store.config.Constants
import com.heytap.store.homeservice.IHomeCallback
import com.heytap.store.homeservice.IHomeService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.splash.helper.ActionBarHelper
import com.heytap.store.splash.view.OStoreSdkActionBarView
import com.oplus.member.R

class StoreHomeFragment : Fragment() {

    /**
     * Set before any work in initFragment and never reset, so later onViewCreated calls on the
     * same instance skip all initialisation.
     */
    private var isInit = false
    private var actionBarHelper:ActionBarHelper? = null

    /**
     * Resolved on first access and may be null, so every use goes through a null-safe call.
     */
    private val service by lazy {
        HTAliasRouter.getInstance().getService(IHomeService::class.java)
    }

    /**
     * Passes scroll events reported by the service on to onChildFragmentScrolled.
     */
    private val homeCallback: IHomeCallback = object : IHomeCallback {
        override fun onChildViewScrolled(
            activity: Activity,
            fragment: Fragment,
            child: Fragment,
            scrolledY: Int
        ) {
            this@StoreHomeFragment.onChildFragmentScrolled(fragment, child, scrolledY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.heytap_store_home_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With saved state, initialisation waits for the recovery callback. If the init service
        // cannot be found, initFragment is not called on this path. Missing keys fall back to the
        // current GlobalParams values.
        savedInstanceState?.apply {
            val channel = savedInstanceState.getString("channel",GlobalParams.APP_CHANNEL)
            val appId = savedInstanceState.getString("appId",GlobalParams.APP_ID)
            //异常恢复
            HTAliasRouter.getInstance().getService(IOStoreSdkInitService::class.java)?.selfRecovery(view.context,appId,channel){
                initFragment(view)
            }
        } ?: let {
            initFragment(view)
        }
    }

    private fun initFragment(view: View) {
        //onViewCreated 可能多次执行，防止重复初始化
        if(isInit){
            return
        }
        isInit = true
        val fragment = getStoreHomeFragment()
        // Defaults when arguments or keys are absent: no back arrow, action bar shown, zero bottom
        // padding.
        val isBackArrow = arguments?.getBoolean(Constants.ISNEED_BACKARROW, false)?:false
        val actionBar = arguments?.getBoolean(Constants.ISNEED_ACTIONBAR, true) ?: true
        val bottomPadding = arguments?.getInt(Constants.BOTTOM_PADDING,0)?:0
        // Applied as the container's bottom margin; for example, 120 gives margins (0, 0, 0, 120).
        // The container's layout params must be ConstraintLayout.LayoutParams, or the cast throws.
        if(bottomPadding!=0){
            val layoutParam = view.findViewById<FrameLayout>(R.id.heytap_store_home_container)!!.layoutParams
            (layoutParam as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, bottomPadding)
        }

        // The embedded home fragment is always told not to show an action bar, leaving only the
        // one this fragment owns.
        val args = Bundle()
        args.putBoolean(Constants.ISNEED_ACTIONBAR, false)
        fragment?.arguments = args
        // Added only when the container is empty, so a child the fragment manager already restored
        // is kept and the new instance goes unused.
        fragment?.takeIf { childFragmentManager.findFragmentById(R.id.heytap_store_home_container) == null }?.let {
            childFragmentManager.beginTransaction().add(R.id.heytap_store_home_container, it)
                .commit()
        }
        service?.addHomeCallback(homeCallback)
        // This shadows the view parameter, so from here view means the action bar view.
        val view = view.findViewById<OStoreSdkActionBarView>(R.id.heytap_store_home_tool_bar)!!
        actionBarHelper = ActionBarHelper(
            activity as Context,
            view,
            isBackArrow
        )
        // A hidden action bar still has its helper, which keeps receiving every lifecycle call.
        if (!actionBar) {
            actionBarHelper?.hideView()
        }
    }

    //获取宿主Fragment
    private fun getStoreHomeFragment(): Fragment? {
        // Returns null when detached, when there is no service, or when the service gives no
        // class. Otherwise it loads the class through the activity's class loader and calls its
        // no-argument constructor, which throws if the class has none.
        activity?.let {
            service?.let {
                it.getHomeFragment()?.let {
                    return FragmentFactory.loadFragmentClass(
                        requireActivity().classLoader,
                        it.name
                    ).getConstructor().newInstance() as Fragment
                }
            }
        }
        return null
    }

    private fun onChildFragmentScrolled(
        fragment: Fragment?,
        child: Fragment,
        scrolledY: Int
    ) {

    }

    /**
     * 系统主题切换时会回调该函数
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads the action bar data so it follows the new system theme.
        actionBarHelper?.apply { requestData()}
    }


    override fun onResume() {
        super.onResume()
        // requestData runs on every resume, not just the first, and does nothing before
        // initFragment has created the helper.
        actionBarHelper?.apply {
            requestData()
            onResume()
            startFlipping()
        }
    }

    override fun onPause() {
        super.onPause()
        actionBarHelper?.apply {
            stopFlipping()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        actionBarHelper?.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        actionBarHelper?.onDestroy()
        service?.removeHomeCallback(homeCallback)
    }

    /**
     * Saves the current global channel and app id so that, after recreation, onViewCreated can
     * pass them to selfRecovery.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //外部异常恢复时需要
        outState.putString("channel",GlobalParams.APP_CHANNEL)
        outState.putString("appId",GlobalParams.APP_ID)
        super.onSaveInstanceState(outState)
    }

}
