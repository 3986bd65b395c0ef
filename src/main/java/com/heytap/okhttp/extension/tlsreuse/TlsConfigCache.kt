/*
 * Hands out one TlsConfigLogic per non-blank product id, held by weak reference.
 */
package com.heytap.okhttp.extension.tlsreuse

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal object TlsConfigCache {

    private val cache: ConcurrentHashMap<String, WeakReference<TlsConfigLogic>> by lazy {
        ConcurrentHashMap<String, WeakReference<TlsConfigLogic>>()
    }

    fun get(productId: String): TlsConfigLogic {
        if (productId.isNullOrBlank()) {
            throw IllegalArgumentException("productId can not be blank!")
        }
        // If the earlier instance has been collected, the reference yields null and a fresh
        // instance replaces the entry.
        var logic = cache[productId]?.get()
        if (logic == null) {
            logic =TlsConfigLogic()
            cache[productId] = WeakReference<TlsConfigLogic>(logic)
        }
        return logic
    }

}
