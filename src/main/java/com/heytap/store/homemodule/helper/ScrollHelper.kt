/*
 * Handles how the root home page reacts to its child pages. It recolours the tab strip, fades the
 * top bar while the shown child refreshes, and records the vertical scroll of the shown child.
 * Both child callbacks first look up the fragment at the selected tab through the pager's
 * HomeRootPagerAdapter. They act only when the caller is that exact instance, so events from other
 * pages are ignored and answered with false. The app-bar thresholds are read from dimension
 * resources on first use.
 */
package com.heytap.store.homemodule.helper

import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.home.databinding.PfHomeRootFragmentLayoutBinding
import com.heytap.store.homemodule.adapter.HomeRootPagerAdapter
import com.heytap.store.homemodule.view.HomeCustomTabView

internal class ScrollHelper(private val binding: PfHomeRootFragmentLayoutBinding) {
    private var tabTransYProgress = 0f

    private val scrollRecord = ChildScrollRecord()

    /**
     * Read in pixels the first time it is accessed, then kept for the lifetime of this helper.
     */
    val appBarChangeThreshold: Float by lazy {
        val res = binding.root.resources
        res.getDimension(com.oplus.member.R.dimen.pf_home_appbar_change_threshold)
    }

    val appBarElementChangeThreshold: Float by lazy {
        val res = binding.root.resources
        res.getDimension(com.oplus.member.R.dimen.pf_home_appbar_element_change_threshold)
    }

    /**
     * One and a half times the element threshold, so an element threshold of 100px gives 150px.
     */
    private val appBarTransparentChangeThresholds: Float by lazy {
        appBarElementChangeThreshold * 1.5f
    }

    /**
     * True picks the light normal/selected colour pair and the light style; false picks the dark
     * pair.
     */
    fun updateCustomTabTextColor(enable: Boolean) {
        if (enable) {
            updateCustomTabTextColor(
                com.oplus.member.R.color.pf_home_tab_normal_color_light,
                com.oplus.member.R.color.pf_home_tab_selected_color_light,
                true)
        } else {
            updateCustomTabTextColor(
                com.oplus.member.R.color.pf_home_tab_normal_color_dark,
                com.oplus.member.R.color.pf_home_tab_selected_color_dark,
                false)
        }
    }

    /**
     * Tabs that are missing, or whose custom view is not a HomeCustomTabView, are skipped without
     * error.
     */
    private fun updateCustomTabTextColor(@ColorRes normalColorRes: Int, @ColorRes selectedColorRes: Int, isLightStyle: Boolean) {
        val tabCount = binding.rootTabLayout.tabCount
        for (index in 0 until tabCount) {
            val tab = binding.rootTabLayout.getTabAt(index)
            (tab?.customView as? HomeCustomTabView)?.setTabNormalColorResId(binding.rootTabLayout, normalColorRes, selectedColorRes, isLightStyle)
        }
    }

    fun onTransYProgressChanged(progress: Float) {
        if (progress == tabTransYProgress) {
            return
        }
        tabTransYProgress = progress
    }

    fun onChildRefresh(child: Fragment, refreshProgress: Float) : Boolean {
        val adapter = binding.rootViewPager.adapter
        if (adapter !is HomeRootPagerAdapter) {
            return false
        }
        val selectedFragment = adapter.getFragmentAt(binding.rootTabLayout.selectedTabPosition)
        if (selectedFragment == null) {
            return false
        }
        if (child !== selectedFragment) {
            return false
        }
        if (!AppConfig.getInstance().sdkEnv) {
            // Alpha falls as the pull grows. A progress of 0.25 gives 0.75, and the bar stays
            // visible. A progress of 1 or more gives 0 or less, and the bar is set to GONE. In the
            // SDK environment this step is skipped, but the call still returns true.
            val alpha = 1.0f - refreshProgress
            binding.rootTopBarLayout.alpha = alpha
            binding.rootTopBarLayout.visibility = if (alpha > 0) View.VISIBLE else View.GONE
        }
        return true
    }

    fun onChildScrollVertically(child: Fragment, totalDy: Int, checkChangeAppBarStyle: Boolean) : Boolean {
        val adapter = binding.rootViewPager.adapter
        if (adapter !is HomeRootPagerAdapter) {
            return false
        }
        val selectedFragment = adapter.getFragmentAt(binding.rootTabLayout.selectedTabPosition)
        if (selectedFragment == null) {
            return false
        }
        if (child !== selectedFragment) {
            return false
        }
        scrollRecord.update(child, totalDy)
        return true
    }
}
