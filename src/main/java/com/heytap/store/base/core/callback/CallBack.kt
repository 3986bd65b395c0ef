package com.heytap.store.base.core.callback

/**
 * A page that can load its data again (the state views' retry action calls it).
 */
interface CallBack {
    fun reload() {}
}
