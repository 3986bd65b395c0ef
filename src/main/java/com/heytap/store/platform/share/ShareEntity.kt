package com.heytap.store.platform.share

import com.heytap.store.platform.share.bean.SharePlatform

/** What one overseas share sends; each channel's subclass carries its content, [sharePlatform] picks the channel. */
abstract class ShareEntity(val sharePlatform: SharePlatform)
