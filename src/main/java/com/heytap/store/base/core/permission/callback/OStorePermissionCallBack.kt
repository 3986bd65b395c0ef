/*
 * Callback contract for permission requests: grant results, denial results, and a reject click
 * reported by index.
 */
package com.heytap.store.base.core.permission.callback

import androidx.annotation.Keep

@Keep
interface OStorePermissionCallBack {
    /**
     * 权限通过
     */
    fun onGranted(permissionsGranted: List<String>, isAll: Boolean)

    /**
     * 权限拒绝
     */
    fun onDenied(permissionsGranted: List<String>, isNoNotip: Boolean)

    fun rejectClick(index:Int)
}
