/*
 * Answers network questions from the legacy active NetworkInfo of the shared ConnectivityManager.
 * Its type decides Wi-Fi versus cellular and isAvailable decides connectivity. A missing
 * NetworkInfo makes every check false.
 */
package com.platform.usercenter.support.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.os.Build

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("MissingPermission")
internal object UcNetworkUtilApi21 {

    val cm = UcNetworkUtil.getConnectivityManager()

    private fun getNetInfo() = cm.activeNetworkInfo

    private fun getNetType() = getNetInfo()?.type

    fun isCellularEnable(): Boolean {
        return getNetType() == ConnectivityManager.TYPE_MOBILE
    }

    fun isConnectNet(): Boolean {
        return cm.activeNetworkInfo != null && getNetInfo()?.isAvailable ?: false
    }

    fun isWifiEnable(): Boolean {
        return getNetType() == ConnectivityManager.TYPE_WIFI
    }
}
