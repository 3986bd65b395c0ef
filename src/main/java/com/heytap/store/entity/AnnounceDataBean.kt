package com.heytap.store.entity

/** The announcement the SDK home shows once: its picture and the config entry it came from. */
class AnnounceDataBean {
    var url: String? = null
    var bannerDetails: HomeConfigDetailBean? = null
}
