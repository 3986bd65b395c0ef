package com.heytap.store.platform.permission

/** Told which of the asked permissions (Android names) were granted and which were denied. */
interface PermissionCallback {

    /** [allGranted]: every permission asked for is granted. */
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    /** [permanentlyDenied]: at least one will not be asked again by the system. */
    fun onDenied(permissions: List<String>, permanentlyDenied: Boolean)
}
