/*
 * Registered through IHomeService.registerMainBottomTabGetter, so the home module can query bottom
 * tab geometry and indices and switch tabs.
 */
package com.heytap.store.homeservice

import android.app.Activity

interface IMainBottomTabLocationGetter {
    fun getBottomTabLocationX(tabId: Int): Int

    fun getBottomTabWidth(tabId: Int): Int

    /**
     * 根据tab名称获取index
     */
    fun getTabIndexByName(name: String): Int

    /**
     * 跳转到新的tab
     */
    fun onJumpToNewTab(index: Int)

    fun isLeftNavigationShow(activity: Activity): Boolean
}
