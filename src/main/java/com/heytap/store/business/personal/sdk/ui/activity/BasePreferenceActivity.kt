/*
 * Base screen that hosts one preference fragment, supplied by a subclass, inside a frame layout
 * below an app bar, with an empty view model and no loading view. When the activity's
 * fragment-creation hook runs, the subclass fragment is added to the frame. When the toolbar is
 * set up, the standard toolbar layout is hidden and the frame's top padding is adjusted so content
 * sits below the app bar. isImmersiveMode reports whether the window currently hides system bars.
 */
package com.heytap.store.business.personal.sdk.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.vm.EmptyBaseVModel
import com.heytap.store.business.personal.sdk.databinding.PfPersonalSdkBasePreferenceLayoutBinding
import com.heytap.store.platform.tools.BarUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FragmentUtils
import com.oplus.member.R
import com.heytap.store.util.ThemeUtil

abstract class BasePreferenceActivity : StoreBaseActivity<EmptyBaseVModel, PfPersonalSdkBasePreferenceLayoutBinding>() {
    override fun createViewModel(): EmptyBaseVModel = EmptyBaseVModel()

    override val needLoadingView: Boolean = false

    override val layoutId: Int = R.layout.pf_personal_sdk_base_preference_layout

    override val needAppBar: Boolean = true

    private fun initView(){
        // getPreferenceFragment is asked for the fragment at this moment; onCreateActivityFragment
        // is the only caller here.
        FragmentUtils.add(supportFragmentManager, getPreferenceFragment(), R.id.base_preference_frame_layout)
    }

    abstract fun getPreferenceFragment(): Fragment

    /**
     * 是否沉浸式
     */
    fun isImmersiveMode(): Boolean{
        // True if any one of the fullscreen, hide-navigation or sticky-immersive flags is set; for
        // example, a value with only HIDE_NAVIGATION set still returns true.
        val uiVisibility = window.decorView.systemUiVisibility
        return ((uiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN)
                || ((uiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                || ((uiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onCreateActivityFragment() {
        initView()
    }

    override fun onInitToolBar(appbarLayout: AppBarLayout?, toolbar: COUIToolbar?) {
        super.onInitToolBar(appbarLayout, toolbar)
        // Null-safe, so nothing happens if the action bar view or its binding is absent.
        actionBarView?.dataBinding?.baseToolbarLayout?.visibility = View.GONE
        // Stays 0 in night mode, so the status bar height is only added back in day mode.
        var statusBarHeight = 0
        if (!ThemeUtil.isNightMode(this)){
            statusBarHeight = DisplayUtil.getStatusBarHeight(this)
            // The check repeats inside the non-night branch, so it is false here.
            SystemUiHelper.setStatusBarDarkMode(ThemeUtil.isNightMode(this), this)
        }
        // Top padding is the measured app bar height minus BarUtils' status bar height plus
        // statusBarHeight. With a 200px app bar and a 60px status bar, day mode gives
        // 200−60+60=200 and night mode gives 140. Left, right and bottom padding stay unchanged.
        binding.basePreferenceFrameLayout.setPadding(binding.basePreferenceFrameLayout.paddingLeft, (appbarLayout?.measuredHeight ?: 0) - BarUtils.getStatusBarHeight() + statusBarHeight,
            binding.basePreferenceFrameLayout.paddingRight, binding.basePreferenceFrameLayout.paddingBottom)
    }
}
