/*
 * Hosts the account web page in one of two modes chosen by intent extras: a non-dismissable bottom
 * sheet holding AccountPanelWebViewFragment, or a full-screen layout whose container receives
 * AccountWebViewFragment through a back-stack transaction. The intent extras become the fragment's
 * arguments in both modes. The key_is_verify_or_teenage extra, read once in onCreate, decides
 * three later behaviours: whether the window and system bars are restyled, whether the activity
 * listens for onFinishAll, and whether onActivityResult forwards results to fragments.
 */
package com.platform.account.webview.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.NavHostFragment
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.heytap.webpro.core.WebProActivity
import com.oplus.member.R
import com.platform.account.webview.fragment.AccountPanelWebViewFragment
import com.platform.account.webview.fragment.AccountWebViewFragment
import common.PanelDialogUtil
import common.SystemBarUtil
import common.WindowStyleUtil
import com.garberex.appcompat.contextutil.COUIContextUtil
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mctools.log.McLogUtil

class AccountWebViewActivity : WebProActivity() {

    /**
     * Set only in onCreate and false when the extra is missing; when true, results are forwarded
     * and the window keeps its default styling.
     */
    private var mIsVerifyOrTeenage = false

    companion object {
        private const val TAG = "AccountWebViewActivity"
    }

    /**
     * 以addToBackstack模式打开新的Fragment
     * @param activity 当前Fragment所属的Activity
     * @param fragment 需要显示的Fragment
     * @param containerViewId 放置Fragment的Id
     * @param bundle 传递的数据
     * @param needAnimation 是否需要动画
     */
    private fun showNewFragment(
        activity: FragmentActivity,
        fragment: Fragment?,
        containerViewId: Int,
        bundle: Bundle?,
        needAnimation: Boolean,
    ) {
        // A null bundle keeps whatever arguments the fragment already has, while a non-null one
        // replaces them.
        if (fragment == null) return
        if (bundle != null) {
            fragment.arguments = bundle
        }
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        try {
            if (needAnimation) {
                // Only the enter and pop-exit slots animate: the new page slides in on push and
                // out on pop, and the page beneath never animates.
                ft.setCustomAnimations(R.anim.webview_slide_in_left, 0, 0, R.anim.webview_slide_out_right)
            }
            ft.replace(containerViewId, fragment).addToBackStack(null)
            // Commits even after state is saved instead of throwing, so the transaction can be
            // lost on recreation; any other exception is printed and nothing is shown.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Outside verify or teenage mode, results stop at the activity.
        if (!mIsVerifyOrTeenage) {
            return
        }
        for (fragment in supportFragmentManager.fragments) {
            if (!fragment.isAdded) {
                McLogUtil.i(TAG, "not is Add")
                continue
            }
            // A NavHostFragment's direct children get the result instead of the host; deeper
            // nesting is not walked.
            if (fragment is NavHostFragment) {
                val navFragments = fragment.childFragmentManager.fragments
                for (fragment in navFragments) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            } else {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsVerifyOrTeenage = intent.getBooleanExtra("key_is_verify_or_teenage", false)
        if (!mIsVerifyOrTeenage) {
            if (SystemBarUtil.isStatusBarColorSupported()) {
                window.statusBarColor = Color.TRANSPARENT
            }
            if (SystemBarUtil.isNavigationBarColorSupported()) {
                // Android applies navigationBarColor only while this flag is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.navigationBarColor = COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard)
            }
            window.setBackgroundDrawable(ColorDrawable(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard)))
            WindowStyleUtil.applyWindowStyle(window, this)
        }
        com.garberex.appcompat.theme.COUIThemeOverlay.getInstance().applyThemeOverlays(this)
        val isPanel = intent.getBooleanExtra("is_panel", false)
        // The dialog fragment supplies the UI here, so no content view is set and the window stays
        // transparent behind the sheet.
        if (isPanel) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent))
            setTheme(R.style.activity_noneAnimation)
            val mainFragment = AccountPanelWebViewFragment()
            val fragment = COUIBottomSheetDialogFragment()
            // Neither back nor dragging dismisses the sheet; back presses go to the panel
            // fragment's key listener.
            fragment.isCancelable = false
            fragment.setDraggable(false)
            fragment.setMainPanelFragment(mainFragment)
            mainFragment.arguments = intent.extras
            fragment.show(supportFragmentManager, "AccountWebViewFragment")
            PanelDialogUtil.bindActivity(this, fragment)
        } else {
            setContentView(R.layout.activity_layout_ac_webview)
            // On recreation the fragment manager restores the existing fragment, so adding it
            // again would stack a duplicate.
            if (savedInstanceState == null) {
                val intent = intent
                if (intent != null) {
                    val extras = intent.extras
                    // Without extras no fragment is added and the container stays empty.
                    if (extras != null) {
                        showNewFragment(this, AccountWebViewFragment(), R.id.fragment_container_view, extras, true)
                    }
                }
            }
        }
        if (!mIsVerifyOrTeenage) {
            val observable = LiveEventBus.get("onFinishAll")
            // Any posted value other than the exact string onFinishAll is ignored.
            observable?.observe(this, { argv ->
                if ("onFinishAll" == argv) {
                    finish()
                }
            })
        }
    }
}
