/*
 * Maps a PermissionType to localized text for permission prompts, with separate lookups for the
 * dialog body, an in-view tip and a short tip. Each lookup resolves through Context.getString, so
 * the text follows the current locale. A null type yields an empty string.
 */
package com.heytap.store.base.config

import android.content.Context
import com.oplus.member.R

/**
 * 渠道资源管理器：提供应用名称及权限申请相关的文案。
 */
object ChannelResourceManager {
    fun getAppName(context: Context): String {
        return context.getString(R.string.permission_app_name)
    }

    /**
     * The title does not vary by permission type.
     */
    fun getPermissionTipsDialogTitle(context: Context): String {
        return context.getString(R.string.before_permission_ask_tips)
    }

    fun getPermissionTipsDialogMessage(context: Context, type: PermissionType?): String {
        // Each when covers every PermissionType constant plus null, so adding an enum value stops
        // these expressions compiling until a branch is added.
        return when (type) {
            PermissionType.LOCATION -> context.getString(R.string.before_common_permission_location)
            PermissionType.STORAGE -> context.getString(R.string.before_common_permission_storage)
            PermissionType.CAMERA -> context.getString(R.string.before_common_permission_camera)
            PermissionType.RECORD_CAMERA -> context.getString(R.string.before_common_permission_camera_record)
            // CALENDAR has no dialog message and returns an empty string, like null, although the
            // other two lookups give it its own text.
            PermissionType.CALENDAR -> ""
            null -> ""
        }
    }

    fun getPermissionViewTips(context: Context, type: PermissionType?): String {
        return when (type) {
            PermissionType.LOCATION -> context.getString(R.string.before_permission_tips_location)
            PermissionType.STORAGE -> context.getString(R.string.before_permission_tips_storage)
            PermissionType.CAMERA -> context.getString(R.string.before_permission_tips_camera)
            PermissionType.RECORD_CAMERA -> context.getString(R.string.before_permission_tips_camera) // 录像与拍照共用
            PermissionType.CALENDAR -> context.getString(R.string.before_permission_tips_calender)
            null -> ""
        }
    }

    fun getPermissionTips(context: Context, type: PermissionType?): String {
        return when (type) {
            PermissionType.LOCATION -> context.getString(R.string.before_permission_location)
            PermissionType.STORAGE -> context.getString(R.string.before_permission_storage)
            PermissionType.CAMERA -> context.getString(R.string.before_permission_camera)
            // RECORD_CAMERA reuses the camera text here too, so editing that resource changes both
            // prompts.
            PermissionType.RECORD_CAMERA -> context.getString(R.string.before_permission_camera)
            PermissionType.CALENDAR -> context.getString(R.string.before_permission_calendar)
            null -> ""
        }
    }
}
