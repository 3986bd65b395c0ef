/*
 * Answers network questions from the capabilities of the active network on the shared
 * ConnectivityManager. With no active network or no capabilities, every check returns false.
 */
package com.platform.usercenter.support.util

import android.annotation.SuppressLint
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
@SuppressLint("MissingPermission")
internal object UcNetworkUtilApi23 {

    val cm = UcNetworkUtil.getConnectivityManager()

    private fun getNetworkCapabilities(): NetworkCapabilities? {
        val activeNetwork = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(activeNetwork)
    }

    fun isCellularEnable(): Boolean {
        return getNetworkCapabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            ?: false
    }

    fun isConnectNet(): Boolean {
        return getNetworkCapabilities()?.run {
            // The inner return exits isConnectNet directly. Both internet and validated are
            // required, so a network that has not passed validation counts as not connected.
            return hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: false
    }


    fun isWifiEnable(): Boolean {
        return getNetworkCapabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            ?: false
    }
}
