/*
 * Implements every CreditJsApiCallback method as a no-op, so any result passed to it is discarded.
 */
package com.oppo.store.webview.jfstore.webbridge

import org.json.JSONObject

class EmptyCreditJsApiCallback : CreditJsApiCallback {
    override fun invoke(code: Any, message: String, data: JSONObject) {

    }

    override fun fail(code: Any, message: String) {

    }

    override fun success(data: JSONObject) {
    }
}
