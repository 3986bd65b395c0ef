/*
 * Decides whether a permission tip is needed and shows the permission explanation dialog,
 * reporting its view and clicks to statistics. The title and message come from channel resources,
 * with the message chosen by the permission's type. A positive click records the tip as shown in
 * AppConfig before running the caller's action.
 */
package com.heytap.store.base.core.util.dialog

import android.app.Activity
import android.content.Context
import com.afollestad.assent.Permission
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.config.ChannelResourceManager
import com.heytap.store.base.core.permission.OStorePermissionManager
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.permission.PermissionDialog

/**
 * 是否需要显示权限框
 */
fun isNeedSDKPermissionTip(permission: String): Boolean {
    // Outside the SDK environment, no tip is ever needed.
    return if (AppConfig.getInstance().sdkEnv) {
        AppConfig.getInstance().isNeedShowPermissionTips(permission)
    } else {
        false
    }
}

/**
 * 权限提示弹框
 */
fun showPermissionTipsDialog(
    context: Context,
    permission: Permission,
    positiveBtn: String,
    positiveBtnAction: () -> Unit,
    negativeBtn: String? = null,
    negativeBtnAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
    permissionString: String = "",
    reportData: HashMap<String, String> = HashMap()
) {
    // A context that is not an Activity shows nothing and reports nothing.
    if (context is Activity) {
        val permissionType = OStorePermissionManager.getPermissionType(permission)
        val title = ChannelResourceManager.getPermissionTipsDialogTitle(context)
        val msg = ChannelResourceManager.getPermissionTipsDialogMessage(context, permissionType)
        val builder = COUIAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(positiveBtn) { dialog, _ ->
                AppConfig.getInstance().setPermissionTipsShow(permissionString)
                // reportData is the caller's own map, so it keeps this element name after the
                // click.
                reportData[PermissionDialog.PERMISSION_TIPS_REPORT_ELEMENT_NAME] = "确定"
                StatisticsUtil.statistics(context, "", "PopClick", reportData)
                dialog.dismiss()
                positiveBtnAction.invoke()
            }
        // A null or empty label leaves out the negative button.
        if (!negativeBtn.isNullOrEmpty()) {
            builder.setNegativeButton(negativeBtn) { dialog, _ ->
                reportData[PermissionDialog.PERMISSION_TIPS_REPORT_ELEMENT_NAME] = "取消"
                StatisticsUtil.statistics(context, "", "PopClick", reportData)
                dialog.dismiss()
                negativeBtnAction?.invoke()
            }
        }
        // No cancel listener is set. Dismissing the dialog with back or an outside touch reports
        // nothing and runs neither action.
        builder.setCancelable(cancelable)

        builder.create().show()
        // This is sent right after show, so it carries only the fields the caller put in
        // reportData, never a click's element name.
        StatisticsUtil.statistics(context, "", "PopView", reportData)
    }
}
