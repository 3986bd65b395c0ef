/*
 * A task that shows its message as a toast on the application context and then calls next.
 */
package com.heytap.store.business.reserve.util.action

import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.task.IActionTask

class ToastActionTask(private val msg: String?): IActionTask {

    override fun execute(next: () -> Unit) {
        // A null or empty message skips the toast, but both branches invoke next, so the chain
        // continues either way.
        if (msg.isNullOrEmpty()) {
            next.invoke()
        } else {
            ToastUtil.show(ContextGetterUtils.getApp(), msg)
            next.invoke()
        }
    }

}
