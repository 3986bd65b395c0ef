package com.heytap.store.sdk.hook

import android.content.Context

/**
 * The store SDK's hook on the device's Wi-Fi manager, set before its libraries start. This app
 * installs no hook: the device's Wi-Fi manager is used as it is.
 */
object WifiManagerProxy {
    fun hookWifiManager(context: Context) {
    }
}
