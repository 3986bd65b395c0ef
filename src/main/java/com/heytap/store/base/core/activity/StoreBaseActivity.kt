/*
 * Base activity for store screens that builds a shared window shell before handing control to
 * subclasses. onCreate fixes the order: enter transition and timestamp, system bar and background
 * colours by night mode, network listener registration, the base layout with an optional action
 * bar, the subclass layout inflated through data binding, a fragment container, then either a
 * bound loading/state layout or the content straight away, and finally onCreateActivityFragment.
 * Network connect events reach subclasses through the netWorkChangeStatus hooks. onDestroy records
 * stay time and unregisters the listener. Closing goes through finish, which BackViewHelper may
 * intercept and which adds the close animation only when needTransparentAnim holds.
 */
package com.heytap.store.base.core.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.garberex.appcompat.toolbar.COUIToolbar
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.google.android.material.appbar.AppBarLayout
import com.heytap.store.base.core.BR
import com.heytap.store.base.core.callback.CallBack
import com.heytap.store.base.core.callback.JumpFromOutSideCall
import com.heytap.store.base.core.dpback.BackViewHelper
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.state.IStateViewHelper
import com.heytap.store.base.core.state.StateViewHelper
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.widget.view.BaseActionBar
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelActivity
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.heytap.store.platform.tools.postDelayed

import com.oplus.member.R

import com.readystatesoftware.systembartint.SystemBarTintManager

import com.heytap.store.util.ThemeUtil

/**
 * VM is the view model bound into the layout as BR.data, and T is the binding type of layoutId;
 * all state view calls go to one StateViewHelper per activity.
 */
abstract class StoreBaseActivity<VM : BaseViewModel?, T : ViewDataBinding> : ViewModelActivity<VM>(), CallBack, JumpFromOutSideCall, IStateViewHelper by StateViewHelper(), DefaultHardwareBackBtnHandler {
    /**
     * appBar and toolbar are getters over actionBarView, so both are null when needAppBar is false
     * or the action bar failed to build.
     */
    open fun startScaleRange(toolbarCollapsedAlpha: Float) {
            if (appBar != null && toolbar != null) {
                val barHeight = appBar!!.measuredHeight
            }
        }

    /**
     * Set in onCreate; onDestroy subtracts it from the current time to get pageStayTime.
     */
    var enterTime: Long = 0
    var pageViewType: String = "enter"
    var pageLoadTime: Long = 0
    var pageStayTime: Long = 0
    /**
     * Created in onCreate after setStatusBarTint and passed to SystemUiHelper with the background
     * colour.
     */
    var mSystemBarTintManager: SystemBarTintManager? = null
    var actionBarView: BaseActionBar? = null
    /**
     * Root view that holds the subclass layout and, added after it, the fragment container.
     */
    private var activityContainer: ViewGroup? = null

    /**
     * Makes the back view show only on the first window focus gain of this activity.
     */
    private var isShowReturnView = false
    /**
     * Copied from the "isBackClose" string extra in onCreate; null when the extra is absent.
     */
    private var isBackClose: String? = null
    /**
     * Read once when the activity is built, defaulting to true when the key is missing; it picks
     * both the open and close transitions.
     */
    open val needTransparentAnim: Boolean = SPUtils.getBoolean("need_transparent_anim", true)
    /**
     * Assigned only when data binding inflation succeeds; after the fallback plain inflation it
     * stays uninitialized and any read throws.
     */
    lateinit var binding: T

    override fun finish() {
        // An intercepted back returns early and leaves the activity open.
        if (BackViewHelper.getInstance().backIntercept()) {
            return
        }
        // The isFinishing check keeps a second finish call from running super.finish and the
        // animation again.
        if (!isFinishing) {
            super.finish()
            if (needTransparentAnim) {
                overridePendingTransition(R.anim.store_close_slide_enter, R.anim.coui_close_slide_exit)
            }
        }
    }

    /**
     * Reads the version by reflection and returns 0 on any failure, including a missing class or
     * method or a result that is not an Int.
     */
    open fun getColorOSVersion(): Int {
        var romVersion = 0
        try {
            val clz = Class.forName("com.color.os.ColorBuild")
            val method = clz.getDeclaredMethod("getColorOSVERSION")
            romVersion = method.invoke(clz) as Int
        } catch (e: Exception) {
            Log.e("RomVersionUtil", "getRomVersionCode failed. error = " + e.message)
        }
        return romVersion
    }

    override fun reload() {
        // Runs the CallBack interface's default reload.
        super<CallBack>.reload()
    }

    override fun isActivityStartForOutsideCall(): Boolean {
        return isStartFromOutSide
    }

    /**
     * Called from onCreate with the launch intent, which may be null; the base version does
     * nothing.
     */
    override fun isJumpFromOutside(intent: Intent?) {
    }

    override fun getJumpUrl(): String? {
        return BackViewHelper.backAPPDeepLink
    }

    private var isStartFromOutSide: Boolean = false

    protected open val isOnResumeMatchDeepLink: Boolean
        get() = true

    private fun setNavBarColor(window: Window, @ColorInt color: Int) {
            // navigationBarColor only takes effect with this flag set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = color
        }

    private fun setStatusBarLightMode(window: Window, isLight: Boolean) {
            val decorView = window.decorView
            val newVis = decorView.systemUiVisibility
            // Only the light status bar bit changes; all other visibility flags are kept.
            decorView.systemUiVisibility = if (isLight) {
                newVis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                newVis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

    protected var simpleNetworkInfo: SimpleNetworkInfo? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; disconnects are ignored and only
     * connects are forwarded.
     */
    val networkObserver: OnNetworkStatusChangedListener? = object : OnNetworkStatusChangedListener {

        override fun onDisconnected() {

        }

        override fun onConnected(info: SimpleNetworkInfo?) {
            // The field is stored before the hook runs so subclasses can read it there.
            simpleNetworkInfo = info
            netWorkChangeStatus(simpleNetworkInfo)
        }

    }

    protected open fun netWorkChangeStatus(simpleNetworkInfo: SimpleNetworkInfo?) {
        if (simpleNetworkInfo != null) {
            // The no-argument hook runs only for non-null info whose isAvailable() is true; a null
            // result counts as false.
            if (simpleNetworkInfo.isAvailable() == true) netWorkChangeStatus()
        }
    }

    open fun netWorkChangeStatus() {

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.actionbar_menu_icon, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home item goes through onBackPressed, and the item still reaches super, whose
            // result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    open fun initSystemUI() {
        val isLightMode: Boolean = !ThemeUtil.isNightMode(this)
        // 设置状态栏部分字体颜色和图标颜色
        val decor: View = window.decorView
        // Replaces the whole flag set instead of OR-ing it in; dark mode keeps only the fullscreen
        // layout flag, so the light status and navigation bar bits are cleared.
        decor.systemUiVisibility = if (isLightMode) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Refreshes DisplayUtil's stored full-screen height on every configuration change.
        DisplayUtil.updateFullScreenHeightByConfigChange(0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !isShowReturnView) {
            val helper = BackViewHelper()
            helper.showBackView(this)
            isShowReturnView = true
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (needTransparentAnim) {
            // The enter transition is requested before super.onCreate, and enterTime is taken
            // before any setup work.
            overridePendingTransition(R.anim.coui_open_slide_enter, R.anim.store_open_slide_exit)
        }
        enterTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the light status bar flag is set on the decor view first.
        setStatusBarTint(this)
        NetworkUtils.registerNetworkStatusChangedListener(networkObserver)
        mSystemBarTintManager = SystemBarTintManager(this)
        val intent = intent
        if (intent != null) {
            isBackClose = intent.getStringExtra("isBackClose")
        }
        isJumpFromOutside(intent)
        // Dark mode uses #050505 and light mode #f5f5f5 for the decor, the status bar and the
        // action bar alike.
        val isDarkMode: Boolean = ThemeUtil.isNightMode(this)
        if (isDarkMode) {
            window.decorView?.setBackgroundColor(Color.parseColor("#050505"))
            SystemUiHelper.setStatusBarWebView(this, mSystemBarTintManager, 1f, "#050505")
        } else {
            window.decorView?.setBackgroundColor(Color.parseColor("#f5f5f5"))
            SystemUiHelper.setStatusBarWebView(this, mSystemBarTintManager, 1f, "#f5f5f5")
        }

        // The base layout must hold activity_root_layout, which is looked up below.
        setContentView(R.layout.pf_core_base_activity_layout)
        if (needAppBar) {
            // Errors here are swallowed: a failed constructor leaves actionBarView null, but a
            // failed init leaves it set with partial setup.
            try {
                actionBarView = BaseActionBar(this)

                if (isDarkMode) {
                    actionBarView?.dataBinding?.root?.setBackgroundColor(Color.parseColor("#050505"))
                } else {
                    actionBarView?.dataBinding?.root?.setBackgroundColor(Color.parseColor("#f5f5f5"))
                }

                actionBarView?.init {
                    // Subclasses receive the app bar and toolbar here through onInitToolBar.
                    onInitToolBar(
                        appBar, toolbar
                    )
                }
            } catch (e: Exception) {
            }
        }
        activityContainer = findViewById<ViewGroup>(R.id.activity_root_layout)
        try {
            // Inflates with attach set to true into the container; on any exception the layout is
            // inflated again without binding.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                layoutId, activityContainer, true
            )
            binding.setVariable(
                BR.data,
                viewModel
            )
        } catch (exception: Exception) {
            LayoutInflater.from(this).inflate(layoutId, activityContainer, true)
        }

        // Added after the subclass layout, so it is the last child and draws above it.
        val fragmentView =
            LayoutInflater.from(this).inflate(R.layout.pf_core_fragment_container, null)
        val fragmentContainerView = fragmentView as ViewGroup
        activityContainer?.addView(
            fragmentContainerView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        if (needLoadingView) {

            // Uses the contentLayoutId view when it exists inside the container; if the id is null
            // or not found, the fragment container is used, while the flag passed below still
            // reflects only whether an id was given.
            val contentViewGroup = contentLayoutId?.let { layoutId ->
                activityContainer?.findViewById<ViewGroup?>(layoutId)
            } ?: fragmentContainerView
            // A subclass-supplied action wins; the default is filled in only when none is set.
            if (mStateClickAction == null) {
                mStateClickAction = getDefaultStateClickAction()
            }
            bindStateLayout(
                contentViewGroup,
                scene,
                stateBgColor,
                mStateClickAction,
                contentLayoutId != null,
                isStateViewFullScreenCenter
            )
            // Loading stays visible until the subclass calls showActivityContentView.
            showLoadingView()
        } else {
            showActivityContentView()
        }

        // Runs last, so the fragment container already exists when subclasses add fragments.
        onCreateActivityFragment()
    }

    open val contentLayoutId: Int? = null
    open val isStateViewFullScreenCenter: Boolean = false
    open var loadingBgColorResourceId: Int? = null
    open var loadingIsBgTransparent: Boolean = false
    open var stateBgColor: Int = -1
    open var mStateClickAction: ((String, String) -> Unit)? = null

    /**
     * 覆写这个接口实现添加Fragment事务
     */
    abstract fun onCreateActivityFragment()

    /**
     * 子类按需调整actionbar参数
     */
    protected open fun onInitToolBar(layout: AppBarLayout?, toolbar: COUIToolbar?) {}

    /**
     * 设置contentView的布局id
     *
     * @return layoutId
     */
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * 返回手势关闭页面
     *
     */
    override fun onBackPressed() {
        // If the first finish throws, finish is tried once more, and a second exception
        // propagates.
        try {
            finish()
        } catch (e: Exception) {
            finish()
        }
    }

    open fun onBackWidthNewIntent(intent: Intent) {

    }

    override fun getResources(): Resources {
        // Every resource lookup in this activity goes through StoreResources wrapping the base
        // resources.
        return StoreResources
            .getCustomResources(super.getResources())
    }

    //是否需要appbar
    abstract val needAppBar: Boolean

    //是否需要进资源视图
    abstract val needLoadingView: Boolean

    private fun getDefaultStateClickAction(): (String, String) -> Unit {
        // A click on the state view shows loading again, then reloads after 100 * 5 = 500 ms.
        return { _, _ ->
            showLoadingView()
            postDelayed(100 * 5L) {
                reload()
            }
        }
    }

    override fun onDestroy() {
        pageViewType = "leave"
        // For example, entering at 10,000 ms and being destroyed at 25,000 ms gives a stay time of
        // 15,000 ms.
        pageStayTime = System.currentTimeMillis() - enterTime
        if (networkObserver != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkObserver)
        }
        // Back-view state for this activity is cleared before super.onDestroy.
        BackViewHelper.clear(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionDialog handles the result after the framework callback.
        PermissionDialog.onRequestPermissionsResult(this)
    }


    open val appBar: AppBarLayout?
            /**
             * 获取appbarLayout
             *
             * @return 返回View
             */
            get() {
                // The safe cast yields null when there is no action bar or its root is not an
                // AppBarLayout.
                return actionBarView?.dataBinding?.root as? AppBarLayout
            }

    open val toolbarTitle: TextView?
        /**
         * 获取titlebar控件
         * 只获取通用的ToolBar
         *
         * @return 返回View
         */
        get() {
            // Only the shared title layout's root is returned, and only when that root is a
            // TextView.
            return actionBarView?.titleDataBinding?.root as? TextView
        }

    open val webBrowserBackTitle: TextView?
        get() {
            return actionBarView?.dataBinding?.webBrowerBackTitel
        }

    open val toolbar: COUIToolbar?
        get() {
            if (actionBarView != null) {
                // Null whenever no action bar was created.
                return actionBarView?.dataBinding?.tb
            }
            return null
        }

    open val scene: String
        get() {
            // The empty default is passed to bindStateLayout as the scene.
            return ""
        }

    override fun invokeDefaultOnBackPressed() {
        // React Native calls this for its default back handling, which skips this class's
        // onBackPressed override.
        super.onBackPressed()
    }

    fun showActivityContentView() {
        // The loading view exists only when the state layout was bound in onCreate, so it is
        // hidden only then.
        if (needLoadingView) {
            hideLoadingView()
        }
        showContentView()
    }

    open fun setStatusBarTint(activity: Activity) {
        getColorOSVersion()
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = activity.window.decorView as ViewGroup
        // Adds the light status bar bit and keeps the other flags, so status bar icons are dark on
        // this window.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
