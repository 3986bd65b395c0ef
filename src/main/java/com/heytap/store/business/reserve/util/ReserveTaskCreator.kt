/*
 * Turns a reservation action entity into an executable task, chosen by the entity's action string.
 */
package com.heytap.store.business.reserve.util

import android.app.Activity
import com.heytap.store.business.reserve.entity.ReserveActionEntity
import com.heytap.store.business.reserve.util.action.ToastActionTask
import com.heytap.store.platform.tools.task.IActionTask

object ReserveTaskCreator {

    fun getActionTask(context: Activity, action: ReserveActionEntity): IActionTask? {
        var task: IActionTask? = null
        // Only "toast" is matched, and it builds a ToastActionTask from actionInfo; any other
        // action string returns null, so callers must handle a missing task.
        when (action.action) {
            "toast" -> {
                task = ToastActionTask(action.actionInfo)
            }
        }
        return task
    }

}
