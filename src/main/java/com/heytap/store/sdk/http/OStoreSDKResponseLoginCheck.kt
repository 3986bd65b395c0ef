package com.heytap.store.sdk.http

import com.heytap.network.ResponseAdapter
import com.heytap.store.base.core.http.ResponseLoginCheck
import okhttp3.Response

/**
 * The store SDK's response hook on RetrofitManager: a response whose meta carries the 403 code
 * marks that the user must log in again (ResponseLoginCheck holds the flag).
 */
object OStoreSDKResponseLoginCheck : ResponseAdapter {
    override fun checkLogin(data: Any) {
        ResponseLoginCheck.needToLogin(data)
    }

    override fun checkResponse(data: Any, rawResponse: Response) {
        ResponseLoginCheck.needToLogin(data)
    }

    override fun isNeedToLogin(): Boolean = ResponseLoginCheck.isNeedToLogin()
}
