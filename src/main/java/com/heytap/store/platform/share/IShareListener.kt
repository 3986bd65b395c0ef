package com.heytap.store.platform.share

/** The outcome of one IShare.share call. */
interface IShareListener {
    fun onSuccess()

    fun onCancel()

    fun onFailure(message: String?)
}
