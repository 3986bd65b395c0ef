/*
 * Shows a permission explanation dialog when the context is an Activity, and does nothing for any
 * other context. The positive button records that the tip for `permission` was shown, reports a
 * PopClick event, dismisses the dialog and then runs positiveBtnAction. A negative button is added
 * only when its text is non-empty. PopView is reported once, right after the dialog is shown.
 * Clicks write the element name into the caller's reportData map itself.
 */
package com.oppo.store.web.util

import android.app.Activity
import android.content.Context
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import java.util.HashMap

/**
 *弹框展示
 */

fun showPermissionTipsDialog(
    context: Context,
    title: String,
    message: String,
    positiveBtn: String,
    positiveBtnAction: () -> Unit,
    negativeBtn: String? = null,
    negativeBtnAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
    permission: String = "",
    reportData: HashMap<String, String> = hashMapOf()
) {
    if (context is Activity) {
        val dialogBuilder = COUIAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveBtn) { dialog, _ ->
                AppConfig.getInstance().setPermissionTipsShow(permission)
                // Writing the element name into the shared map tells the two click reports apart.
                reportData[PermissionDialog.PERMISSION_TIPS_REPORT_ELEMENT_NAME] = "确定"
                StatisticsUtil.statistics(context, "", "PopClick", reportData)
                dialog.dismiss()
                positiveBtnAction.invoke()
            }
        // A null or empty negativeBtn hides the button. negativeBtnAction may still be null while
        // the button is shown, and then a click only dismisses and reports.
        if (!negativeBtn.isNullOrEmpty()) {
            dialogBuilder.setNegativeButton(negativeBtn) { dialog, _ ->
                reportData[PermissionDialog.PERMISSION_TIPS_REPORT_ELEMENT_NAME] = "取消"
                StatisticsUtil.statistics(context, "", "PopClick", reportData)
                dialog.dismiss()
                negativeBtnAction?.invoke()
            }
        }
        dialogBuilder.setCancelable(cancelable)
        dialogBuilder.create().show()
        StatisticsUtil.statistics(context, "", "PopView", reportData)
    }
}
