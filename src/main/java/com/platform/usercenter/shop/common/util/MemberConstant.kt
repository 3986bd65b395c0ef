/*
 * Provides shared key constants, a channel value chosen by the runtime environment, and an APK
 * version string derived from the app version that an ARouter provider returns.
 */
package com.platform.usercenter.shop.common.util

import com.torlevex.usercenter.api.provider.ICommonExtProvider
import com.platform.usercenter.mctools.os.McRuntimeEnvironment
import com.alibaba.android.arouter.launcher.ARouter

class MemberConstant {
    companion object {
        const val OMS_ID = "OMS_ID"
        const val TAB_ID = "TAB_ID"
        const val TAB_NAME = "TAB_NAME"

        val appChannel = when {
            McRuntimeEnvironment.isRed -> {
                "myvendorb"
            }
            else -> {
                "myvendora"
            }
        }
        val appSourceType = "507"

        private fun getAppVersionString():String{
            // The object found at this route is cast to ICommonExtProvider, and its version is
            // turned into a string.
            val provider= ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation()
            val appVersion=(provider as ICommonExtProvider).getAppVersion()
            return "$appVersion"
        }

        /**
         *  获取apk版本号，在主版本号后插入"0"
         */
        fun getApkVersionCode():String{
            val appVersionString=getAppVersionString()
            return if(appVersionString.startsWith("1")) {
                // Example: "12345" starts with "1", so "0" goes after the first two characters to
                // give "120345"; "9123" gets it after one character, giving "90123".
                appVersionString.subSequence(0, 2)
                    .toString() + "0" + appVersionString.subSequence(2, appVersionString.length)
                    .toString()
            }else{
                appVersionString.subSequence(0,1).toString()+"0"+appVersionString.subSequence(1,appVersionString.length).toString()
            }
        }

        val STORE_RECOMMEND_STATUS = "storeRecommendStatus" //推荐商品缓存状态

    }
}
