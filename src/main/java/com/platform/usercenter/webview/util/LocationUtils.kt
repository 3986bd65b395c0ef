/*
 * Shows a dialog with the page's message whose OK button closes it and opens the system location
 * settings, while Cancel only closes it.
 */
package com.platform.usercenter.webview.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import com.platform.usercenter.mctools.log.McLogUtil

/** Asks the user to switch on the location service, with the page's text, and opens its settings. */
object LocationUtils {
    private const val TAG = "LocationUtils"

    fun showOpenLocationServiceDialog(activity: Activity?, content: String?) {
        // A missing or finishing activity cannot host a dialog, so the request is dropped without
        // any feedback.
        if (activity == null || activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                try {
                    // If no activity handles this settings action, startActivity throws; the
                    // exception is caught and logged so the tap does not crash the app.
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } catch (e: Exception) {
                    McLogUtil.e(TAG, "open location settings failed: " + e.message)
                }
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
