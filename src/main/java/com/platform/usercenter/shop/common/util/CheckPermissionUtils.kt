/*
 * Answers two location questions: whether the app holds fine location permission, and whether the
 * device's location service is turned on. The permission checks return false for a null context or
 * a null permission name. The service check treats either the GPS or the network provider as
 * enough. If the location manager throws, it falls back to reading the secure location mode
 * setting.
 */
package com.platform.usercenter.shop.common.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat

object CheckPermissionUtils {
    /**
     * 校验是否有定位权限
     */
    @JvmStatic
    fun checkLocationPermission(context: Context?): Boolean {
        return checkPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }

    @JvmStatic
    fun checkPermission(context: Context?, permission: String?): Boolean {
        if (context == null) {
            return false
        }
        if (permission == null) {
            return false
        }
        val permissionCheckResult = ContextCompat.checkSelfPermission(context, permission)
        return permissionCheckResult == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true if LocationMode is enabled.
     *
     * @param context context
     */
    @Suppress("DEPRECATION")
    private fun isLocationEnabled(context: Context): Boolean {
        return try {
            val locationMode =
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            // Any mode other than off counts as enabled; a missing setting counts as disabled.
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    /**
     * 判断手机定位服务是否开启
     */
    @JvmStatic
    fun isLocationServiceAvailable(context: Context?): Boolean {
        context ?: return false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Example: GPS off but network on still gives true.
            gps || network
        } catch (exception: Exception) {
            isLocationEnabled(context)
        }
    }

}
