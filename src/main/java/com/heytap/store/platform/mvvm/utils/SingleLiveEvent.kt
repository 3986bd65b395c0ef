package com.heytap.store.platform.mvvm.utils

/** The store's single-delivery LiveData; the one in homemodule.utils. */
typealias SingleLiveEvent<T> = com.heytap.store.homemodule.utils.SingleLiveEvent<T>
