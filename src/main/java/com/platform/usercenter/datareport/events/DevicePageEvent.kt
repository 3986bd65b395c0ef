/*
 * Sends the device page's analytics events: an exposure event with the scroll value, and click
 * events tagged with a module for service, system, status and navigation entries. Every call
 * builds its map through homePageGeneralParameters. That method puts in the shared device
 * parameters, then the call's pairs, then sets current_screen to the device page.
 */
package com.platform.usercenter.datareport.events

import android.os.Build
import com.platform.usercenter.datareport.analytics.AnalyticsHelper
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.os.McOsVersionUtil

object DevicePageEvent {

    private const val MYOPPO_DEVICE_PAGE_CLK = "myoppo_device_page_clk"
    private const val EVENT_BROWSE = "myoppo_device_page_exp"
    private const val EVENT_CLICK = "myoppo_device_page_clk"

    private const val CURRENT_SCREEN = "myoppo_device_page"

    /**
     * A null argument is sent as the text "null" because toString is called on the nullable value.
     * The same holds for buttonName in each method below.
     */
    fun pageShow(scroll: String? = "") {
        AnalyticsHelper.onEvent(EVENT_BROWSE, homePageGeneralParameters("scroll" to scroll.toString()))
    }

    fun serviceEntry(buttonName: String? = "") {
        AnalyticsHelper.onEvent(EVENT_CLICK, homePageGeneralParameters("module" to "device_services","button_name" to buttonName.toString()))
    }

    fun systemEntry(buttonName: String? = "") {
        AnalyticsHelper.onEvent(EVENT_CLICK, homePageGeneralParameters("module" to "system_functions","button_name" to buttonName.toString()))
    }

    fun statusEntry(buttonName: String? = "") {
        AnalyticsHelper.onEvent(EVENT_CLICK, homePageGeneralParameters("module" to "device_status","button_name" to buttonName.toString()))
    }

    /**
     * This method puts in service_name, coloros_version, model and device_name itself, and these
     * replace the shared values for the same keys. Here service_name is looked up with the app's
     * own package name.
     */
    fun navigationItemClick(buttonName: String?) {
        AnalyticsHelper.onEvent(
            MYOPPO_DEVICE_PAGE_CLK,
            homePageGeneralParameters(
                "current_screen" to CURRENT_SCREEN,
                "module" to "system_functions_new",
                "service_name" to McApkInfoHelper.getVersionCode(McBaseApp.getContext(), McBaseApp.getContext().packageName).toString(),
                "coloros_version" to McOsVersionUtil.getOsVersion().toString(),
                "model" to Build.MODEL,
                "device_name" to McDeviceInfoUtil.getDeviceName(McBaseApp.getContext()),
                "button_name" to buttonName.toString()
            )
        )
    }

    private fun homePageGeneralParameters(vararg params: Pair<String, Any?>) = hashMapOf<String, Any?>().apply {
        putAll(FbEventManager.generalParameters())
        params.forEach {
            put(it.first, it.second)
        }
        put("current_screen", CURRENT_SCREEN)
    }
}
