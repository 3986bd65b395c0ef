/*
 * Wraps the Assent library's permission checks and requests as extension functions on Context and
 * Activity. Each request first checks whether every listed permission is already granted and, if
 * so, reports success at once without asking; otherwise it calls askForPermissions and reports
 * from the result. Results come back in two styles: a Boolean lambda, or a PermissionCallback that
 * gets the granted and denied sets separately. The named helpers at the end each pick a fixed
 * permission group and forward to these.
 */
package com.heytap.store.platform.permission

import android.app.Activity
import android.content.Context

import androidx.core.app.ActivityCompat

import com.afollestad.assent.askForPermissions
import com.afollestad.assent.Permission
import com.afollestad.assent.isAllGranted

fun Context.checkPermissions(permissions: PermissionsGather) = checkPermissions(permissions.value)

fun Context.checkPermissions(permissions: List<Permission>) = permissions.toTypedArray().let {
    isAllGranted(*it)
}

fun Activity.checkPermissions(permissions: PermissionsGather) = checkPermissions(permissions.value)

fun Activity.checkPermissions(permissions: List<Permission>) = permissions.toTypedArray().let {
    isAllGranted(*it)
}

/**
 * These private overloads let the named helpers below pass a PermissionsGather group directly.
 */
private fun Activity.requestPermissions(gather: PermissionsGather, callback: PermissionCallback) =
    requestPermissions(gather.value, callback)

private fun Activity.requestPermissions(gather: PermissionsGather, resultCallback: (Boolean) -> Unit) =
    requestPermissions(gather.value, resultCallback)


fun Activity.requestPermissions(permissions: List<Permission>, resultCallback: (Boolean) -> Unit) {
    if (checkPermissions(permissions)) {
        resultCallback.invoke(true)
    } else {
        permissions.toTypedArray().let {
            // The Boolean is checked against the requested list, so it is true only when every
            // requested permission was granted.
            askForPermissions(*it) { result ->
                resultCallback.invoke(result.isAllGranted(*permissions.toTypedArray()))
            }
        }
    }
}

fun Activity.requestPermissions(permissions: List<Permission>, resultCallback: PermissionCallback) {
    if (checkPermissions(permissions)) {
        // When everything is already granted, onGranted gets the whole list with true and onDenied
        // is never called.
        resultCallback.onGranted(AssentUtil.permissionString(permissions), true)
    } else {
        permissions.toTypedArray().let {
            askForPermissions(*it) { result ->
                val granted = result.isAllGranted(*permissions.toTypedArray())

                var granteds = result.granted()
                val deniedSet = result.denied()
                var neverAskAgains: MutableCollection<Permission> = result.permanentlyDenied().toMutableSet()

                // onGranted also fires for a partial grant, with false as its second argument, so
                // one request can call both onGranted and onDenied.
                if (!granteds.isEmpty()) {
                    resultCallback.onGranted(AssentUtil.permissionString(granteds), granted)
                }
                if (!deniedSet.isEmpty()) {
                    // Denied permissions with no rationale to show are treated as permanently denied
                    if (neverAskAgains.isNullOrEmpty()) {
                        // This fallback runs only when Assent reported no permanently denied
                        // permissions. Each denied permission that needs no rationale is then
                        // counted as never-ask-again. For example, a denied CAMERA with no
                        // rationale flag leads to onDenied(..., true).
                        neverAskAgains = arrayListOf()
                        deniedSet.forEach {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, it.value)) {
                                neverAskAgains.add(it)
                            }
                        }
                    }
                    // The flag is true if at least one denied permission is never-ask-again; the
                    // string still lists the whole denied set.
                    resultCallback.onDenied(AssentUtil.permissionString(deniedSet), !neverAskAgains.isNullOrEmpty())
                }
            }
        }
    }
}


/**
 * Storage uses a one-item list instead of a PermissionsGather group.
 */
fun Activity.requestStoragePermissions(resultCallback: (Boolean) -> Unit) =
    requestPermissions(listOf(Permission.WRITE_EXTERNAL_STORAGE), resultCallback)

fun Activity.requestStoragePermissions(resultCallback: PermissionCallback) =
    requestPermissions(listOf(Permission.WRITE_EXTERNAL_STORAGE), resultCallback)

fun Activity.requestCallPermissions(resultCallback: (Boolean) -> Unit) =
    requestPermissions(PermissionsGather.CALL, resultCallback)

fun Activity.requestCallPermissions(resultCallback: PermissionCallback) =
    requestPermissions(PermissionsGather.CALL, resultCallback)

fun Activity.requestCallRecordsPermissions(resultCallback: (Boolean) -> Unit) =
    requestPermissions(PermissionsGather.CALL_LOG, resultCallback)

fun Activity.requestCallRecordsPermissions(resultCallback: PermissionCallback) =
    requestPermissions(PermissionsGather.CALL_LOG, resultCallback)

fun Activity.requestCameraPermissions(resultCallback: (Boolean) -> Unit) =
    requestPermissions(PermissionsGather.CAMERA, resultCallback)

fun Activity.requestCameraPermissions(resultCallback: PermissionCallback) =
    requestPermissions(PermissionsGather.CAMERA, resultCallback)

fun Activity.requestContactsPermissions(resultCallback: (Boolean) -> Unit) =
    requestPermissions(PermissionsGather.CONTACTS, resultCallback)

fun Activity.requestContactsPermissions(resultCallback: PermissionCallback) =
    requestPermissions(PermissionsGather.CONTACTS, resultCallback)

/**
 * Calendar only has the Boolean form; there is no PermissionCallback overload for it.
 */
fun Activity.requestCalendarPermissions(resultCallback: (Boolean) -> Unit) =
    requestPermissions(PermissionsGather.CALENDAR, resultCallback)

fun Activity.requestLocationPermissions(resultCallback: (Boolean) -> Unit) =
    requestPermissions(PermissionsGather.LOCATION, resultCallback)

fun Activity.requestLocationPermissions(resultCallback: PermissionCallback) =
    requestPermissions(PermissionsGather.LOCATION, resultCallback)
