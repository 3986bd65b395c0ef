/*
 * Maps a subscribe action type code to a dispatcher. PRE_ORDAIN and ARRIVAL_NOTICE each get their
 * own, and every other code, including unknown ones, gets SubscribeDispatcher.
 */
package com.heytap.store.product_support.dispatcher

class SubscribeDispatcherFactory {

    companion object {

        fun createDispatcher(type: Int): BaseDispatcher {
            return if (type == SubscribeActionType.PRE_ORDAIN.value) {
                PreOrdainDispatcher()
            } else if (type == SubscribeActionType.ARRIVAL_NOTICE.value) {
                ArrivalNoticeDispatcher()
            } else {
                SubscribeDispatcher()
            }
        }
    }
}
