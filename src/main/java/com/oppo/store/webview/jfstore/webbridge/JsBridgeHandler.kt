package com.oppo.store.webview.jfstore.webbridge

/** One native method of the credit-mall page, registered on [JsApiRouter] by name. */
fun interface JsBridgeHandler {
    fun handleJsCall(args: ApiArguments, callback: CreditJsApiCallback)
}
