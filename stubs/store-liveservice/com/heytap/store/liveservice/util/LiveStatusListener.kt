// Stands in for the store's live SDK (not served): the live player's status callback.
package com.heytap.store.liveservice.util

interface LiveStatusListener {
    /** [status] > 0: the stream plays; [isLandscape]: its picture is wider than high. */
    fun onPlayStatus(status: Int, isLandscape: Boolean)
}
