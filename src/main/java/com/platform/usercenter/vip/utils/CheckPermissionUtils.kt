/*
 * Answers two questions for callers that need location: does the app hold a runtime permission,
 * and is location turned on for the device. Permission checks go through ContextCompat, and a null
 * context or permission counts as not granted. The location check asks LocationManager about the
 * GPS and network providers. If that query throws, it falls back to reading the secure
 * LOCATION_MODE setting.
 */
package com.platform.usercenter.vip.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings

import androidx.core.content.ContextCompat

object CheckPermissionUtils {

    @JvmStatic
    fun checkLocationPermission(context: Context?): Boolean {
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @JvmStatic
    fun checkPermission(context: Context?, permission: String?): Boolean {
        if (context == null) {
            return false
        }
        if (permission == null) {
            return false
        }
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context,
            permission
        )
    }

    /**
     * Used only as the fallback for isLocationServiceAvailable. A missing setting counts as
     * disabled, and any mode other than off counts as enabled.
     */
    @Suppress("DEPRECATION")
    private fun isLocationEnabled(context: Context): Boolean {
        var locationMode = Settings.Secure.LOCATION_MODE_OFF
        try {
            locationMode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE
            )
        } catch (e: Settings.SettingNotFoundException) {
            return false
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    @JvmStatic
    fun isLocationServiceAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager

        return try {
            val isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)

            val isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // Either provider is enough: GPS off with network on still yields true.
            isGPSEnabled || isNetworkEnabled
        } catch (exception: Exception) {
            isLocationEnabled(context)
        }
    }
}
