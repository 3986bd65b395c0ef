package com.heytap.store.platform.barcode

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

private const val REQUEST_READ_EXTERNAL_STORAGE = 2

/** True when the app may read the photo album; otherwise asks for it and answers false (the user taps again once granted). */
fun checkAndRequestReadExternalStoragePermission(activity: Activity): Boolean {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        return true
    }
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_READ_EXTERNAL_STORAGE)
    return false
}
