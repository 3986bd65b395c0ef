/*
 * Routes a web browser fragment's permission results by request code to one handler per
 * permission, and each handler looks only at the first grant result. Calendar grants run the
 * action recorded in CalendarHelper.flag. Location results answer both the WebView geolocation
 * callback and an optional JS callback. Camera results either open the camera or cancel image
 * selection, and denials mostly show an explanatory dialog. Codes 10 and 109 are passed to
 * PermissionUtil.
 */
package com.oppo.store.web.helper

import android.content.pm.PackageManager
import android.webkit.GeolocationPermissions
import androidx.fragment.app.FragmentActivity
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.calendar.ICalendarStatuCallBack
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.core.util.permission.PermissionUtil
import com.oplus.member.R
import com.oppo.store.web.SelectImageActivityWrapper
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.delegate.DelegateManager
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.widget.ScrollInterceptWebView
import kotlin.jvm.internal.Ref

object PermissionsResultHelper {
    fun onFragmentRequestPermissionsResult(
        fragment: WebBrowserFragment,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        calendarHelper: CalendarHelper?,
        checkLocationPermissionCb: JavaCallJs?
    ) {
        // A request code not listed here matches no branch and is dropped without any reply to the
        // page.
        when (requestCode) {
            // calendar
            106 -> {
                handleCalendarPermission(
                    fragment, grantResults,
                    calendarHelper, fragment.delegateManager
                )
                return
            }

            // location
            11 -> {
                handleLocationPermission(
                    fragment.requireActivity(),
                    grantResults,
                    checkLocationPermissionCb,
                    fragment.delegateManager
                )
                return
            }

            // camera
            14 -> {
                handleCameraPermission(fragment, grantResults)
                return
            }

            // storage write
            108 -> {
                handleStoragePermission(fragment, grantResults)
                return
            }

            10, 109 -> {
                PermissionUtil.onRequestPermissionsResult(
                    fragment.requireActivity(),
                    requestCode, permissions, grantResults
                )
                return
            }
        }
    }

    private fun handleCameraPermission(fragment: WebBrowserFragment, grantResults: IntArray) {
        // An empty grant array counts as a denial: the pending image selection is cancelled and
        // then the camera dialog is shown.
        if (grantResults.isNotEmpty() && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            val selectImageActivityWrapper: SelectImageActivityWrapper? =
                fragment.selectImageActivityWrapper
            selectImageActivityWrapper?.openSystemCamera()
        } else {
            val selectImageActivityWrapper: SelectImageActivityWrapper? =
                fragment.selectImageActivityWrapper
            selectImageActivityWrapper?.onCancelSelectImage()
            PermissionUtil.showCameraDialog(fragment.requireActivity())
        }
    }

    private fun handleStoragePermission(fragment: WebBrowserFragment, grantResults: IntArray) {
        // Only an explicit denial shows the write dialog. A grant or an empty array does nothing
        // here.
        if (grantResults.isNotEmpty() && PackageManager.PERMISSION_GRANTED != grantResults[0]) {
            PermissionUtil.showWriteDialog(fragment.requireActivity())
        }
    }

    private fun handleCalendarPermission(
        fragment: WebBrowserFragment, grantResults: IntArray,
        helper: CalendarHelper?, delegateManager: DelegateManager?
    ) {
        // The web view is boxed in a Ref so the anonymous callback below can read it when the
        // status arrives.
        val webViewRef = Ref.ObjectRef<ScrollInterceptWebView?>()
        webViewRef.element = delegateManager?.webViewSettingDelegate?.webView

        // Example: flag 1 runs insertCalendarEvent, flag 3 runs insertCalendarEvent1 and flag 2
        // runs the query, while flag 4 or 0 runs nothing. The first if stands apart from the
        // if/else chain, but flag holds a single value, so at most one action runs.
        if (grantResults.isNotEmpty() && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            if (helper?.flag == 1) {
                helper.insertCalendarEvent()
            }

            if (helper?.flag == 3) {
                helper.insertCalendarEvent1()
            } else if (helper?.flag == 2) {
                // getCalendarRemind answers through onFail, which sends a false status unless the
                // fragment has detached.
                helper.getCalendarRemind(object : ICalendarStatuCallBack {
                    override fun onFail(errorCode: Int, reason: String?) {
                        if (!fragment.isAdded) {
                            return
                        }
                        JavaCallJsUtil.setCalendarStatu(false, webViewRef.element)
                    }

                    override fun onSuccess(o: String?) {
                        if (!fragment.isAdded) {
                            return
                        }
                        if (o == null || o.isEmpty()) {
                            JavaCallJsUtil.setCalendarStatu(false, webViewRef.element)
                        } else {
                            JavaCallJsUtil.setCalendarStatu(true, webViewRef.element)
                        }
                    }
                })
            }
        } else {
            // A denial or an empty grant array shows the calendar permission dialog instead of
            // running any action.
            delegateManager?.webViewSettingDelegate?.webBrowserDialog?.showCalensarDialog(
                fragment.requireActivity(),
                webViewRef.element
            )
        }
    }

    private fun handleLocationPermission(
        activity: FragmentActivity,
        grantResults: IntArray,
        checkLocationPermissionCb: JavaCallJs?,
        delegateManager: DelegateManager?
    ) {
        // An empty array returns before either callback runs, leaving both the WebView geolocation
        // request and the JS caller without a reply.
        if (grantResults.isEmpty()) {
            return
        }
        val permission = grantResults[0] == PackageManager.PERMISSION_GRANTED
        // The callback and origin come from the geolocation request stored on the chrome client.
        // When the callback is null, the reply is skipped.
        val callback: GeolocationPermissions.Callback? =
            delegateManager?.webViewSettingDelegate?.storeJsBridgeWebChromeClient?.getCallback()
        val origin: String? =
            delegateManager?.webViewSettingDelegate?.storeJsBridgeWebChromeClient?.getOrigin()
        if (permission) {
            // Grants access for this origin, and the false retain argument tells the WebView not
            // to remember the decision.
            callback?.invoke(origin, true, false)
            if (checkLocationPermissionCb != null) {
                JavaCallJs.invokeJsCallback(checkLocationPermissionCb, true, null, null)
            }
        } else {
            // The dialog's only button dismisses it. The WebView and the JS caller are told of the
            // denial right after the dialog is shown, not after it closes.
            PermissionDialog().showCalensarDialog(
                activity,
                activity.resources
                    .getString(
                        R.string.permission_common_location_dialog_context,
                        DeviceInfoUtil.getAppName(activity)
                    ),
                { d, which ->
                    d.dismiss()
                })?.show()
            callback?.invoke(origin, false, false)
            if (checkLocationPermissionCb != null) {
                JavaCallJs.invokeJsCallback(
                    checkLocationPermissionCb, false, null,
                    "The user denied permission."
                )
            }
        }
    }
}
