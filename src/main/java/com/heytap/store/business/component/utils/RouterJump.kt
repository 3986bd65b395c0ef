/*
 * Sends widget clicks to deep links. When the interceptor is a LoginInterceptor, login is checked
 * through IStoreUserService first, and the jump runs only after a successful login. realJump then
 * lets the global listener claim the link; otherwise it navigates with DeeplinkHelper. lastMethod
 * runs when the listener claims the link, and when navigation arrives or is interrupted, but not
 * when it fails to arrive or the login fails.
 */
package com.heytap.store.business.component.utils

import android.app.Activity
import android.os.Bundle

import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavigationCallback
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

/**
 * 是否拦截路由回调
 *
 * boolean是否拦截标识
 * String跳转链接
 */
var onWidgetRouterGlobalInterceptorListener: ((Activity, String?) -> Boolean)? = null

/**
 * 跳转路由，统一小组件跳转行为
 *@param context
 * @param link
 * @param interceptor 可自定义拦截器
 * @param bundle 附加参数
 */
fun jumpDeepLinkAndReport(
    context: Activity,
    link: String?,
    interceptor: IInterceptor? = null,
    bundle: Bundle? = null,
    lastMethod: () -> Unit
) {
    // After a successful login, realJump receives null in place of the LoginInterceptor. If the
    // user service is missing or login fails, nothing happens and lastMethod never runs.
    if (interceptor != null && interceptor is LoginInterceptor) {
        val userService =
            HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        userService?.isLogin(true, object : LoginCallBack {
            override fun loginFailed() {

            }

            override fun loginSuccess(account: AccountInfo) {
                realJump(context, link, null, bundle, lastMethod)
            }


        })
    } else {
        realJump(context, link, interceptor, bundle, lastMethod)

    }

}


/** The receiver form the component views call: [jumpDeepLinkAndReport] from this activity. */
@JvmName("jumpDeepLinkAndReportFrom")
fun Activity.jumpDeepLinkAndReport(
    link: String?,
    interceptor: IInterceptor? = null,
    bundle: Bundle? = null,
    lastMethod: () -> Unit
): Unit = jumpDeepLinkAndReport(this, link, interceptor, bundle, lastMethod)


/**
 * Performs the jump for both call paths, once any login check has passed.
 */
private fun realJump(
    activity: Activity,
    link: String?,
    interceptor: IInterceptor? = null,
    bundle: Bundle? = null,
    lastMethod: () -> Unit
) {
    // A listener result of true consumes the link: no navigation happens, but lastMethod still
    // runs. A null listener, or a false result, falls through to navigation.
    if (onWidgetRouterGlobalInterceptorListener?.invoke(activity, link) == true) {
        lastMethod.invoke()
        return
    }
    DeeplinkHelper.navigation(
        activity,
        link,
        interceptor,
        false,
        0,
        bundle,
        object : NavigationCallback {
            // This callback is left empty, so lastMethod is not called when the link cannot be
            // resolved.
            override fun onUnArrival(interpreter: DeepLinkInterpreter?, destUrl: String?) {
            }

            override fun onInterrupt(interpreter: DeepLinkInterpreter?) {
                lastMethod.invoke()
            }

            override fun onArrival(interpreter: DeepLinkInterpreter?) {
                lastMethod.invoke()

            }
        },
        null
    )
}
