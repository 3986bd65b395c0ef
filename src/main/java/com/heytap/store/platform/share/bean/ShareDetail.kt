package com.heytap.store.platform.share.bean

/** One share entry: titles, the app and web links, the image, and the WeChat mini program key. */
class ShareDetail {
    var mainTitle: String? = null
    var subTitle: String? = null
    var linkHome: String? = null
    var linkAppHome: String? = null
    var imageUrl: String? = null
    var wechatKey: String? = null
}
