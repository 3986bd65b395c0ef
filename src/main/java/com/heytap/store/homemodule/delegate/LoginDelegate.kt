package com.heytap.store.homemodule.delegate

import android.os.Bundle
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginStateChangeListener

/**
 * Tells the page when the account signs in or out (the store's account service, through the router),
 * so that it loads its data again for the new user (the listener gets true on sign-in, false on
 * sign-out).
 */
class LoginDelegate(delegateEnv: DelegateEnv) : IHomeSubFragmentDelegate(delegateEnv) {
    private var onRefreshListener: ((Boolean) -> Unit)? = null

    /** The statistics user id the shown data was loaded for; null before the first answer. */
    private var loadedDistinctId: String? = null

    private val loginStateChangeListener = object : LoginStateChangeListener {
        override fun onLoginSuccess() {
            onRefreshListener?.invoke(true)
        }

        override fun onLogout() {
            onRefreshListener?.invoke(false)
        }
    }

    fun setOnRefreshListener(listener: (Boolean) -> Unit) {
        onRefreshListener = listener
    }

    /**
     * Called when the page's data arrives. If the user id changed since the previous answer
     * without a sign-in or sign-out reaching this page, the page loads again for the new user.
     */
    fun checkDistinctId() {
        val distinctId = StatisticsUtil.getDistinctId() ?: ""
        val previous = loadedDistinctId
        loadedDistinctId = distinctId
        if (previous != null && previous != distinctId) {
            onRefreshListener?.invoke(distinctId.isNotEmpty())
        }
    }

    override fun initArgs(args: Bundle) {}

    override fun onViewCreated() {
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            ?.addLoginStateChangeListener(loginStateChangeListener)
    }

    override fun onDestroy() {
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            ?.removeLoginStateChangeListener(loginStateChangeListener)
    }
}
