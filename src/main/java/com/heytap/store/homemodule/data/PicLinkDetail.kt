package com.heytap.store.homemodule.data

/** A picture with the link it opens (and whether that link needs a login). */
open class PicLinkDetail(
    var isLogin: Boolean = false,
    var link: String = "",
    var pic: String = ""
)
