package com.heytap.store.sdk.jfstore.response

import androidx.annotation.Keep

/** What the credit pages are told about the app that hosts them: its package, version and state. */
@Keep
class UcCreditExtInfo {
    var ucPkgName: String? = null
    var ucVerName: String? = null
    var ucVerCode: Long = 0
    var ucEnabled: Boolean = false
}
