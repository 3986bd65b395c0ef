package com.heytap.store.business.component.view

/** Told when the survey entry has nothing to show (or was closed), so its host takes it away. */
interface IOnRemoveNpsListener {
    fun removeNps()
}
