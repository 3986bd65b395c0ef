/*
 * Opens the shopping cart through the store SDK's deep-link handling after checking CTA status
 * with a provider looked up through ARouter. If that provider reports a status other than 2, the
 * cart opens straight away. At status 2 a full guide view is shown, and the cart opens only after
 * it emits 1. Opening always passes through a login check, and a failed login does nothing.
 */
package com.platform.usercenter.shop.common.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.sdk.HeytapStoreSDK
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.alibaba.android.arouter.launcher.ARouter

object CartUtil {

    private fun openShopCart(
        context: Activity,
        carUrl: String?
    ) {
        // A fallback cart URL is used when carUrl is null.
        OStoreUserCenterProxy.instance.isLogin(true, object : ILoginCallback<String?> {
            override fun onLoginSuccessed(userInfo: String?) {
                HeytapStoreSDK.deepLinkInterpreter(
                    context,
                    carUrl ?: "https://store.example/cn/app/cart/index",
                    null
                )
            }

            override fun onLoginFailed() {
            }
        })
    }

    /** 校验CTA弹窗并打开购物车 */
    fun checkCtaAndOpenCart(
        context: Context,
        carUrl: String?
    ) {
        // Returns without opening anything if no provider is registered at this path; context must
        // be an Activity, and the guide view is shown only for an AppCompatActivity.
        val ctaProvider = ARouter.getInstance().build("/cta/provider")
            .navigation() as IPublicCtaProvider? ?: return
        val activity = context as Activity
        if (ctaProvider.getCtaStatus() != 2) {
            //没做 CTA，直接进入
            openShopCart(activity, carUrl)
        } else {
            //弹 cta 提示
            (activity as? AppCompatActivity)?.let { act ->
                val supportFragmentManager = act.supportFragmentManager
                ctaProvider.showCtaFullGuideView(supportFragmentManager)
                    .observe(activity as LifecycleOwner) { it ->
                        if (it == 1) {
                            //用户确认后打开购物车
                            openShopCart(activity, carUrl)
                        }
                    }
            }
        }
    }
}
