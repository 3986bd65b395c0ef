package com.heytap.store.homemodule.data

/** A product of a product banner: its picture, link and the video it may play. */
class ProductInfosBean(
    var pic: String? = null,
    var link: String? = null,
    var video: String? = null
)
