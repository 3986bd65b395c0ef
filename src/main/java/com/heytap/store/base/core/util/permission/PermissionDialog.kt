package com.heytap.store.base.core.util.permission

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.platform.permission.PermissionCallback
import com.heytap.store.platform.permission.requestLocationPermissions
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

/**
 * The store's permission prompts: the "why we ask" tips card shown at the top of a page while the
 * system asks, the re-checks that ask again when a permission is missing, and the dialogs shown
 * after a refusal, which lead to the app's settings page.
 */
class PermissionDialog {

    fun showRejectStorageDialog(activity: Activity, listener: DialogInterface.OnClickListener?): Dialog =
        rejectDialog(activity, R.string.permission_reject_storage, listener)

    fun showRejectLocationDialog(activity: Activity, listener: DialogInterface.OnClickListener?): Dialog =
        rejectDialog(activity, R.string.permission_reject_location, listener)

    fun showRejectCameraDialog(activity: Activity, listener: DialogInterface.OnClickListener?): Dialog =
        rejectDialog(activity, R.string.permission_reject_camera, listener)

    fun showRejectCalenderDialog(activity: Activity, listener: DialogInterface.OnClickListener?): Dialog =
        rejectDialog(activity, R.string.permission_reject_calendar, listener)

    /** A refusal dialog with [message]; [listener] hears both buttons (the settings one after it opened them). */
    fun showCalensarDialog(activity: Activity, message: String?, listener: DialogInterface.OnClickListener?): Dialog =
        rejectDialog(activity, message ?: "", listener)

    private fun rejectDialog(activity: Activity, messageId: Int, listener: DialogInterface.OnClickListener?): Dialog =
        rejectDialog(activity, activity.getString(messageId), listener)

    private fun rejectDialog(activity: Activity, message: String, listener: DialogInterface.OnClickListener?): Dialog =
        COUIAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.permission_dialog_title))
            .setMessage(message)
            .setPositiveButton(activity.getString(R.string.permission_dialog_goto)) { dialog, which ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null))
                )
                listener?.onClick(dialog, which)
                dialog.dismiss()
            }
            .setNegativeButton(activity.getString(R.string.permission_dialog_cancel),
                listener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .create()

    companion object {
        const val PERMISSION_TIPS_REPORT_ELEMENT_NAME = "element_name"
        const val PERMISSION_TIPS_REPORT_PAGE_TITLE = "page_title"
        const val PERMISSION_TIPS_REPORT_POPUPS_TYPE = "popups_type"
        const val PERMISSION_TIPS_REPORT_POPUPS_SCENCE = "popups_scene"
        const val PERMISSION_TIPS_REPORT_POPUPS_NAME = "popups_name"

        private const val TIPS_TAG = "pf_core_permission_tips"

        /**
         * Whether the system's own permission prompt shows the app's reason; it does not here, so
         * the app adds its tips card ([addPermissionTipsView]).
         */
        @JvmStatic
        fun customDetailMsgEnabled(): Boolean = false

        /** Shows the card telling why a permission is asked ([title], [msg]) on top of [activity]. */
        @JvmStatic
        fun addPermissionTipsView(activity: Activity, title: String?, msg: String?) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            content.findViewWithTag<LinearLayout>(TIPS_TAG)?.let { content.removeView(it) }
            val padding = DisplayUtil.dip2px(activity, 12f)
            val card = LinearLayout(activity).apply {
                tag = TIPS_TAG
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                setBackgroundResource(R.color.pf_core_permission_tips_bg)
                addView(TextView(activity).apply {
                    text = title
                    setTextColor(ContextCompat.getColor(activity, R.color.pf_core_permission_tips_text))
                    paint.isFakeBoldText = true
                })
                addView(TextView(activity).apply {
                    text = msg
                    setTextColor(ContextCompat.getColor(activity, R.color.pf_core_permission_tips_text))
                })
            }
            content.addView(card, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        }

        /** The system answered a permission request: the tips card goes away. */
        @JvmStatic
        fun onRequestPermissionsResult(activity: Activity) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            content.findViewWithTag<LinearLayout>(TIPS_TAG)?.let { content.removeView(it) }
        }

        /** True when storage may be written; else asks for it under [requestCode] (showing [tips]) and gives false. */
        @JvmStatic
        @JvmOverloads
        fun reCheckStoragePermission(activity: Activity?, requestCode: Int, tips: String? = null): Boolean =
            reCheck(activity, requestCode, tips, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /** True when the location may be read; else asks for it under [requestCode] and gives false. */
        @JvmStatic
        fun reCheckLocationPermission(activity: Activity?, requestCode: Int): Boolean =
            reCheck(activity, requestCode, null,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        private fun reCheck(activity: Activity?, requestCode: Int, tips: String?, vararg permissions: String): Boolean {
            if (activity == null) return false
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) return true
            if (!tips.isNullOrEmpty() && !customDetailMsgEnabled()) {
                addPermissionTipsView(activity, activity.getString(R.string.permission_dialog_title), tips)
            }
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
            return false
        }

        /** Asks for the location with the tips card shown, and tells [callback] the answer. */
        @JvmStatic
        fun checkLocationDialog(activity: AppCompatActivity, callback: PermissionCallback) {
            if (!customDetailMsgEnabled()) {
                addPermissionTipsView(activity, activity.getString(R.string.permission_dialog_title),
                    activity.getString(R.string.permission_location_tips))
            }
            activity.requestLocationPermissions(object : PermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    onRequestPermissionsResult(activity)
                    callback.onGranted(permissions, allGranted)
                }

                override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
                    onRequestPermissionsResult(activity)
                    callback.onDenied(permissions, permanentlyDenied)
                }
            })
        }
    }
}
