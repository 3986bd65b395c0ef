package com.heytap.store.base.core.bean

/**
 * The store API's response envelope: ret 1 is success (HttpMallResponseErrorProcessor), otherwise
 * errCode/errMsg tell the error; data is the payload.
 */
class HttpMallResponse<T>(
    val ret: Int = 0,
    val errCode: String = "",
    val errMsg: String = "",
    val data: T? = null
)
