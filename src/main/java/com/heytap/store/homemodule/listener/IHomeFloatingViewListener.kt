/*
 * Lets a listener learn whether floating-view data has finished loading.
 */
package com.heytap.store.homemodule.listener

interface IHomeFloatingViewListener {
    fun isCompleteFloatingData(isComplete : Boolean)
}
