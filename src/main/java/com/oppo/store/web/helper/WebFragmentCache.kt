/*
 * Hands a web browser fragment from one place to another under a string key. It is held through a
 * SoftReference so the garbage collector may reclaim it, and each get removes the entry.
 */
package com.oppo.store.web.helper

import com.oppo.store.web.WebBrowserFragment
import java.lang.ref.SoftReference
import java.util.LinkedHashMap

object WebFragmentCache {
    private val map: MutableMap<String?, SoftReference<WebBrowserFragment?>?> =
        LinkedHashMap<String?, SoftReference<WebBrowserFragment?>?>()

    fun addWebBrowserFragment(key: String, value: WebBrowserFragment) {
        map[key] = SoftReference<WebBrowserFragment?>(value)
    }

    fun getAndRemoveWebBrowserFragment(key: String): WebBrowserFragment? {
        // Returns null when the key is missing or the reference has been cleared.
        var f = map[key]?.get()
        map.remove(key)
        return f
    }

    fun getAndRemoveWebBrowserFragmentRef(key: String): SoftReference<WebBrowserFragment?>? {
        var f = map[key]
        map.remove(key)
        return f
    }
}
