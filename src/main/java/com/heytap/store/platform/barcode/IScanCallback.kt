package com.heytap.store.platform.barcode

/** Takes a scanned or picked code's text. */
interface IScanCallback {
    fun onCall(result: String)
}
