/*
 * File-selection result callback; path may be null, and both methods default to no-ops.
 */
package com.heytap.store.platform.listener

import android.net.Uri

interface SelectFileCallback {
    fun success(uri: Uri, path: String?) {}
    fun fail(code: Any, message: String) {}
}
