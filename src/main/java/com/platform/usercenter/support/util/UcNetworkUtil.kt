/*
 * Exposes static network checks that all delegate to UcNetworkUtilApi23. They share one
 * ConnectivityManager, created lazily from the application context and handed out through
 * getConnectivityManager.
 */
package com.platform.usercenter.support.util

import android.content.Context
import android.net.ConnectivityManager
import com.platform.usercenter.mctools.McBaseApp

/**
 * @Description 判断网络相关
 *
 */
object UcNetworkUtil {

    private val connectivityManagerInstance: ConnectivityManager by lazy {
        McBaseApp.getContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * 网络状态是否可用。
     */
    @JvmStatic
    fun isOpenNet() = isWifiEnable() || isCellularEnable()

    /**
     * 是否连上真实的网络
     */
    @JvmStatic
    fun isConnectNet(): Boolean {
        if (!isOpenNet()) {
            return false
        }
        // This is reached only when Wi-Fi or cellular is the active transport. The network must
        // then also report both internet and validated.
        return UcNetworkUtilApi23.isConnectNet()
    }

    /**
     * 判断WIFI网络是否可用
     */
    @JvmStatic
    fun isWifiEnable(): Boolean {
        return UcNetworkUtilApi23.isWifiEnable()
    }

    /**
     * 判断移动网络是否可用
     */
    @JvmStatic
    fun isCellularEnable(): Boolean {
        return UcNetworkUtilApi23.isCellularEnable()
    }

    fun getConnectivityManager() = connectivityManagerInstance
}
