package com.heytap.store.usercenter

/**
 * Outcome of IStoreUserService.isLogin: the signed-in account, or no login.
 */
interface LoginCallBack {

    fun loginSuccess(account: AccountInfo)

    fun loginFailed()
}
