package com.heytap.store.base.core.util

/** The RxBus events the store's cards post for the pages that listen. */
object RxBusPostManager {

    /** Something on the home page was subscribed (reserved); the home pages refresh their floating ads. */
    @JvmStatic
    fun postHomeSubscribe(content: Any?) {
        RxBus.get().post(RxBus.Event("home_all_scenes_subscribe_success", content))
    }
}
