/*
 * Shows one popup banner near the top of an activity with the text the caller passes, and keeps it
 * in popupWindow so that a later show or dismissDialog call dismisses the previous one first.
 * Showing is delayed by 200 ms on the main looper. It is skipped entirely whenever isShowSubTittle
 * is false.
 */
package com.platform.usercenter.support.dialog

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import com.oplus.member.R
import com.platform.usercenter.mctools.os.McOsVersionUtil
import com.platform.usercenter.mctools.ui.SizeUtils
import com.platform.usercenter.store.home.widget.CommonPopupWindow

object PermissionDialogUtil {

    private var popupWindow: CommonPopupWindow? = null
    /**
     * This is computed once, when the object is first used. It is true only when McOsVersionUtil
     * reports a version code below M.
     */
    private val isShowSubTittle: Boolean = McOsVersionUtil.getOSVersionCode() < Build.VERSION_CODES.M
    fun dismissDialog() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun showDialog(context: Activity?, listStr: String?) {
        if (context != null && !TextUtils.isEmpty(listStr)) {
            if (!isShowSubTittle) {
                return
            }
            // This runs on the main thread whichever thread calls showDialog. The dismissDialog
            // inside it replaces any banner still held.
            Handler(Looper.getMainLooper()).postDelayed({
                dismissDialog()
                popupWindow = CommonPopupWindow(context)
                    .setContentView(R.layout.usercenter_ui_permision_sub_title)
                (popupWindow?.findViewById(R.id.common_toast_title) as TextView?)?.text = listStr
                // A popup cannot be shown without a window token, so it is dropped unshown here.
                if (context.window.decorView.windowToken == null) {
                    popupWindow = null
                    return@postDelayed
                }
                val rootView = context.window.decorView.rootView
                popupWindow?.showAtLocation(rootView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, SizeUtils.dp2px(92f))
            }, 200)
        }
    }
}
