package com.heytap.store.homemodule.data

/**
 * The special part of a card (seckill, live, one-and-a-half card): its pages of products, the
 * live status (1: live now) and, for a seckill, the server time (curAt) and the start and end
 * times, all in ms.
 */
class CardSpecialInfo(
    var cardSpecialDetails: List<CardSpecialDetail>? = null,
    var status: Int? = null,
    var curAt: Long = 0,
    var startAt: Long = 0,
    var endAt: Long = 0
)
