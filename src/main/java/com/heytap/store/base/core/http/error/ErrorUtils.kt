/*
 * Holds the error-code strings returned by the server and turns a code and message into one Errors
 * subclass, so callers can react by exception type. The subclass is returned, not thrown.
 */
package com.heytap.store.base.core.http.error

object ErrorUtils {

    /**
     * SYS codes are upper-case, while auth codes are dotted lower-case. Matching below uses exact
     * string equality.
     */
    const val SYS_APP_VERSION_UPDATE_FORCE = "SYS_APP_VERSION_UPDATE_FORCE"
    const val SYS_SERVER_BUSY = "SYS_SERVER_BUSY"

    const val AUTH_AUTH_TYPE_INVALID = "auth.auth-type-invalid"
    const val AUTH_USER_TOKEN_MISSING = "auth.user-token-missing"
    const val AUTH_USER_TOKEN_ILLEGAL = "auth.user-token-illegal"
    const val AUTH_USER_CLIENT_TYPE_MISSING = "auth.user-client-type-missing"
    const val AUTH_ACCESS_TOKEN_ILLEGAL = "auth.access-token-illegal"
    const val AUTH_INVALID_SCOPE = "auth.invalid-scope"
    const val AUTH_UNKNOWN_ERROR = "auth.unknown-error"
    const val AUTH_RESPONSE_TYPE_MISSING = "auth.response-type-missing"
    const val AUTH_CLIENT_NOT_EXIST = "auth.client-not-exist"

    const val AUTH_UNAUTHORIZED_REQUEST = "auth.unauthorized-request"
    const val AUTH_UNAUTHORIZED_CLIENT_API = "auth.unauthorized-client-api"

    const val SERVICE_AUTH_ERROR = "SERVICE_AUTH_ERROR"
    const val APK_MUST_UPDATE = "APK_MUST_UPDATE"

    /**
     * 是返回的错误码信息转为异常 根据不同的错误码转为不同的异常
     */
    @JvmStatic
    fun toApiError(errCode: String = "", errMsg: String): java.lang.RuntimeException {
        // Eight codes map to OnePlusAuthorizationException. Other auth codes, such as
        // AUTH_INVALID_SCOPE, AUTH_CLIENT_NOT_EXIST, AUTH_USER_CLIENT_TYPE_MISSING, and both SYS
        // codes, fall through to the generic branch. So does the default empty code.
        return when (errCode) {
            AUTH_AUTH_TYPE_INVALID,
            AUTH_USER_TOKEN_MISSING,
            AUTH_USER_TOKEN_ILLEGAL,
            AUTH_ACCESS_TOKEN_ILLEGAL,
            AUTH_UNAUTHORIZED_CLIENT_API,
            AUTH_RESPONSE_TYPE_MISSING,
            AUTH_UNKNOWN_ERROR,
            SERVICE_AUTH_ERROR,
                -> {
                Errors.OnePlusAuthorizationException(errCode, errMsg)
            }
            // AUTH_UNAUTHORIZED_REQUEST alone maps to the token exception, while the similar
            // AUTH_UNAUTHORIZED_CLIENT_API maps to authorization.
            AUTH_UNAUTHORIZED_REQUEST -> {
                Errors.OnePlusAccessTokenException(errCode, errMsg)
            }
            APK_MUST_UPDATE -> {
                Errors.OnePlusAppVersionException(errCode, errMsg)
            }
            else -> {
                Errors.OnePlusApiResponseException(errCode, errMsg)
            }
        }
    }

}
