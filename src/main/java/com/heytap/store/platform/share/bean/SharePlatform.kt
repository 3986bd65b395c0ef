package com.heytap.store.platform.share.bean

/** Where a share goes; [value] is the share dialog's tag (Util.getSharePlatform maps the tags to these). */
enum class SharePlatform(val value: Int) {
    DEFAULT(0), WX(1), WX_FIREND(2), WX_MINIGRAM(3), QQ(4), QQ_ZONE(5), WEIBO(6), SMS(7), COPYLINK(8), CUSTORM(-9),
    FACEBOOK(10), TWITTER(11), WHATS_APP(12)
}
