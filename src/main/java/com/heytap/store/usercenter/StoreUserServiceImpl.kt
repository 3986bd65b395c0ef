/*
 * Implements the store's account service by handing each call to the OStoreUserCenterProxy
 * singleton. Login checks wrap the caller's LoginCallBack in an ILoginCallback whose success
 * rebuilds the account from the proxy's current ssoid and child flag. Teenage verification goes
 * through the account SDK's AcVerifyAgent with the current token.
 */
package com.heytap.store.usercenter

import android.app.Activity
import android.content.Context
import com.heytap.store.usercenter.login.ILoginCallback
import com.platform.usercenter.sdk.verifysystembasic.AcVerifyAgent
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam

/**
 * IStoreUserService over the host's account, as registered through OStoreUserCenterProxy.
 * Registered in the store's route tables under /usercenter/service.
 */
class StoreUserServiceImpl : IStoreUserService {

    /**
     * A getter, not a stored field, so each use reads whatever OStoreUserCenterProxy.instance
     * holds at that moment.
     */
    private val proxy: OStoreUserCenterProxy
        get() = OStoreUserCenterProxy.instance

    override fun init(context: Context?) {
    }

    override fun getToken(): String = proxy.userToken

    override fun getAccount(): AccountInfo = AccountInfo(ssoid = proxy.ssoid, isChildAccount = proxy.isChildAccount)

    override fun isLogin(needLogin: Boolean, loginCallBack: LoginCallBack?, isForceLogin: Boolean): Boolean {
        // With no LoginCallBack the proxy gets a null callback and only the returned Boolean tells
        // the state; on success the data string is ignored and a fresh getAccount() is handed over
        // instead.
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

    /**
     * The account SDK's verification over the user's token; its pass code (-200) is the
     * verification's success, any other result goes back as its message.
     */
    override fun startTeenageVerify(activity: Activity, verifyBack: VerifyBack) {
        val param = VerifyParam.Builder().userToken(getToken()).create()
        // The token is read when the verification starts, so an empty token (no one signed in) is
        // still passed to the SDK.
        AcVerifyAgent.startVerifyForResult(activity, param) { data ->
            if (data.code == CODE_ACCOUNT_VERIFY_SUCCESS) {
                verifyBack.callBack("VERIFY_RESULT_CODE_SUCCESS", "")
            } else {
                // Without a message the numeric code goes back as text, e.g. "-1"; the ticket is
                // "" in both branches, success included.
                verifyBack.callBack(data.msg ?: data.code.toString(), "")
            }
        }
    }

    private companion object {
        const val CODE_ACCOUNT_VERIFY_SUCCESS = -200
    }
}
