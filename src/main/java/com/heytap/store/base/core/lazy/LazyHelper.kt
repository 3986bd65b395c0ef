/*
 * Each lazyLoad call runs the before and after hooks, but runs lazyLoadData only on the first
 * call.
 */
package com.heytap.store.base.core.lazy

class LazyHelper(
    var load: ILazyLoad
) {
    var isLoad = false
    fun lazyLoad() {
        load.lazyLoadBefore()
        if (!isLoad) {
            isLoad = true
            load.lazyLoadData()
        }
        load.lazyLoadAfter()
    }
}
