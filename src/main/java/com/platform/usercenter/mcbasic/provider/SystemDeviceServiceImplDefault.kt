/*
 * Keeps every IEnvService default unchanged, and its ARouter init needs no setup.
 */
package com.platform.usercenter.mcbasic.provider

import android.content.Context

class SystemDeviceServiceImplDefault : IEnvServiceProvider {
    override fun init(context: Context) {

    }
}
