/*
 * Fills a bottom-sheet panel with an AccountWebViewFragment, hiding the panel's drag handle and
 * button bar, and routes the dialog's back key to that web fragment so back navigates the web
 * page.
 */
package com.platform.account.webview.fragment

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.garberex.appcompat.panel.COUIPanelFragment
import com.oplus.member.R
import com.platform.usercenter.mctools.log.McLogUtil

class AccountPanelWebViewFragment : COUIPanelFragment() {

    companion object {
        private const val TAG = "AccountPanelWebViewFragment"
    }

    public override fun initView(view: View) {
        super.initView(view)
        draggableLinearLayout.setBackgroundColor(resources.getColor(R.color.ac_panel_global_bg))
        //默认的拖动条
        draggableLinearLayout.dragView.visibility = View.GONE
        draggableLinearLayout.btnBarLayout.visibility = View.GONE
        val webViewFragment = AccountWebViewFragment()
        // requireArguments throws IllegalStateException when no arguments were set; it returns
        // this panel's own bundle, so is_panel is written into it and both fragments share one
        // Bundle.
        val params = requireArguments()
        params.putBoolean("is_panel", true)
        webViewFragment.arguments = params
        val iDialogInterface = DialogInterface.OnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                if (event.action == KeyEvent.ACTION_UP) {
                    webViewFragment.checkWebViewBack()
                }
            }
            false
        }
        setDialogOnKeyListener(iDialogInterface)
        val fragmentManager: FragmentManager = childFragmentManager
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        try {
            // Added to the child back stack inside the panel's content area; a failed commit is
            // only logged.
            ft.replace(contentResId, webViewFragment).addToBackStack(null)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            McLogUtil.i(TAG, e.message)
        }
    }
}
