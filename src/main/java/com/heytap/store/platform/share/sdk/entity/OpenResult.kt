package com.heytap.store.platform.share.sdk.entity

/** The outcome of one open-platform call: [status] 0 success, 2 cancelled, 3 failed ([message] says why). */
class OpenResult<T>(val status: Int, val message: String? = null) {
    companion object {
        const val SUCCESS = 0
        const val CANCEL = 2
        const val FAILED = 3
    }
}
