/*
 * Wraps a user-center service looked up through an alias router, so callers can get login state,
 * account fields and navigation without depending on it directly. The accessors go through one
 * lazily resolved service and fall back to an empty string, false, or no call when it is absent.
 * The two page-launching methods and the logout callback look the service up again on each call
 * instead. Logout and login first query login state and act inside the callback.
 */
package com.heytap.store.business.personal.sdk.util

import android.content.Context
import android.text.TextUtils

import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

/**
 * 基于alias的跨端能力代理工具类，目前包括用户中心的一些能力对外输出
 *
 */
object UserCenterProxyUtils {

    // 用户中心能力接口
    private val userCenterProxy: IStoreUserService? by lazy {
        // Resolved on first access and cached by lazy, including a null result, so a service
        // missing then stays missing for every later call.
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
    }

    /**
     * 异步判断登录状态，结果通过回调返回
     * @param loginCallback 登录结果的回调
     */
    fun isLoginAsync(auto: Boolean, loginCallback: LoginCallBack) {
        userCenterProxy?.isLogin(auto, loginCallback)
    }

    /**
     * 主动请求登录的接口实现
     * @param loginCallback 登陆成功的回调
     */
    fun reqLogin(loginCallback: LoginCallBack) {
        userCenterProxy?.reqLogin(loginCallback)
    }

    /**
     * 获取当前的Token，如果路由存在则直接返回，否则返回空字符串
     */
    fun getToken(): String {
        return userCenterProxy?.token ?: ""
    }

    /**
     * 获取账户信息
     */
    fun getAccountName(): String {
        return userCenterProxy?.account?.accountName ?: ""
    }

    /**
     * 判断是否正在登录中
     * @return 返回true表示正在登录中，否则返回false
     */
    fun isLoggingIn(): Boolean {
        return userCenterProxy?.isLoggingIn ?: false
    }

    fun isSupportHeyTapDevice(): Boolean {
        // Unlike the other flags, a missing service yields true here.
        return userCenterProxy?.isHeytapBrand ?: true
    }

    /**
     * 获取开户手机号
     */
    fun getOpenAccountPhone(): String {
        return userCenterProxy?.account?.phoneNumber ?: ""
    }

    /**
     * 重新设置开户手机号，暂时没用
     */
    fun setOpenAccountPhone(value: String?) {
    }

    /**
     * 重新设置开户名，暂时没用
     */
    fun setOpenAccountName(value: String?) {
    }

    /**
     * 判断是否是儿童账号
     */
    fun isChildAccount(): Boolean {
        return userCenterProxy?.account?.isChildAccount ?: false
    }

    /**
     * 跳转会员页面
     */
    fun startVipActivity(context: Context?, vipBizNo: String?) {
        context ?: return
        // A null vipBizNo returns here; the isEmpty check below then stops an empty id from
        // reaching the launcher.
        vipBizNo ?: return
        if (!TextUtils.isEmpty(vipBizNo)) {
            HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                ?.startVipLinkActivity(context, vipBizNo)
        }
    }

    /**
     * 跳转申请及账单记录页面
     */
    fun startCreditHistoryActivity(context: Context?) {
        context ?: return
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            ?.startCreditHistoryActivity(context)
    }

    /**
     * 退出登录
     */
    fun reqLogout() {
        // Passes false, so logout runs only for an account the check reports as logged in; a
        // failed check does nothing.
        userCenterProxy?.isLogin(false, object : LoginCallBack {
            override fun loginSuccess(account: AccountInfo) {
                HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.logout()
            }

            override fun loginFailed() {
                // keep empty
            }
        })
    }

    /**
     * 跳转登陆页面
     */
    fun toLogin() {
        // Passes true and ignores both outcomes, so its whole effect comes from how the service
        // handles a true request.
        userCenterProxy?.isLogin(true, object : LoginCallBack {
            override fun loginSuccess(account: AccountInfo) {
                // keep empty
            }

            override fun loginFailed() {
                // keep empty
            }
        })
    }

    /**
     * 获取当前账户的ssoid
     */
    fun getSsoid(): String {
        return userCenterProxy?.account?.ssoid ?: ""
    }
}
