/*
 * Declares hooks for checking decoded response data and the raw OkHttp response, and for asking
 * whether login is needed.
 */
package com.heytap.network

import okhttp3.Response

interface ResponseAdapter {
    fun checkLogin(data: Any)

    fun checkResponse(data: Any, rawResponse: Response)

    fun isNeedToLogin(): Boolean
}
