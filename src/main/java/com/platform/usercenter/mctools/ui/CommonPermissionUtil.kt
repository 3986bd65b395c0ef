/*
 * Starts a runtime permission request through a caller-supplied launcher and, on OS version codes
 * below 23, also shows a subtitle popup near the top of the activity. The popup is posted to the
 * main looper, so it appears after launch has been called, and it is dismissed ten seconds later.
 */
package com.platform.usercenter.mctools.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher

import com.oplus.member.R
import com.platform.usercenter.mctools.os.McOsVersionUtil

object CommonPermissionUtil {
  /**
   * Evaluated once, when the object is first used, and not checked again on later calls.
   */
  private val isShowSubTittle: Boolean = McOsVersionUtil.getOSVersionCode() < 23
  fun launch(
    context: Context?,
    launcher: ActivityResultLauncher<String?>?,
    permission: String?,
    subTitle: String? = null
  ) {
    if (launcher == null) return
    if (isShowSubTittle && context is Activity && !subTitle.isNullOrEmpty()) {
      Handler(Looper.getMainLooper())
        .post({ showPermissionSubTitleToast(context as Activity, subTitle) })
    }
    launcher.launch(permission)
  }

  private fun showPermissionSubTitleToast(activity: Activity, content: String?) {
    val popupWindow: CommonPopupWindow = CommonPopupWindow(activity)
    popupWindow.setContentView(R.layout.mc_common_permision_sub_title)
    val textView: TextView = popupWindow.findViewById(R.id.common_toast_title)
    textView.setText(content)
    val decorView: View =
      activity.window.decorView.rootView
    // Centered horizontally, 92 dp down from the top of the window.
    popupWindow.showAtLocation(
      decorView,
      Gravity.CENTER_HORIZONTAL or Gravity.TOP,
      0,
      SizeUtils.dp2px(92f)
    )
    decorView.postDelayed(Runnable({ popupWindow.dismiss() }), 10000L)
  }
}
