package com.heytap.store.base.config

/**
 * 权限申请框按钮文本配置。
 */
data class PermissionDialogButtons(
    val cancel: String,
    val confirm: String,
    val settings: String
)
