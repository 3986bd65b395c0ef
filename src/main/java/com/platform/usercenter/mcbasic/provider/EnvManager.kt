/*
 * Holds one lazily built IEnvService and forwards every IEnvService member to it through Kotlin
 * delegation, so callers read environment flags from EnvManager.instance.
 */
package com.platform.usercenter.mcbasic.provider

import android.util.Log
import com.platform.usercenter.mctools.McEnvUtils
import com.alibaba.android.arouter.launcher.ARouter

class EnvManager(service: IEnvService) : IEnvService by service {

    companion object {
        @JvmStatic
        val instance by lazy {
            val isDebugApk = McEnvUtils.isDebugApk
            Log.d("KeKeUserCenterMember EnvManager", "isDebugApk = $isDebugApk")
            // Debug APKs try the ARouter route first and fall back to the default provider when
            // navigation yields nothing or a non-IEnvService object. Other builds skip the lookup.
            EnvManager(
                if (isDebugApk) {
                    // Debug builds use the mock environment provider when it is registered
                    ARouter.getInstance().build("/mock/provider/SystemDevice/DEBUG")
                        .navigation() as? IEnvService
                        ?: SystemDeviceServiceImplDefault()
                } else {
                    SystemDeviceServiceImplDefault()
                },
            )
        }
    }
}
