/*
 * Callback for nested scroll offsets; the empty default lets implementers ignore it.
 */
package com.heytap.store.product_support.interfaces

interface INestedScrollListener {
    fun nestedScroll(dx: Int, dy: Int) {}
}
