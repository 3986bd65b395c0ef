/*
 * Reports the device's network state by reading the active NetworkInfo and telephony data from
 * system services. Most checks start from getActiveNetworkInfo, which uses the application context
 * from ContextGetterUtils rather than the caller's context. getNetWorkType turns the connection
 * type and mobile subtype into a NetworkType, and the name and snapshot helpers build on that.
 * Listener registration is handed to the shared NetworkChangedReceiver.
 */
package com.heytap.store.platform.tools

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission

object NetworkUtils {

    /**
     * 获取活动网络信息
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun getActiveNetworkInfo(): NetworkInfo? {
        // The safe cast yields null when the service is missing or of another type, so callers
        // must handle a null result as "no network".
        return (ContextGetterUtils.getApp().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager)?.activeNetworkInfo
    }

    /**
     * 获取当前的网络类型
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun getNetWorkType(): NetworkType {
        // NETWORK_NO is kept only when there is no active network or it is not available; every
        // available network gets a more specific value below.
        var netType = NetworkType.NETWORK_NO
        val info = getActiveNetworkInfo()
        if (info != null && info.isAvailable) {
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI
            } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                when (info.subtype) {
                    // Mobile subtypes are grouped by generation: listed 2G codes give NETWORK_2G,
                    // listed 3G codes give NETWORK_3G, and LTE or IWLAN give NETWORK_4G.
                    TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> netType =
                        NetworkType.NETWORK_2G
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> netType =
                        NetworkType.NETWORK_3G
                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> netType =
                        NetworkType.NETWORK_4G
                    else -> {
                        // For a subtype outside the lists, the carrier-reported name decides. For
                        // example, a name of "wcdma" in any letter case maps to NETWORK_3G, and an
                        // empty or other name maps to NETWORK_UNKNOWN.
                        val subtypeName = info.subtypeName
                        netType = if ("TD-SCDMA".equals(subtypeName, ignoreCase = true)
                            || "WCDMA".equals(subtypeName, ignoreCase = true)
                            || "CDMA2000".equals(subtypeName, ignoreCase = true)
                        ) {
                            NetworkType.NETWORK_3G
                        } else {
                            NetworkType.NETWORK_UNKNOWN
                        }
                    }
                }
            } else {
                // An available network that is neither Wi-Fi nor mobile, such as Ethernet, is
                // reported as unknown.
                netType = NetworkType.NETWORK_UNKNOWN
            }
        }
        return netType
    }

    /**
     * 获取当前的网络类型名称
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun getNetWorkTypeName(): String {
        // The else branch covers NETWORK_UNKNOWN and any other NetworkType value.
        return when (getNetWorkType()) {
            NetworkType.NETWORK_WIFI -> "NETWORK_WIFI"
            NetworkType.NETWORK_4G -> "NETWORK_4G"
            NetworkType.NETWORK_3G -> "NETWORK_3G"
            NetworkType.NETWORK_2G -> "NETWORK_2G"
            NetworkType.NETWORK_NO -> "NETWORK_NO"
            else -> "NETWORK_UNKNOWN"
        }
    }

    fun getNetworkOperatorName(): String? {
        val telephonyManager =
            ContextGetterUtils.getApp().getSystemService(
                Context.TELEPHONY_SERVICE
            ) as? TelephonyManager
        return telephonyManager?.networkOperatorName
    }

    /**
     * 获取 Phone Type
     *
     *
     * 返回值见：[TelephonyManager]
     */
    fun getPhoneType(context: Context): Int {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // -1 is returned only when no TelephonyManager is available; otherwise the platform's
        // phone type constant is passed through.
        return tm?.phoneType ?: -1
    }

    /**
     * 是否是 4G 网络
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun is4G(context: Context): Boolean {
        // The context argument is unused. Only LTE counts here, whereas getNetWorkType also maps
        // IWLAN to 4G.
        val info = getActiveNetworkInfo()
        return (info != null
                && info.isAvailable && info.subtype == TelephonyManager.NETWORK_TYPE_LTE)
    }

    /**
     * 是否飞行模式
     */
    fun isAirPlaneModeOn(context: Context): Boolean {
        // If the setting does not exist, flag stays 0, so airplane mode is reported as off.
        var flag = 0
        try {
            flag = Settings.Global.getInt(
                context.contentResolver,
                Settings.System.AIRPLANE_MODE_ON
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return flag == 1
    }

    /**
     * 判断网络是否可用
     *
     *
     * 需添加权限
     * `<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />`
     *
     * @param context 上下文
     * @return `true`: 是<br></br>`false`: 否
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun isAvailable(context: Context): Boolean {
        val info = getActiveNetworkInfo()
        return info != null && info.isAvailable
    }

    /**
     * Unlike isAvailable, this requires the active network to be connected, not merely available.
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun isConnected(context: Context): Boolean {
        val info = getActiveNetworkInfo()
        return info != null && info.isConnected
    }

    /**
     * 注册监听网络变化.
     *
     * @param listener
     */
    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener?) {
        // The null listener is passed on unchanged, and NetworkChangedReceiver decides what a null
        // or duplicate registration does.
        NetworkChangedReceiver.get().registerListener(listener)
    }

    fun isRegisteredNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener?): Boolean {
        return NetworkChangedReceiver.get().isRegistered(listener)
    }

    /**
     * 取消监听网络变化
     *
     * @param listener
     */
    fun unregisterNetworkStatusChangedListener(
        listener: OnNetworkStatusChangedListener?
    ) {
        NetworkChangedReceiver.get().unregisterListener(listener)
    }

    @SuppressLint("MissingPermission")
    fun simplizeNetworkInfo(
        context: Context?,
        info: NetworkInfo?
    ): SimpleNetworkInfo? {
        // A null context returns null, because the airplane-mode lookup below needs a context.
        if (context == null) {
            return null
        }
        return if (info != null) {
            if (info.isAvailable) {
                // The first flag marks an available network and the second marks Wi-Fi. The
                // network type always comes from getNetWorkType, which reads the current active
                // network rather than the info argument.
                if (info.type == ConnectivityManager.TYPE_WIFI) {
                    SimpleNetworkInfo(
                        true, true, false, false,
                        getNetWorkType()
                    )
                } else {
                    SimpleNetworkInfo(
                        true, false, false, false, getNetWorkType()
                    )
                }
            } else {
                // Airplane mode is queried only when the network is unavailable or missing. For
                // available networks that flag is always false.
                SimpleNetworkInfo(
                    false, false, false, isAirPlaneModeOn(context),
                    getNetWorkType()
                )
            }
        } else {
            SimpleNetworkInfo(
                false, false, false, isAirPlaneModeOn(context),
                getNetWorkType()
            )
        }
    }

    /**
     * 打开系统设置.
     *
     * @param context 上下文
     */
    fun openWirelessSettings(context: Context) {
        // This opens the top-level system settings screen. No new-task flag is added, so the
        // context should be an Activity.
        context.startActivity(Intent("android.settings.SETTINGS"))
    }

    /**
     * 判断wifi是否连接状态
     *
     *
     * 需添加权限 `<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />`
     *
     * @param context 上下文
     * @return `true`: 连接<br></br>`false`: 未连接
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun isWifiConnected(context: Context): Boolean {
        // This reads the caller's context rather than the app context. It returns true whenever
        // the active network's type is Wi-Fi, without checking isConnected or isAvailable.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = cm?.activeNetworkInfo
        return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }
}
