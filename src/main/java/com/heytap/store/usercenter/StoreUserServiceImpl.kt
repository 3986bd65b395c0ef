package com.heytap.store.usercenter

import android.content.Context
import com.heytap.store.usercenter.login.ILoginCallback

/**
 * IStoreUserService over the host's account, as registered through OStoreUserCenterProxy.
 * Registered in the store's route tables under /usercenter/service.
 */
class StoreUserServiceImpl : IStoreUserService {

    private val proxy: OStoreUserCenterProxy
        get() = OStoreUserCenterProxy.instance

    override fun init(context: Context?) {
    }

    override fun getToken(): String = proxy.userToken

    override fun getAccount(): AccountInfo = AccountInfo(ssoid = proxy.ssoid, isChildAccount = proxy.isChildAccount)

    override fun isLogin(needLogin: Boolean, loginCallBack: LoginCallBack?, isForceLogin: Boolean): Boolean {
        val callback = loginCallBack?.let {
            object : ILoginCallback<String> {
                override fun onLoginSuccessed(data: String?) {
                    it.loginSuccess(getAccount())
                }

                override fun onLoginFailed() {
                    it.loginFailed()
                }
            }
        }
        return proxy.isLogin(needLogin, callback, isForceLogin)
    }

    override fun addLoginStateChangeListener(listener: LoginStateChangeListener) {
        proxy.addLoginStateChangeListener(listener)
    }

    override fun removeLoginStateChangeListener(listener: LoginStateChangeListener) {
        proxy.removeLoginStateChangeListener(listener)
    }
}
