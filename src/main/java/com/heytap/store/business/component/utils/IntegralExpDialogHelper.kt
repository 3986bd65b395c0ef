/*
 * One static entry point, showDialog, builds and shows an alert dialog on the given activity in a
 * single call, and nothing is kept between calls.
 */
package com.heytap.store.business.component.utils

import android.app.Activity
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.oplus.member.R

/** The dialog after a points boost was drawn: the points now available, and a way on to the boost's page. */
object IntegralExpDialogHelper {

    @JvmStatic
    fun showDialog(activity: Activity, availableScore: Int, expInfo: String) {
        // availableScore is formatted into the message resource, and the OK button only dismisses.
        val builder = COUIAlertDialogBuilder(activity)
            .setTitle(R.string.pf_heytap_business_widget_integral_exp_success)
            .setMessage(activity.getString(R.string.pf_heytap_business_widget_integral_exp_score, availableScore))
            .setNegativeButton(R.string.pf_heytap_business_widget_integral_exp_ok) { dialog, _ -> dialog.dismiss() }
        // An empty expInfo leaves the second button out, so the dialog offers only OK.
        if (expInfo.isNotEmpty()) {
            builder.setPositiveButton(R.string.pf_heytap_business_widget_integral_exp_use) { dialog, _ ->
                dialog.dismiss()
                // Dismisses first, then passes expInfo to DeeplinkHelper, which navigates from the
                // activity.
                DeeplinkHelper.navigation(activity, expInfo)
            }
        }
        builder.show()
    }
}
