/*
 * Groups of permissions that are asked for together. AssentUtil.permissionString turns a group's
 * value into Android permission names.
 */
package com.heytap.store.platform.permission

import com.afollestad.assent.Permission

/** The permission groups the store asks for together. */
enum class PermissionsGather(val value: List<Permission>) {
    CALENDAR(listOf(Permission.READ_CALENDAR, Permission.WRITE_CALENDAR)),
    CALL(listOf(Permission.CALL_PHONE)),
    CALL_LOG(listOf(Permission.READ_CALL_LOG)),
    CAMERA(listOf(Permission.CAMERA)),
    CONTACTS(listOf(Permission.READ_CONTACTS)),
    /**
     * Fine and coarse location form one group, so a caller asks for both.
     */
    LOCATION(listOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION))
}
