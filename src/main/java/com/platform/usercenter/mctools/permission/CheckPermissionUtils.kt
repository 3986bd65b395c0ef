/*
 * Offers null-tolerant checks of runtime permissions and of whether the device's location services
 * are switched on, where a null context or permission answers false instead of throwing.
 */
package com.platform.usercenter.mctools.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat

object CheckPermissionUtils {
    @JvmStatic
    fun checkPermission(context: Context?, permission: String?): Boolean =
        if (context == null || permission == null) {
            false
        } else {
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

    @JvmStatic
    fun checkLocationPermission(context: Context?): Boolean {
        // Only fine location is checked, so an app holding only coarse location gets false.
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @JvmStatic
    fun isLocationServiceAvailable(context: Context?): Boolean {
        if (context == null) return false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The service counts as available if either the GPS or the network provider is enabled,
        // and if querying the providers throws, the secure location-mode setting decides instead.
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        } catch (e: Exception) {
            context.isLocationEnabled()
        }
    }

    private fun Context.isLocationEnabled(): Boolean {
        return try {
            // Any mode other than off counts as enabled, and a missing setting counts as disabled.
            val lm = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
            lm != Settings.Secure.LOCATION_MODE_OFF
        } catch (_: Settings.SettingNotFoundException) {
            false
        }
    }
}
