package com.heytap.store.business.component.view

/**
 * The paging-navigation (lantern) layouts; [type] is the floor's styleInfo.lanternStyle that picks
 * one. The tree gives no server codes: these numbers are guesses, any other code shows
 * TYPE_PIC_UP_NOT_WHITE_BACK (OStorePagingNavigationLayout's default branch).
 */
enum class OStorePagingNavigation(val type: Int) {
    TYPE_PIC_UP(1),
    TYPE_PIC_LEFT(2),
    TYPE_PIC_UP_NOT_WHITE_BACK(3),
    TYPE_SCROLL_HORIZONTAL(4),
    TYPE_PIC_UP_DYNAMIC(5)
}
