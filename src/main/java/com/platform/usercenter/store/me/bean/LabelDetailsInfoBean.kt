/*
 * Holds one label's icon and display values.
 */
package com.platform.usercenter.store.me.bean

/**
 * Only the first three fields have defaults.
 */
data class LabelDetailsInfoBean(
    val configKey: String = "",
    val iconPicUrl: String = "",
    val iconTextColor: String = "",
    val iconType: Int,
    val id: Int,
    val name: String,
    val pigment: String
)
