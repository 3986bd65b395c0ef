package com.heytap.store.business.component.data

/** The store API's answer around the component requests' data: code 200 is success. */
class BaseResponseData<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null
)
