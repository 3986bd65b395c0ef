package com.heytap.store.db.entity.main

/** An announcement the SDK home has shown (ConfigRespository keeps one row each, by announceId). */
class AnnounceBanners {
    var announceId: Long? = null
    var url: String? = null
    var link: String? = null
    var seq: Int? = null
    var isLogin: Int = 0
    var beginAt: Long = 0L
    var endAt: Long = 0L
}
