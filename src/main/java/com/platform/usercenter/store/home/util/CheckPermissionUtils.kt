/*
 * Checks whether a runtime permission is granted and whether the device's location is switched on,
 * and returns false for any null context or permission. The location check asks LocationManager
 * whether the GPS or network provider is enabled. If that query throws, it falls back to the
 * secure LOCATION_MODE setting. The object keeps no state, and @JvmStatic lets Java callers call
 * the methods directly on the class.
 */
package com.platform.usercenter.store.home.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import androidx.core.content.ContextCompat

object CheckPermissionUtils {
        /**
         * 判断是否有相应权限
         */
        @JvmStatic
        fun checkPermission(context: Context?, permission: String?): Boolean {
            if (context == null) {
                return false
            }
            // A null permission string returns false and is never passed to ContextCompat.
            return if (permission == null) {
                false
            } else ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * 判断是否有定位权限
         */
        @JvmStatic
        fun checkLocationPermission(context: Context?): Boolean {
            // Only fine location is checked, so an app that holds just coarse location gets false
            // here.
            return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        }

        /**
         * 判断手机的定位是否开启
         */
        @JvmStatic
        fun isLocationServiceAvailable(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either provider is enough: for example, gps false and network true returns true.
            return try {
                val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                gps || network
            } catch (e: Exception) {
                // Any exception from the provider queries is routed to the settings lookup instead
                // of propagating.
                isLocationEnabled(context)
            }
        }

        /**
         * Returns false when LOCATION_MODE is missing. Any mode other than LOCATION_MODE_OFF, such
         * as a battery-saving mode, counts as on.
         */
        private fun isLocationEnabled(context: Context): Boolean {
            var locationMode = 0
            try {
                locationMode = Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
            } catch (e: SettingNotFoundException) {
                return false
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        }
}
