package com.heytap.store.platform.share.bean

/** Where a share goes (Util.getSharePlatform maps the share dialog's tags to these). */
enum class SharePlatform {
    DEFAULT, WX, WX_FIREND, WX_MINIGRAM, QQ, QQ_ZONE, WEIBO, SMS, COPYLINK, CUSTORM, FACEBOOK, TWITTER, WHATS_APP
}
