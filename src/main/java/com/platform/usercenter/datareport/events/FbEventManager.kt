/*
 * Supplies the device and app parameters that the page event objects add to their events, and
 * hands out those objects. Each value is computed once, on first use, and then reused.
 * generalParameters returns a new map on each call, so callers can add to it.
 */
package com.platform.usercenter.datareport.events

import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.os.McOsVersionUtil

object FbEventManager {

    /**
     * Lazy, so the app context is not needed until the first event map is built.
     */
    private val SERVICE_NAME by lazy { getAppVersionName() }
    private val COLOROS_VERSION by lazy { getColorsVersionName() }
    private val MODEL by lazy { getModel() }
    private val DEVICE_NAME by lazy { getDeviceName() }

    internal fun generalParameters() = hashMapOf<String, Any?>().apply {
        put("service_name", SERVICE_NAME)
        put("coloros_version", COLOROS_VERSION)
        put("model", MODEL)
        put("device_name", DEVICE_NAME)
    }

    private fun getAppVersionName(): String {
        return McApkInfoHelper.getVersionCode(McBaseApp.getContext()).toString()
    }
    private fun getColorsVersionName(): String {
        return McOsVersionUtil.getOsVersion()
    }

    private fun getDeviceName(): String {
        return McDeviceInfoUtil.getDeviceName(McBaseApp.getContext())
    }

    private fun getModel():String {
        return McDeviceInfoUtil.getModel()
    }

    @JvmStatic
    fun homePage() = HomePageEvent
    @JvmStatic
    fun h5Page() = H5PageEvent
    @JvmStatic
    fun mePage() = MePageEvent

    @JvmStatic
    fun devicePage() = DevicePageEvent
}
