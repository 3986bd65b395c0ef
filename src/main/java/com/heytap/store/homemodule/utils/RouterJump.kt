/*
 * Routes deep links from an Activity. Links for the customer-service chat are sent to the message
 * service and are not navigated. When a LoginInterceptor is passed, the code waits for a
 * successful login and then retries with no interceptor. Every other link goes to
 * DeeplinkHelper.navigation. jumpDeepLinkAndReport follows the same path but ends in realJump,
 * which runs lastMethod once navigation settles. realJump first lets the shared top-level listener
 * claim the link.
 */
package com.heytap.store.homemodule.utils

import android.app.Activity
import android.os.Bundle
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.UrlParse
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavigationCallback
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.message.service.IMessageService
import com.heytap.store.message.service.data.entity.OnLineServiceBean
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.service.DegradeService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

/**
 * Global hook that other code can assign. Only realJump consults it, so plain jumpDeepLink never
 * does. A true result means the link counts as handled and navigation is skipped.
 */
var onHoneRouterGlobalInterceptorListener: ((Activity, String?) -> Boolean)? = null

/**
 * Opens the online customer service chat for customer service links instead of navigating.
 * Returns true when the link was handled here.
 */
fun interceptSobot(link: String?): Boolean {
    if (!link.isNullOrEmpty() && link.contains("support.soboten.example")) {
        try {
            // The let returns its argument unchanged, so a missing cust_medium parameter becomes
            // "".
            val cust_medium = UrlParse().getUrlParams(link)["cust_medium"].let {
                it
            } ?: ""
            // Returning false here makes the caller navigate the link normally.
            if (cust_medium.isEmpty()) return false
            OnLineServiceBean(
                "examplestore",
                cust_medium
            ).let {
                // If no IMessageService is registered, nothing opens, but the function still
                // returns true.
                HTAliasRouter.getInstance().getService(IMessageService::class.java)?.openZCChats(it)
            }
        } catch (e: Exception) {
            // Parse or service errors are reported and swallowed, and the link still counts as
            // handled.
            e.reportExceptionEvent()
        }
        return true
    }

    return false
}

fun Activity.jumpDeepLink(
    link: String?,
    interceptor: IInterceptor? = null,
    bundle: Bundle? = null
) {
    if (interceptSobot(link)) return
    // The login check goes through the user service. A failed login does nothing, so the link is
    // dropped.
    if (interceptor != null && interceptor is LoginInterceptor) {
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(true,
            object : LoginCallBack {
                override fun loginSuccess(account: AccountInfo) {
                    // The retry passes a null interceptor so that the login check does not run
                    // again after success.
                    this@jumpDeepLink.jumpDeepLink(link, null, bundle)
                }

                override fun loginFailed() {

                }

            })
    } else {
        DeeplinkHelper.navigation(
            this,
            link,
            interceptor,
            bundle = bundle
        )
    }
}

fun Activity.jumpDeepLinkAndReport(
    link: String?,
    interceptor: IInterceptor? = null,
    bundle: Bundle? = null,
    lastMethod: () -> Unit
) {
    if (interceptSobot(link)) return

    if (interceptor != null && interceptor is LoginInterceptor) {
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(true,
            object : LoginCallBack {
                override fun loginSuccess(account: AccountInfo) {
                    // After login, realJump gets a null interceptor, which mirrors the retry in
                    // jumpDeepLink.
                    realJump(link, null, bundle, lastMethod)
                }

                override fun loginFailed() {

                }

            })
    } else {
        realJump(link, interceptor, bundle, lastMethod)
    }
}


private fun Activity.realJump(
    link: String?,
    interceptor: IInterceptor? = null,
    bundle: Bundle? = null,
    lastMethod: () -> Unit
) {
    // When the listener claims the link, lastMethod still runs, so callers get their follow-up
    // either way.
    if (onHoneRouterGlobalInterceptorListener?.invoke(this,link) == true) {
        lastMethod.invoke()
        return
    }
    // lastMethod runs on arrival or interrupt from both callback sets, and on onLost. It does not
    // run on onUnArrival or onFound.
    DeeplinkHelper.navigation(
        this,
        link,
        interceptor,
        bundle = bundle,
        navigationCallback = object : NavigationCallback {
            override fun onArrival(interpreter: DeepLinkInterpreter) {
                lastMethod.invoke()
            }

            override fun onInterrupt(interpreter: DeepLinkInterpreter) {
                lastMethod.invoke()
            }

            override fun onUnArrival(deepLinkInterpreter: DeepLinkInterpreter, url: String) {
            }
        },
        htNavigationCallback = object : com.heytap.store.platform.htrouter.facade.callback.NavigationCallback{
            override fun onFound(postcard: Postcard) {

            }

            override fun onLost(postcard: Postcard) {
                // lastMethod runs before the failed route is handed to DegradeService, if that
                // service is registered.
                lastMethod.invoke()
                HTAliasRouter.getInstance().getService(DegradeService::class.java)?.onLost(this@realJump, postcard)
            }

            override fun onArrival(postcard: Postcard) {
                lastMethod.invoke()
            }

            override fun onInterrupt(postcard: Postcard) {
                lastMethod.invoke()
            }
        }
    )
}
