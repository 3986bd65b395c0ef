package com.heytap.store.homemodule.utils

/** Result of a home data load: the data with a flag the loader passes along, or the failure. */
interface OnResultCallback<T> {

    fun onSuccess(result: T, state: Boolean)

    fun onFail(err: Exception)
}
