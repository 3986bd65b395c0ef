/*
 * Hooks called by LazyHelper; only lazyLoadData must be implemented, the others default to empty.
 */
package com.heytap.store.base.core.lazy

interface ILazyLoad {
    fun lazyLoadBefore() {}
    fun lazyLoadData()
    fun lazyLoadAfter() {}
}
