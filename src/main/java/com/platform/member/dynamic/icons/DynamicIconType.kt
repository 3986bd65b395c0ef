/*
 * Maps icon id strings to icon types; findByIconId matches case-sensitively and falls back to
 * ICON_DEFAULT for null or unknown ids, so "diwali" yields ICON_DEFAULT.
 */
package com.platform.member.dynamic.icons

enum class DynamicIconType(val iconId: String, val iconDescription: String) {
    ICON_DEFAULT("Default", "默认图标"),
    ICON_DIWALI("Diwali", "活动主题"),
    ICON_A6PRO("A6Pro", "A6Pro主题"),
    ICON_INACTIVE("Inactive30d", "30天未使用");

    companion object {
        fun findByIconId(iconId: String?): DynamicIconType {
            return entries.firstOrNull { it.iconId == iconId } ?: ICON_DEFAULT
        }
    }
}
