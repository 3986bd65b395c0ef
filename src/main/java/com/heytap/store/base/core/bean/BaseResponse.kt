package com.heytap.store.base.core.bean

/** A response that tells an error by its code (error, empty when none) and text (HttpAccessTokenErrorProcessor). */
open class BaseResponse(
    val error: String = "",
    val errorDescription: String = ""
)
