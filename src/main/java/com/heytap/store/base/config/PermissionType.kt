package com.heytap.store.base.config

/** The kinds of permission the store explains before asking (ChannelResourceManager's texts). */
enum class PermissionType {
    LOCATION,
    STORAGE,
    CAMERA,
    RECORD_CAMERA,
    CALENDAR
}
