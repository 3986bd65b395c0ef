/*
 * Called by CartCountView when a throttled cart tap passes its network check.
 */
package com.platform.usercenter.shop.common.widget

interface CartViewCallback {
    fun onClick()
}
