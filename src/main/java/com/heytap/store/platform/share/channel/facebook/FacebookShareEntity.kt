package com.heytap.store.platform.share.channel.facebook

import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.bean.SharePlatform

/** A link shared to Facebook. */
class FacebookShareEntity(var webPageUrl: String? = null) : ShareEntity(SharePlatform.FACEBOOK)
