/*
 * Turns the outcome of the location permission request into either a reply to the page or a
 * location request. A denial reports code 2, except that a permanent denial reports nothing unless
 * hideModal is set. A grant checks that GPS or network positioning is on. If neither is on, a
 * dialog offers settings (code 3) or refusal (code 2); otherwise the router's ILocation service is
 * started with a LocationResultListener that delivers the fix.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.webkit.WebView
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.permission.callback.OStorePermissionCallBack
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.location.base.ILocation
import com.heytap.store.platform.tools.ContextGetterUtils
import com.oplus.member.R

/**
 * 定位权限回调处理
 */
class LocationPermissionCallback(
    private val hideModal: Boolean,
    private val location: JsBridge_getLocation,
    private val webView: WebView,
    private val callbackName: String,
    private val activity: Activity
) : OStorePermissionCallBack {

    override fun onDenied(permissions: List<String>, permanent: Boolean) {
        if (permanent) {
            // 永久拒绝时仅在hideModal时回调
            if (hideModal) {
                location.sendCallbackResult(
                    webView,
                    callbackName,
                    2,
                    ""
                )
            }
        } else {
            location.sendCallbackResult(
                webView,
                callbackName,
                2,
                ""
            )
        }
    }

    override fun onGranted(permissions: List<String>, permanent: Boolean) {
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 检查是否开启位置服务
        val gpsEnabled =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled =
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider is enough. The user is asked only when both are off, and the dialog
        // cannot be cancelled, so one of its two buttons always sends the reply.
        if (!gpsEnabled && !networkEnabled) {
            COUIAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.gps_location_dialog_context))
                .setPositiveButton("开启设置") { dialog, which ->
                    openLocationSettings(
                        activity,
                        location,
                        webView,
                        callbackName,
                        dialog,
                        which
                    )
                }
                .setNegativeButton("禁止") { dialog, which ->
                    denyLocationPermission(
                        location,
                        webView,
                        callbackName,
                        dialog,
                        which
                    )
                }
                .setCancelable(false)
                .show()
        } else {
            // If no ILocation service is registered, nothing is started and the page gets no
            // reply.
            val routerService = HTAliasRouter.getInstance().getService(ILocation::class.java)
            routerService?.let {
                // The service is initialised with the application context before each location
                // request.
                it.init(ContextGetterUtils.getApp())
                it.startLocation(
                    LocationResultListener(
                        webView,
                        callbackName
                    )
                )
            }
        }
    }

    /**
     * Maps the clicked button to a reply: negative sends 2, positive sends 3, and any other value
     * sends nothing.
     */
    override fun rejectClick(which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                location.sendCallbackResult(webView, callbackName, 2, "")
            }

            DialogInterface.BUTTON_POSITIVE -> {
                location.sendCallbackResult(webView, callbackName, 3, "")
            }
        }
    }

    private fun openLocationSettings(
        activity: Activity,
        location: JsBridge_getLocation,
        webView: WebView,
        callbackName: String,
        dialog: DialogInterface,
        which: Int
    ) {
        // Code 3 is sent right after the settings screen opens, without waiting for the user to
        // turn location on, so the page must ask again to get a position.
        val locationSettings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivity(locationSettings)
        location.sendCallbackResult(webView, callbackName, 3, "")
        dialog.dismiss()
    }

    private fun denyLocationPermission(
        location: JsBridge_getLocation,
        webView: WebView,
        callbackName: String,
        dialog: DialogInterface,
        which: Int
    ) {
        location.sendCallbackResult(webView, callbackName, 2, "")
        dialog.dismiss()
    }

}
