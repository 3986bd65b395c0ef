package com.heytap.store.homeservice

/** Told when the home page's preload ends: 0 on success, -1 on failure. */
interface IHomePreloadCallback {
    fun onPreloadEnd(code: Int)
}
