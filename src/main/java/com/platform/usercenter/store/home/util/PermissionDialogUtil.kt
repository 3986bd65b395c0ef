/*
 * Shows a single popup with a message near the top of an activity, only on Android versions below
 * 12. The shared popupWindow field holds the current popup, so dismissDialog and each new show
 * close the previous one first.
 */
package com.platform.usercenter.store.home.util

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import com.platform.usercenter.store.home.widget.CommonPopupWindow

object PermissionDialogUtil {

    private var popupWindow: CommonPopupWindow? = null //记录PopupWindow变量
    /**
     * Fixed when the object loads: true below API 31.
     */
    private val isShowSubTittle: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S //31

    /**
     * 收起弹窗
     */
    fun dismissDialog() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * 展示副标题弹窗
     */
    fun showDialog(activity: Activity?, message: String?) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return
        }
        //小于12才支持 副标题
        if (!isShowSubTittle) return
        // Posting to the main looper lets callers use this from any thread, and closing the old
        // popup inside the posted block keeps it on the same thread as the new one.
        Handler(Looper.getMainLooper()).post {
            dismissDialog()
            popupWindow = CommonPopupWindow(activity).setContentView(R.layout.uc_store_permision_sub_title)
            popupWindow?.findViewById<TextView>(R.id.common_toast_title)?.let {
                it.text = message
            }
            val contentView: View = activity.window.decorView.rootView
            // Anchored to the window's root view, centred horizontally and 92 dp from the top.
            popupWindow?.showAtLocation(contentView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, SizeUtils.dp2px(92f))
        }
    }
}
