package com.heytap.store.platform.permission

import com.afollestad.assent.Permission

object AssentUtil {

    /** The Android permission names of [permissions]. */
    @JvmStatic
    fun permissionString(permissions: Collection<Permission>): List<String> = permissions.map { it.value }
}
