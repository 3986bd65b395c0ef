package com.heytap.store.homemodule.data

/** The reservation states a new product's isBooked takes. */
object SubscribeBean {
    const val STATE_NOT_BOOKED = 0
    const val STATE_BOOKED = 1
}
