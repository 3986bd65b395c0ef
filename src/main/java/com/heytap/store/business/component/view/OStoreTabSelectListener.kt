/*
 * Callbacks for tab selection changes, plus a per-position check that forces light colors.
 */
package com.heytap.store.business.component.view

interface OStoreTabSelectListener {
    //tab选中回调
    fun onTabSelected(pos: Int, fromUser: Boolean)

    //tab反选中回调
    fun onTabUnselected(pos: Int)

    //强制全局浅色模式
    fun isForceLightColor(position: Int): Boolean
}
