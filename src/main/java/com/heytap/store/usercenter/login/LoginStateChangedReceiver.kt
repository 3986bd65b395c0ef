package com.heytap.store.usercenter.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.heytap.store.usercenter.OStoreUserCenterProxy

/**
 * Listens to the account's login and logout broadcasts and hands them to OStoreUserCenterProxy,
 * which syncs the store's login state and tells its listeners.
 */
class LoginStateChangedReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_ACCOUNT_LOGIN = "com.usercenter.action.receiver.account_login"
        const val ACTION_ACCOUNT_LOGOUT = "com.heytap.usercenter.account_logout"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            ACTION_ACCOUNT_LOGIN -> OStoreUserCenterProxy.instance.notifyLogin()
            ACTION_ACCOUNT_LOGOUT -> OStoreUserCenterProxy.instance.notifyLoginOut()
        }
    }

    fun reg(context: Context) {
        val filter = IntentFilter()
        filter.addAction(ACTION_ACCOUNT_LOGIN)
        filter.addAction(ACTION_ACCOUNT_LOGOUT)
        context.registerReceiver(this, filter)
    }

    fun unReg(context: Context) {
        context.unregisterReceiver(this)
    }
}
