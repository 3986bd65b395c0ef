/*
 * Lets an implementer expose the LazyHelper that drives its one-time loading.
 */
package com.heytap.store.base.core.lazy

interface ILazyHandler {
    val lazyHelper: LazyHelper
}
