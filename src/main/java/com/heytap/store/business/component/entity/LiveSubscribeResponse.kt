package com.heytap.store.business.component.entity

/** The answer to a live-stream subscription: code 200 and data.isSubscribe mean subscribed. */
class LiveSubscribeResponse(
    val code: Int = 0,
    val data: Data? = null
) {
    class Data(
        val isSubscribe: Boolean = false,
        val subscribeSuccessText: String? = null,
        val message: String? = null
    )
}
