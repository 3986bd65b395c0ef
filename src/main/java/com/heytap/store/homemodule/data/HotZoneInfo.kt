package com.heytap.store.homemodule.data

/** The hot zones of a hot-zone module's picture: links, reservation buttons, gifs and goods carousels. */
class HotZoneInfo(
    var hotZoneLink: List<HotZoneLinkEntity>? = null,
    var hotZoneSubscribe: List<HotZoneSubscribeEntity>? = null,
    var hotZoneGif: List<HotZoneGifEntity>? = null,
    var hotZoneRecommendGoods: List<HotZoneRecommendGoodsEntity>? = null
)
