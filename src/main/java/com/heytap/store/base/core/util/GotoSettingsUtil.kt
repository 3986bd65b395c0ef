package com.heytap.store.base.core.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.heytap.store.platform.tools.FirstInNotifyUtil

/** Opens this app's pages of the system settings. */
object GotoSettingsUtil {

    private fun start(context: Context?, intent: Intent) {
        val ctx = context ?: return
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { ctx.startActivity(intent) }
    }

    /** The app's details page (permissions and more). */
    @JvmStatic
    fun goToSettings(context: Context?) {
        val ctx = context ?: return
        start(ctx, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ctx.packageName, null)))
    }

    @JvmStatic
    fun goToPermission(context: Context?) = goToSettings(context)

    @JvmStatic
    fun goIntentSetting(context: Context?) = goToSettings(context)

    /** The notification settings while notifications are off, else the app's details page. */
    @JvmStatic
    fun goToSettingsWithPushCheck(context: Context?) {
        if (context != null && !FirstInNotifyUtil.isNotificationEnabled(context)) {
            FirstInNotifyUtil.goToSettings(context)
        } else {
            goToSettings(context)
        }
    }
}
