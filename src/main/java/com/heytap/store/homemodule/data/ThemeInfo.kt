package com.heytap.store.homemodule.data

import android.graphics.Color
import com.google.gson.Gson

/**
 * The home page's theme (advert 210002): the colours of the page text and of the tabs (day and
 * night), the light or dark top-bar icons and the pull-down refresh background.
 */
class ThemeInfo(
    var pageTextColor: String? = null,
    var tabNormalColor: String? = null,
    var tabSelectedColor: String? = null,
    var nightTabNormalColor: String? = null,
    var nightTabSelectedColor: String? = null,
    var lightIcon: Boolean? = null,
    var nightLightIcon: Boolean? = null,
    var refreshBgUrl: String? = null,
    var refreshBgColor: String? = null
) {

    fun useLightIcon(isNightMode: Boolean): Boolean =
        (if (isNightMode) nightLightIcon else lightIcon) ?: false

    /** [normal, selected] tab colours for the mode, null when the theme sets none or one is no colour. */
    fun getTabColorArray(isNightMode: Boolean): IntArray? {
        val normal = if (isNightMode) nightTabNormalColor else tabNormalColor
        val selected = if (isNightMode) nightTabSelectedColor else tabSelectedColor
        if (normal.isNullOrBlank() || selected.isNullOrBlank()) return null
        return try {
            intArrayOf(Color.parseColor(normal), Color.parseColor(selected))
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun hasRefreshBgTheme(): Boolean = !refreshBgUrl.isNullOrBlank() || !refreshBgColor.isNullOrBlank()

    companion object {
        /** The theme the first module's first entry carries as JSON; an empty theme without one. */
        @JvmStatic
        fun fromHomeResponseData(data: HomeResponseData?): ThemeInfo {
            val json = data?.data?.firstOrNull()?.details?.firstOrNull()?.jsonValue
            if (json.isNullOrBlank()) return ThemeInfo()
            return try {
                Gson().fromJson(json, ThemeInfo::class.java) ?: ThemeInfo()
            } catch (e: Exception) {
                ThemeInfo()
            }
        }
    }
}
