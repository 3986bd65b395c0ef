/*
 * A task that opens the given deep link from the Activity and then continues the task chain.
 */
package com.heytap.store.business.reserve.util.action

import android.app.Activity
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.platform.tools.task.IActionTask

class JumpActionTask(val context: Activity, private val jumpUrl: String?): IActionTask {
    override fun execute(next: () -> Unit) {
        DeeplinkHelper.navigation(context, jumpUrl)
        // next runs once the navigation call returns, with no check on whether jumpUrl was null.
        next.invoke()
    }
}
