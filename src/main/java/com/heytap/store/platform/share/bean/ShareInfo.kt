package com.heytap.store.platform.share.bean

/** The share content the store keeps under a share code (ShareNetApi.getShareInfoFromShareId). */
class ShareInfo {
    var title: String? = null
    var desc: String? = null
    var url: String? = null
    var imageUrl: String? = null
    var miniProgramUrl: String? = null
}
