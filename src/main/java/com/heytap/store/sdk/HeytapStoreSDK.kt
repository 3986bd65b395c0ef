package com.heytap.store.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.platform.htrouter.facade.callback.NavigationCallback
import com.heytap.store.sdk.core.HeytapStoreSDKConfig
import com.heytap.store.sdk.core.cta.JfCtaCheckerManager
import com.heytap.store.sdk.jfstore.sdk.CreditAgentWrapper
import com.heytap.store.sdk.ostore.OStoreSDKInitializer
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.IHeyTapLoginCallback

/**
 * The store SDK's entry for the host app: the start, the account hook, the environment switch, the
 * store's deep links and the credit sign-in page. Java reaches it as HeytapStoreSDK.INSTANCE.
 */
object HeytapStoreSDK {

    private val initializer = OStoreSDKInitializer()

    /**
     * 初始化: once the user has agreed to the privacy policy (config.mIsCtaCheckPass) the store
     * starts its platform (router with the store SDK's route tables, web container), then the SDK
     * (network, statistics, login, remote config) and the store SDK's own modules and agreement check.
     */
    fun init(context: Context, config: HeytapStoreSDKConfig) {
        val application = config.mContext ?: context.applicationContext as Application
        if (config.mIsCtaCheckPass) {
            StorePlatformInit.addRouterPaths(initializer.getRouterPathLists())
            StorePlatformInit.init(application)
            SdkInitModel.startSdk(application, config)
            initializer.init(application, config)
        }
    }

    /**
     * 注册开放SDK的登录回调，并同步登录状态
     */
    fun registerUserCenter(callback: IHeyTapLoginCallback?) {
        OStoreUserCenterProxy.instance.registerOpenSDK(callback)
        syncLoginStatus()
    }

    /** The store's login state follows the host's token (logged in while it is not empty). */
    fun syncLoginStatus() {
        OStoreUserCenterProxy.instance.syncLoginStatus()
    }

    /**
     * 切换环境 (UrlConfig: 0 release, 1 test, 2 test5, 3 pre-release)
     */
    fun switchEnv(env: Int) {
        UrlConfig.ENV.switchEnv(env)
    }

    /**
     * SDK内部deeplink解释: the link may come percent-encoded; with no activity or link nothing opens.
     */
    fun deepLinkInterpreter(activity: Activity?, schameUrl: String?, callback: NavigationCallback?) {
        if (activity != null && schameUrl != null) {
            DeeplinkHelper.navigation(activity, Uri.decode(schameUrl), null, false, 0, null, null, callback)
        }
    }

    /**
     * 启动积分签到页, once the credit store's privacy check lets it.
     */
    fun startCreditSignActivity(activity: Activity?) {
        JfCtaCheckerManager.checkCtaAndExecute(activity) {
            activity?.let { CreditAgentWrapper().startCreditSignActivity(it, null) }
        }
    }
}
