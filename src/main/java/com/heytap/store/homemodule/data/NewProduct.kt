package com.heytap.store.homemodule.data

/** The new product of a multimedia reservation module: its media (mediaType, mediaList) and its reservation. */
class NewProduct(
    var mediaType: Int = 0,
    var mediaList: List<MediaInfo>? = null,
    var subscribe: NewProductSubscribe? = null
)
