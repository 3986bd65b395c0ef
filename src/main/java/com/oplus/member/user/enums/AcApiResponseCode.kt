/*
 * Maps each account SDK outcome to a negative numeric code and a short message. The codes are
 * grouped by hundreds: -40xxx common, -41xxx login, -42xxx OAuth, -43xxx refresh and -44xxx
 * convert.
 */
package com.oplus.member.user.enums

enum class AcApiResponseCode(val code: Int, val msg: String) {

    /**
     * Success is also negative (-200), so a sign check cannot separate success from failure;
     * compare against the code itself.
     */
    SUCCESS(-200, "success"),
    CANCEL(-2006, "cancel"),

    //Common
    CODE_NOT_SUPPORT(-40001, "not support"),
    ERROR_NOT_INIT(-40002, "sdk not init"),
    OPEN_WEBVIEW_ERROR(-40003, "open webView error"),
    RESPONSE_NULL(-40004, "Response is null"),
    /**
     * This entry has the same msg as RESPONSE_NULL, so the two can only be told apart by code.
     */
    RESPONSE_ERROR(-40005, "Response is null"),

    //Login
    LOGIN_FAIL_ERROR(-41001, "login failed!"),
    NOT_LOGIN_ERROR(-41002, "not login!"),
    LOGOUT_ERROR(-41003, "logout error"),
    LOGIN_NULL_ERROR(-41004, "login fail,service data has null"),

    //OAuth
    CODE_PARAMS_ERROR(-42001, "auth fail because bizToken is null"),
    OAUTH_FAIL_ERROR(-42002, "oauth silently failed!"),
    AUTH_FAIL_ACCOUNT_EXPIRED(-42003, "auth fail account expired,isShowPage false"),

    //Refresh
    REFRESH_ID_TOKEN_ERROR(-43001, "Refresh token error: account token refresh error"),
    REFRESH_OLD_TOKEN_ERROR(-43002, "Refresh old token error: request ok ,getAcOpenAccountToken error"),

    //Convert
    CONVERT_ERROR(-44001, "convert error,account cache has be cleaned");
}
