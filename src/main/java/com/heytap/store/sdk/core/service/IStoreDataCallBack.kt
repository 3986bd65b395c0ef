package com.heytap.store.sdk.core.service

/** Hands a store SDK request's answer, or its failure, to the host. */
interface IStoreDataCallBack<T> {
    fun onResponse(data: T)

    fun onFailure(e: Throwable)
}
