package com.heytap.store.util

/**
 * The SDK home's theme: the top bar's colour and picture, its icon style ("1" black, "2" white,
 * anything else following dark mode) and whether the top bar keeps its own tones.
 */
class ThemeInfo(
    var topBarColor: String? = null,
    var topBarImgUrl: String? = null,
    var iconStyle: String = "",
    var isCustomizedTopBarBackground: Boolean = false
)
