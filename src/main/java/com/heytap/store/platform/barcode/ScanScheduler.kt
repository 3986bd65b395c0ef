package com.heytap.store.platform.barcode

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts the store's scan screen for a caller and hands the scanned text (null when the scan is
 * left without one) to the callback set last.
 */
class ScanScheduler private constructor() {

    private var scanCallback: ((String?) -> Unit)? = null

    fun setScanCallback(callback: ((String?) -> Unit)?) {
        scanCallback = callback
    }

    /** The scan screen answers through the activity's result registry (extra [KEY_RESULT]). */
    fun scanBarCode(activity: Activity) {
        val intent = Intent().setClassName(activity, SCAN_ACTIVITY)
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = registry.register(REGISTRY_KEY, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            val text = if (result.resultCode == RESULT_OK) result.data?.getStringExtra(KEY_RESULT) else null
            scanCallback?.invoke(text)
        }
        try {
            launcher.launch(intent)
        } catch (e: RuntimeException) {
            launcher.unregister()
            throw e
        }
    }

    companion object {
        private const val SCAN_ACTIVITY = "com.heytap.store.platform.barcode.CaptureFragmentActivity"
        private const val REGISTRY_KEY = "store_scan_bar_code"

        /** The scan screen's result extra (CaptureFragment.KEY_RESULT). */
        private const val KEY_RESULT = "SCAN_RESULT"

        private val instance = ScanScheduler()

        @JvmStatic
        fun getInstance(): ScanScheduler = instance
    }
}
