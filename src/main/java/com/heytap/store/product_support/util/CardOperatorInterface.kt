/*
 * Pause and resume hooks that CardOperator calls on card view holders.
 */
package com.heytap.store.product_support.util

interface CardOperatorInterface {
    fun onPause()
    fun onResume(isReset: Boolean = false)
}
