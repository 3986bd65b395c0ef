package com.heytap.store.platform.share.bean

/** The host app's ids on the share platforms (WeChat app id and mini-program name, QQ app id, Weibo key). */
class SharePlatformInfoBean(
    var wxAppId: String? = null,
    var wxProgramName: String? = null,
    var qqAppId: String? = null,
    var wbAppKey: String? = null
)
