package com.heytap.store.platform.barcode

/** Gets each scanned text first; true means it took the text, false lets CaptureHelper return it to the scan screen's caller. */
interface OnCaptureCallback {
    fun onResultCallback(result: String): Boolean
}
