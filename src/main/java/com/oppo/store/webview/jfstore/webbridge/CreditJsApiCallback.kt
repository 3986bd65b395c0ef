package com.oppo.store.webview.jfstore.webbridge

import org.json.JSONObject

/** How a credit-mall JS call answers the page: a result with its code, a failure, or a success. */
interface CreditJsApiCallback {
    fun invoke(code: Any, message: String, data: JSONObject)

    fun fail(code: Any, message: String)

    fun success(data: JSONObject)
}
