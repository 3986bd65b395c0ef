/*
 * Picture-save result callback; both methods default to no-ops, so implementers override only what
 * they need.
 */
package com.heytap.store.platform.listener

import android.graphics.Bitmap
import android.net.Uri

/**
 * 图片保存回调
 */
interface SavePictureCallback {
    fun success(uri: Uri, bitmap: Bitmap) {}
    fun fail(code: Any, message: String) {}
}
