/*
 * Generic response wrapper that pairs a status code and optional error text with the business
 * data.
 */
package com.heytap.store.business.ccp.http

import androidx.annotation.Keep

@Keep
data class HttpResult<T>(
    val code: Int,
    val errorMessage: String?, //接口返回错误描述
    val data: T, //业务数据
)
