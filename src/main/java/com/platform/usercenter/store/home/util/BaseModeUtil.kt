/*
 * Looks up the CTA provider through ARouter on every call and reacts to its status value 2, which
 * the existing comments and log treat as base mode.
 */
package com.platform.usercenter.store.home.util

import androidx.fragment.app.FragmentActivity
import com.heytap.store.platform.tools.LogUtils
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.alibaba.android.arouter.launcher.ARouter

object BaseModeUtil {

    // ====================================cta start===========================

    /**
     * 是否是基础模式
     */
    fun isBaseModel(): Boolean {
        val provider = ARouter.getInstance().build("/cta/provider").navigation()
        // If the route yields nothing or another type, the app is reported as not in base mode.
        if (provider is IPublicCtaProvider) {
            return provider.ctaStatus == 2
        }
        return false
    }

    /**
     * 展示弹窗
     */
    fun showCtaFullGuideView(activity: FragmentActivity) {
        val  provider = ARouter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider
        if (provider.ctaStatus == 2) {
            LogUtils.w("provider.ctaStatus == CtaConstant.CTA_BASE_MODE")
            val liveData = provider.showCtaFullGuideView(activity.supportFragmentManager)
            // Observing with the activity ties the returned LiveData to its lifecycle; the emitted
            // value itself is not used.
            liveData.observe(activity){

            }
        }
    }

    // ====================================cta end===========================
}
