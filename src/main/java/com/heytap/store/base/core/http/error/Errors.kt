/*
 * A sealed base for five API exception types, so a when over Errors can cover every case. Each
 * subclass passes its code, message and optional cause to RuntimeException.
 */
package com.heytap.store.base.core.http.error

/**
 * errMsg is given to RuntimeException once, at construction. Reassigning this var later does not
 * change getMessage.
 */
sealed class Errors(
    var errCode: String = "",
    var errMsg: String,
    throwable: Throwable? = null
) : RuntimeException(errMsg, throwable) {

    /**
     * Shows only the code and message, without the cause.
     */
    override fun toString() = "Errors(errCode='$errCode', errMsg='$errMsg')"

    // 未知错误
    class OnePlusApiResponseException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)

    // 授权错误
    class OnePlusAuthorizationException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)

    // Token 过期
    class OnePlusAccessTokenException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)

    // APP版本
    class OnePlusAppVersionException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)

    // 不弹出 toast 提示的错误
    class OnePlusNotShowToastException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)
}
