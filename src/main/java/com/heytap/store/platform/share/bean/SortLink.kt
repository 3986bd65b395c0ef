package com.heytap.store.platform.share.bean

/** One long url to shorten, with its title. */
data class SortLinkReqParam(val longUrl: String, val title: String?)

/** The gateway request that shortens urls ([method] names the gateway's call). */
data class SortLinkReq(val method: String, val params: List<SortLinkReqParam>)

/** The gateway's answer: the short url of each long url asked for, in order. */
class SortLinkResponse {
    var code: Int = 0
    var data: List<ShortUrl>? = null

    class ShortUrl {
        var longUrl: String? = null
        var shortUrl: String? = null
    }
}
