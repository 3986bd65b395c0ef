// Stands in for the device maker's brand-environment SDK (no registry serves it), which checks
// the device's brand services at start. There are none here: both calls do nothing.
package com.heytap.msp.sdk.brand

import android.content.Context

object BrandEnvSdk {
    @JvmStatic
    fun init(context: Context) {
    }

    @JvmStatic
    fun checkBrandEnv(context: Context) {
    }
}
