// Stands in for the device maker's cloud config SDK: asks the app whether the network may be used.
package com.heytap.nearx.tangramconfig.net

fun interface INetworkCallback {
    fun isNetworkAvailable(): Boolean
}
