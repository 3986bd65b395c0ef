/*
 * Listens for account logout broadcasts and logs each action it receives. It matches the action
 * against three logout strings, two of which share one branch, and no branch takes any further
 * step.
 */
package com.oplus.member.user.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.heytap.store.platform.tools.LogUtils

/**
 * HeyTap SDK 登出接收器
 */
class HeyTapAccountSdkReceiver : BroadcastReceiver() {
    companion object {
        private const val LOGOUT_ACTION = "com.heytap.usercenter.account_logout"

        private const val LOGOUT_ACTION_OTHER = "com.oppo.usercenter.account_logout"
        private const val LOGOUT_ACTION_MSP = "com.heytap.msp.usercenter.account_logout"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action returns before anything is logged.
        intent ?: return
        val action = intent.action ?: return
        LogUtils.e("HeyTapAccountSdkReceiver store :action:$action")
        when (action) {
            // The heytap and oppo logout actions are handled together; the msp action has its own
            // branch.
            LOGOUT_ACTION, LOGOUT_ACTION_OTHER -> {

            }
            LOGOUT_ACTION_MSP -> {

            }
        }
    }
}
